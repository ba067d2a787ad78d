/*
 * Expands or collapses a measurement row by changing the adapter's expandedPosition and rebinding
 * the list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final MeasurementListAdapter adapter;
    public final MeasurementListAdapter.MeasurementViewHolder holder;

    public ToggleClickListener(MeasurementListAdapter adapter, MeasurementListAdapter.MeasurementViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        final int position = (int) view.getTag();

        // If the row's main layout is visible, expandedPosition becomes 999999999; otherwise it
        // becomes the tapped index. notifyDataSetChanged then rebinds every row against the new
        // value.
        if (holder.mainLayout.getVisibility() == View.VISIBLE)
            adapter.expandedPosition = 999999999;
        else
            adapter.expandedPosition = position;

        adapter.notifyDataSetChanged();
    }
}
