/*
 * Opens the overflow menu of a top-level comment, anchored at the holder's menu icon. It chooses
 * which actions to offer by comparing the comment's author with the user id stored in preferences.
 * The row position comes from the clicked view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.community.PostCommentsListDO;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

public class MainCommentMenuClickListener implements View.OnClickListener {
    public final CommentsAdapter.CommentViewHolder holder;
    public final CommentsAdapter adapter;

    public MainCommentMenuClickListener(CommentsAdapter adapter, CommentsAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        final PostCommentsListDO.AllComment data = adapter.comments.get(position);
        adapter.popupMenu = new PopupMenu(adapter.context, holder.menu);
        adapter.popupMenu.inflate(R.menu.post_menu);
        // Own comments can be deleted, others' comments can be reported
        if (PrefsManager.getInstance().getString("USER_ID", "0").equalsIgnoreCase(data.getUserId())) {
            adapter.popupMenu.getMenu().findItem(R.id.delete).setVisible(true);
            adapter.popupMenu.getMenu().findItem(R.id.report).setVisible(false);
        } else {
            adapter.popupMenu.getMenu().findItem(R.id.delete).setVisible(false);
            adapter.popupMenu.getMenu().findItem(R.id.report).setVisible(true);
        }
        // Item selections go to CommentMenuItemClickListener, which receives this listener, the
        // clicked view and the row position.
        adapter.popupMenu.setOnMenuItemClickListener(new CommentMenuItemClickListener(this, view, position));
        adapter.popupMenu.show();
    }
}
