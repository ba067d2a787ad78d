/*
 * Opens the comments screen for a post and sends it the post id and a list position. The id comes
 * from the position fixed when the listener was built. The position extra comes from the clicked
 * view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.community.PostCommentsActivity;

public class CommentButtonClickListener implements View.OnClickListener {

    public final PostListAdapter adapter;
    public final int position;

    public CommentButtonClickListener(PostListAdapter postListAdapter, int position) {
        this.adapter = postListAdapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        int postPosition = (int) v.getTag();
        adapter.intent = new Intent(adapter.context, PostCommentsActivity.class);
        adapter.intent.putExtra("postId", adapter.posts.get(position).getPostId());
        // The position goes out as a String, so a tag of 3 is sent as "3".
        adapter.intent.putExtra("postPosition", String.valueOf(postPosition));
        adapter.context.startActivity(adapter.intent);
    }
}
