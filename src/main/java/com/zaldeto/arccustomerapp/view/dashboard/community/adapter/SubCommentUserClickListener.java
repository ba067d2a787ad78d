/*
 * Opens the profile of the user who wrote the first sub-comment under the post's first recent
 * comment. The "profileUserId" and "profileUserType" extras are taken from that sub-comment.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class SubCommentUserClickListener implements View.OnClickListener {
	public final PostListAdapter adapter;
	public final int position;

	public SubCommentUserClickListener(PostListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The intent is stored on the adapter's shared intent field, replacing whatever the last
		// post listener put there.
		adapter.intent = new Intent(adapter.context, CommunityProfileActivity.class);

		adapter.intent.putExtra("profileUserId", adapter.posts.get(position).getRecentComment().get(0).getSubComments().get(0).getUserId());

		adapter.intent.putExtra("profileUserType", adapter.posts.get(position).getRecentComment().get(0).getSubComments().get(0).getUserType());

		adapter.context.startActivity(adapter.intent);
	}
}
