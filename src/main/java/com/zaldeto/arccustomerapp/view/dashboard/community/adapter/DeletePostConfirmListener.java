/*
 * Handles the answer to the delete-post dialog opened from PostMenuItemClickListener: confirming
 * sends "deletePost" with the post's position and the clicked options view to the post adapter's
 * action handler, and any other button dismisses.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.DialogInterface;

public class DeletePostConfirmListener implements DialogInterface.OnClickListener {
    public final PostMenuItemClickListener popupHandler;

    public DeletePostConfirmListener(PostMenuItemClickListener handler) {
        this.popupHandler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // BUTTON_POSITIVE is the "Yes" button
        if (i == DialogInterface.BUTTON_POSITIVE) {
            popupHandler.postOptions.adapter.actionHandler.onActionWithPosition(popupHandler.anchorView, popupHandler.postOptions.position, "deletePost", 0);
        } else {
            dialogInterface.dismiss();
        }
    }
}
