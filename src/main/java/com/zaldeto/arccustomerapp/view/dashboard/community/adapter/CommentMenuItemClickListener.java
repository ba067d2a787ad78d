/*
 * Acts on a choice from a comment's popup menu. Reply goes straight to the comment adapter's
 * listener as "replyMainComment". Delete and report first show a Yes/No dialog whose listener
 * (DeleteCommentConfirmListener or ReportCommentConfirmListener) reads owner, anchorView and
 * position from this object when the user answers.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class CommentMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MainCommentMenuClickListener owner;
     public final View anchorView;
     public final int position;

    public CommentMenuItemClickListener(MainCommentMenuClickListener owner, View view, int position) {
        this.owner = owner;
        this.anchorView = view;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Every branch returns false, so no item is reported as consumed; an id other than reply,
        // delete or report does nothing.
        if (menuItem.getItemId() == R.id.reply) {
            this.owner.adapter.listener.onActionWithPosition(this.anchorView, this.position, "replyMainComment", 0);
            return false;
        } else if (menuItem.getItemId() == R.id.delete) {
            AppUtils.showConfirmDialog(this.owner.adapter.context, "Are you sure you want to Delete this Post?", "Delete", "Yes", "No", new DeleteCommentConfirmListener(this));
            return false;
        } else if (menuItem.getItemId() != R.id.report) {
            return false;
        } else {
            AppUtils.showConfirmDialog(this.owner.adapter.context, "Are you sure you want to Report this Post?", "Report", "Yes", "No", new ReportCommentConfirmListener(this));
            return false;
        }
    }
}
