/*
 * Opens the comments screen for a post. It sends the post id of the captured position as "postId"
 * and the tapped view's tag, turned to text, as "postPosition".
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.community.PostCommentsActivity;

public class PostCommentsOpenClickListener implements View.OnClickListener {
	public final PostListAdapter adapter;
	public final int position;

	public PostCommentsOpenClickListener(PostListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		int tag = (int) view.getTag();
		// The intent is kept on the adapter's shared intent field, which other post listeners also
		// overwrite.
		adapter.intent = new Intent(adapter.context, PostCommentsActivity.class);

		adapter.intent.putExtra("postId", adapter.posts.get(position).getPostId());
		adapter.intent.putExtra("postPosition", String.valueOf(tag));

		adapter.context.startActivity(adapter.intent);
	}
}
