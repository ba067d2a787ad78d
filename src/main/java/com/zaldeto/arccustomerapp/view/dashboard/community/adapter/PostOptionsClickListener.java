/*
 * Opens the options popup for one post row. The menu from R.menu.post_menu is anchored to the
 * row's postMenuIcon, and its items are shown or hidden by comparing the stored user id with the
 * post's author. Choices go to PostMenuItemClickListener, which reaches back through this object
 * for the adapter and position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

public class PostOptionsClickListener implements View.OnClickListener {
    public final PostListAdapter adapter;
    public final PostListAdapter.PostViewHolder viewHolder;
    public final CommunityPostListDO.AllPost post;
    public final int position;

    public PostOptionsClickListener(PostListAdapter adapter, PostListAdapter.PostViewHolder viewHolder, CommunityPostListDO.AllPost post, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.post = post;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The popup is kept in the adapter's popupMenu field and replaced on each tap.
        adapter.popupMenu = new PopupMenu(this.adapter.context, this.viewHolder.postMenuIcon);
        adapter.popupMenu.inflate(R.menu.post_menu);
        // USER_ID defaults to "0" when not stored. The compare is case-insensitive, and a null
        // author id gives false, so such a post is treated as another user's and shows report and
        // block. Reply is hidden in both branches.
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // Own posts can only be deleted; other users' posts can be reported or blocked
        if (userId.equalsIgnoreCase(post.getUserId())){
            adapter.popupMenu.getMenu().findItem(R.id.delete).setVisible(true);
            adapter.popupMenu.getMenu().findItem(R.id.reply).setVisible(false);
            adapter.popupMenu.getMenu().findItem(R.id.report).setVisible(false);
            adapter.popupMenu.getMenu().findItem(R.id.block).setVisible(false);
        } else  {
            adapter.popupMenu.getMenu().findItem(R.id.delete).setVisible(false);
            adapter.popupMenu.getMenu().findItem(R.id.reply).setVisible(false);
            adapter.popupMenu.getMenu().findItem(R.id.report).setVisible(true);
            adapter.popupMenu.getMenu().findItem(R.id.block).setVisible(true);
        }
        adapter.popupMenu.setOnMenuItemClickListener(new PostMenuItemClickListener(this, view));
        adapter.popupMenu.show();
    }
}
