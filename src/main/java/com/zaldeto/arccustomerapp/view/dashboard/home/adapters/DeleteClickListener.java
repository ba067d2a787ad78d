/*
 * Opens a confirmation dialog when a weight row's delete icon is tapped. The tapped view is handed
 * to DeleteDialogListener, which reads the row position from that view's tag once the user
 * answers.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteClickListener implements View.OnClickListener {

    public final WeightAdapter adapter;

    public DeleteClickListener(WeightAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The view is passed on because its tag is read only after confirmation, not at tap time.
        AppUtils.showCancelableOptionDialog(adapter.context, "Are you sure?", "Delete", "Yes", "No",
                new DeleteDialogListener(this, view), true, false);

    }
}
