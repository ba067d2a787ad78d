/*
 * Handles the popup menu of one sub-comment. Choosing delete or report opens a yes/no confirmation
 * dialog, whose listener reads this object's anchor view, position and menuHolder.adapter to send
 * the action once it is confirmed. Nothing is sent until the dialog's positive button is pressed.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class SubCommentMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final View anchorView;
    public final int position;
    public final CommentMenuClickListener menuHolder;

    public SubCommentMenuItemClickListener(CommentMenuClickListener menuHolder, View anchorView, int position)
    {
        this.menuHolder = menuHolder;
        this.anchorView = anchorView;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.delete:
                AppUtils.showConfirmDialog(menuHolder.adapter.context, "Are you sure you want to Delete this Post?",
                        "Delete", "Yes", "No", new DeleteSubCommentDialogListener(SubCommentMenuItemClickListener.this));
                // Every branch returns false, so the click is not reported as consumed; the actual
                // action is left to the confirmation dialog's listener.
                return false;
            case R.id.report:
                AppUtils.showConfirmDialog(menuHolder.adapter.context, "Are you sure you want to Report this Post?",
                        "Report", "Yes", "No", new ReportSubCommentDialogListener(SubCommentMenuItemClickListener.this));
                return false;
            default:
                return false;
        }
    }
}
