/*
 * Opens the profile of whoever wrote the first recent comment on the post at the captured
 * position. The "profileUserId" and "profileUserType" extras are read from that comment.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class RecentCommentUserClickListener implements View.OnClickListener {
	public final PostListAdapter adapter;
	public final int position;

	public RecentCommentUserClickListener(PostListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The intent replaces the adapter's shared intent field before being started from the
		// adapter's context.
		adapter.intent = new Intent(adapter.context, CommunityProfileActivity.class);

		adapter.intent.putExtra("profileUserId", adapter.posts.get(position).getRecentComment().get(0).getUserId());

		adapter.intent.putExtra("profileUserType", adapter.posts.get(position).getRecentComment().get(0).getUserType());

		adapter.context.startActivity(adapter.intent);
	}
}
