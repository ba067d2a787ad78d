/*
 * Opens a post's deep link. It builds an intent from the link, link id, sub id and user type of
 * the post at the captured position, plus a new empty WebLinkDO and an empty final argument.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class PostLinkClickListener implements View.OnClickListener {
	public final PostListAdapter adapter;
	public final int position;

	public PostLinkClickListener(PostListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// A null or empty link means the tap is ignored. A null result from the builder also
		// starts nothing.
		if (adapter.posts.get(position).getLink() != null && !adapter.posts.get(position).getLink().equalsIgnoreCase("")) {
			Intent buildDeepLinkIntent = AppUtils.buildDeepLinkIntent(adapter.context, adapter.posts.get(position).getLink(), adapter.posts.get(position).getLinkId(), adapter.posts.get(position).getLinkSubId(), adapter.posts.get(position).getUserType(), new WebLinkDO(), "");
			if (buildDeepLinkIntent != null) {
				adapter.context.startActivity(buildDeepLinkIntent);
			}
		}
	}
}
