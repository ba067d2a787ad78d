/*
 * Handles the delete-confirmation dialog for DiaryDetailsActivity: the positive button runs the
 * static deleteDiary with the holder's activity, and any other button just dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.content.DialogInterface;

/**
 * Listener for dialog to confirm delete
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DiaryDetailsActivity.DeleteDialogHolder holder;

    public DeleteConfirmListener(final DiaryDetailsActivity.DeleteDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            DiaryDetailsActivity.deleteDiary(holder.getActivity());
        } else {
            dialog.dismiss();
        }
    }
}
