/*
 * Handles a request row's cancel button by asking for confirmation first; only
 * RejectDialogListener, on the positive answer, sends REJECT.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalTraining.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class CancelClickListener implements View.OnClickListener {
    public final RequestSessionAdapter adapter;
    public final int position;

    public CancelClickListener(RequestSessionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This listener and the clicked view are handed to the dialog listener, which later reads
        // the adapter and position from them.
        AppUtils.showCancelableOptionDialog(adapter.context, "Are you sure want to cancel the session Request?", "Cancel", "Yes", "No", new RejectDialogListener(this, v), true, false);
    }
}
