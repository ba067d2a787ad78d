/*
 * Confirmation-dialog handler for deleting a reply: on the positive button it goes from the menu
 * listener through the sub-adapter to the outer comments adapter's callback, sending
 * "deleteSubComment" with the reply's row and, as the last argument, its parent comment's row;
 * other buttons dismiss the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.DialogInterface;

public class DeleteSubCommentListener implements DialogInterface.OnClickListener {

    public final SubCommentMenuListener menu;

    public DeleteSubCommentListener(SubCommentMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                menu.adapter.subAdapter.postAdapter.listener
                        .onActionWithPosition(menu.anchorView, menu.position,
                                "deleteSubComment", menu.adapter.subAdapter.parentPosition);
                break;
            default:
                dialog.dismiss();
        }
    }
}
