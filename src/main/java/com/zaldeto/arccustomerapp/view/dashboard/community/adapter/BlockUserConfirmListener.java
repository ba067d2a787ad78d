/*
 * Handles the answer to the block-user dialog shown by PostMenuItemClickListener: the positive
 * button sends "block" with the post's position and the clicked options view to the post adapter's
 * action handler, and any other button dismisses.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.DialogInterface;

public class BlockUserConfirmListener implements DialogInterface.OnClickListener {
    public final PostMenuItemClickListener popupHandler;

    public BlockUserConfirmListener(PostMenuItemClickListener handler) {
        this.popupHandler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            popupHandler.postOptions.adapter.actionHandler.onActionWithPosition(popupHandler.anchorView, popupHandler.postOptions.position, "block", 0);
        } else {
            dialogInterface.dismiss();
        }
    }
}
