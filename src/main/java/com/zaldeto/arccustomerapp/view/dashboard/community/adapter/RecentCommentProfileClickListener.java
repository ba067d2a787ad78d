/*
 * Opens the profile screen of the author of a post's first recent comment. It passes that author's
 * user id and user type as "profileUserId" and "profileUserType".
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class RecentCommentProfileClickListener implements View.OnClickListener {
	public final PostListAdapter adapter;
	public final int position;

	public RecentCommentProfileClickListener(PostListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.intent = new Intent(adapter.context, CommunityProfileActivity.class);

		// Only index 0 of the recent comments is read, so the post needs at least one; with an
		// empty list, get(0) throws.
		adapter.intent.putExtra("profileUserId", adapter.posts.get(position).getRecentComment().get(0).getUserId());

		adapter.intent.putExtra("profileUserType", adapter.posts.get(position).getRecentComment().get(0).getUserType());

		adapter.context.startActivity(adapter.intent);
	}
}
