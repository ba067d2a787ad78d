/*
 * Opens the profile screen of the author of the first reply to the first recent comment on a post.
 * That reply's user id and user type are passed as "profileUserId" and "profileUserType".
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class SubCommentProfileClickListener implements View.OnClickListener {
	public final PostListAdapter adapter;
	public final int position;

	public SubCommentProfileClickListener(PostListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.intent = new Intent(adapter.context, CommunityProfileActivity.class);

		// Both the recent comment list and that comment's sub-comment list must be non-empty,
		// because each is read at index 0.
		adapter.intent.putExtra("profileUserId", adapter.posts.get(position).getRecentComment().get(0).getSubComments().get(0).getUserId());

		adapter.intent.putExtra("profileUserType", adapter.posts.get(position).getRecentComment().get(0).getSubComments().get(0).getUserType());

		adapter.context.startActivity(adapter.intent);
	}
}
