/*
 * Takes the same steps as PostAuthorProfileClickListener: it builds an intent for
 * CommunityProfileActivity with the author's user id and type from the post at the captured
 * position, stores it in the adapter's intent field and starts it from the adapter's context.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class PostAuthorProfileOpener implements View.OnClickListener {
    public final PostListAdapter adapter;
    public final int position;

    public PostAuthorProfileOpener(PostListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.intent = new Intent(this.adapter.context, CommunityProfileActivity.class);
        adapter.intent.putExtra("profileUserId", this.adapter.posts.get(this.position).getUserId());
        adapter.intent.putExtra("profileUserType", this.adapter.posts.get(this.position).getUserType());
        this.adapter.context.startActivity(adapter.intent);
    }
}
