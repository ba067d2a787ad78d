/*
 * Confirms deletion of a sub-comment. On the positive button it forwards the "deleteSubComment"
 * action to the comments adapter's listener, with the anchor view, the sub-comment's position and
 * its parent comment's position. Any other button only dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.DialogInterface;

public class DeleteSubCommentDialogListener implements DialogInterface.OnClickListener {

    public final SubCommentMenuItemClickListener menuItemHolder;

    public DeleteSubCommentDialogListener(SubCommentMenuItemClickListener menuItemHolder) {
        this.menuItemHolder = menuItemHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            CommentsAdapter.SubCommentsAdapter owner = menuItemHolder.menuHolder.adapter;
            owner.commentsAdapter.listener.onActionWithPosition(menuItemHolder.anchorView, menuItemHolder.position, "deleteSubComment", owner.parentPosition);
        }
        else {
            dialog.dismiss();
        }
    }
}
