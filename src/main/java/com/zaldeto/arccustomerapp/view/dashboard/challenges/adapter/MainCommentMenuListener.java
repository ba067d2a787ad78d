/*
 * Handles a choice in a top-level comment's popup menu. Delete and report each open a Yes/No
 * confirmation whose positive button forwards the action through the adapter callback. Reply sends
 * "replyMainComment" at once, with the stored anchor view and row position. The field named
 * adapter holds the MainCommentMenuClickListener, so the comments adapter is reached as
 * adapter.adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class MainCommentMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final View anchorView;
    public final int position;
    public final MainCommentMenuClickListener adapter;

    public MainCommentMenuListener(MainCommentMenuClickListener adapter, View anchorView, int position) {
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.delete) {
            AppUtils.showConfirmDialog(adapter.adapter.context,
                    "Are you sure you want to Delete this Post?",
                    "Delete", "Yes", "No",
                    new DeleteMainCommentListener(this));
        } else if (itemId == R.id.reply) {
            adapter.adapter.listener.onActionWithPosition(anchorView,
                    position, "replyMainComment", 0);
        } else if (itemId == R.id.report) {
            AppUtils.showConfirmDialog(adapter.adapter.context,
                    "Are you sure you want to Report this Post?",
                    "Report", "Yes", "No",
                    new ReportMainCommentListener(this));
        }
        // Returning false reports the menu click as not consumed by this listener.
        return false;
    }
}
