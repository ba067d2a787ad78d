/*
 * Handles the answer to the report-post dialog opened from PostMenuItemClickListener: the positive
 * button sends "reportPost" with the post's position and the clicked options view to the action
 * handler, and any other button dismisses.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.DialogInterface;

public class ReportPostConfirmListener implements DialogInterface.OnClickListener {
    public final PostMenuItemClickListener popupHandler;

    public ReportPostConfirmListener(PostMenuItemClickListener handler) {
        this.popupHandler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            popupHandler.postOptions.adapter.actionHandler.onActionWithPosition(popupHandler.anchorView, popupHandler.postOptions.position, "reportPost", 0);
        } else {
            dialogInterface.dismiss();
        }
    }
}
