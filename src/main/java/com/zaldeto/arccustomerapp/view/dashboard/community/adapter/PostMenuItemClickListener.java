/*
 * Acts on a choice from the post popup menu built by PostOptionsClickListener. Block, delete and
 * report each open a Yes/No dialog with their own message and a listener that holds this object:
 * BlockUserConfirmListener, DeletePostConfirmListener or ReportPostConfirmListener. When the user
 * answers, that listener reaches the adapter's action handler, the post position and the anchor
 * view through this object, so nothing is sent before confirmation.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class PostMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PostOptionsClickListener postOptions;
    /**
     * The view that was clicked to open the menu, later passed to the action handler as the
     * action's view.
     */
    public final View anchorView;

    public PostMenuItemClickListener(PostOptionsClickListener postOptions, View view) {
        this.postOptions = postOptions;
        this.anchorView = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
    
        // ─── block ───────────────────────────────────────────────
        if (itemId == R.id.block) {
            AppUtils.showConfirmDialog(
                postOptions.adapter.context,
                "Are you sure about blocking this user?",
                "Block all posts from this user",
                "Yes",
                "No",
                new BlockUserConfirmListener(this)
            );
        }
        // ─── delete ──────────────────────────────────────────────
        else if (itemId == R.id.delete) {
            AppUtils.showConfirmDialog(
                postOptions.adapter.context,
                "Are you sure you want to Delete this Post?",
                "Delete",
                "Yes",
                "No",
                new DeletePostConfirmListener(this)
            );
        }
        // ─── report ──────────────────────────────────────────────
        else if (itemId == R.id.report) {
            AppUtils.showConfirmDialog(
                postOptions.adapter.context,
                "Are you sure you want to Report this Post?",
                "Report",
                "Yes",
                "No",
                new ReportPostConfirmListener(this)
            );
        }
    
        // Returns false for every item, including ids not handled above such as reply, which does
        // nothing here.
        return false;
    }
    
}
