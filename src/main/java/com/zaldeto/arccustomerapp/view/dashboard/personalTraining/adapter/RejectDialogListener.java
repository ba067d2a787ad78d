package com.zaldeto.arccustomerapp.view.dashboard.personalTraining.adapter;

import android.content.DialogInterface;
import android.view.View;

/**
 * Handles the answer to the cancel-request dialog. The positive button reports "REJECT" for the
 * request at the captured position. Any other button only closes the dialog.
 */
public class RejectDialogListener implements DialogInterface.OnClickListener {
    public final CancelClickListener cancelClickListener;
    public final View view;

    public RejectDialogListener(CancelClickListener cancelClickListener, View view) {
        this.cancelClickListener = cancelClickListener;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String requestId = cancelClickListener.adapter.requests.get(cancelClickListener.position).getSessionId();
            cancelClickListener.adapter.listener.onAction(view, requestId, "REJECT");
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
