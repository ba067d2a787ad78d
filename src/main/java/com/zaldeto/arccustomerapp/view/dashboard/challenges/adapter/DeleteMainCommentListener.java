/*
 * Confirmation-dialog handler for deleting a top-level comment: the positive button sends
 * "deleteMainComment" with the menu's anchor view, its row position and a parent position of 0 to
 * the comments adapter's callback, and any other button only dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.DialogInterface;

public class DeleteMainCommentListener implements DialogInterface.OnClickListener {

    public final MainCommentMenuListener menu;

    public DeleteMainCommentListener(MainCommentMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                menu.adapter.adapter.listener.onActionWithPosition(menu.anchorView,
                        menu.position, "deleteMainComment", 0);
                break;
            default:
                dialog.dismiss();
        }
    }
}
