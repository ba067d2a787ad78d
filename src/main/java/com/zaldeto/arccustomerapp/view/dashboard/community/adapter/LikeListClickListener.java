/*
 * Passes a tap on a post's like count to the adapter's action handler as "postLikeList", but only
 * when the trimmed count is neither empty nor "0". For example, " 0 " does nothing, while "3" is
 * passed on.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.View;

public class LikeListClickListener implements View.OnClickListener {

    public final PostListAdapter adapter;
    public final int position;

    public LikeListClickListener(PostListAdapter postListAdapter, int position) {
        this.adapter = postListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.posts.get(position).getLikesCount().trim().equalsIgnoreCase("")
                && !adapter.posts.get(position).getLikesCount().trim().equalsIgnoreCase("0"))
            adapter.actionHandler.onActionWithPosition(v, position, "postLikeList", 0);
    }
}
