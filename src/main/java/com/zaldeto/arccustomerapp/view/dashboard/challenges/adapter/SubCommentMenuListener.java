/*
 * Handles a choice in a reply's popup menu. Delete and report each open a Yes/No confirmation that
 * uses the sub-adapter's context, and the confirmation's handlers later read this object's anchor
 * view and position. Any other item falls through with no action. The field named adapter holds
 * the SubCommentMenuClickListener, so the sub-adapter is reached as adapter.subAdapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class SubCommentMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final View anchorView;
    public final int position;
    public final SubCommentMenuClickListener adapter;

    public SubCommentMenuListener(SubCommentMenuClickListener adapter, View anchorView, int position) {
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.delete) {
            AppUtils.showConfirmDialog(adapter.subAdapter.context,
                    "Are you sure you want to Delete this Post?",
                    "Delete", "Yes", "No",
                    new DeleteSubCommentListener(this));
        } else if (itemId == R.id.report) {
            AppUtils.showConfirmDialog(adapter.subAdapter.context,
                    "Are you sure you want to Report this Post?",
                    "Report", "Yes", "No",
                    new ReportSubCommentListener(this));
        }
        // Returning false marks the menu click as not consumed by this listener.
        return false;
    }
}
