/*
 * Handles the answer to the report-comment dialog opened from CommentMenuItemClickListener: the
 * positive button sends "reportMainComment" with the comment's position and anchor view to the
 * comment adapter's listener, and any other button dismisses.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.DialogInterface;

public class ReportCommentConfirmListener implements DialogInterface.OnClickListener {
    public final CommentMenuItemClickListener commentHolder;

    public ReportCommentConfirmListener(CommentMenuItemClickListener holder) {
        this.commentHolder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            commentHolder.owner.adapter.listener.onActionWithPosition(commentHolder.anchorView, commentHolder.position, "reportMainComment", 0);
        } else {
            dialogInterface.dismiss();
        }
    }
}
