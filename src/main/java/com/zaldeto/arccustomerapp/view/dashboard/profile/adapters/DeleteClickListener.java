/*
 * Sends a "delete" action for a measurement row straight to the adapter's actionListener, with the
 * clicked view and the id shown in measuredIdText. No confirmation is asked.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final MeasurementListAdapter adapter;
    public final MeasurementListAdapter.MeasurementViewHolder holder;

    public DeleteClickListener(MeasurementListAdapter adapter, MeasurementListAdapter.MeasurementViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.actionListener.onAction(view, holder.measuredIdText.getText().toString(), "delete");
    }
}
