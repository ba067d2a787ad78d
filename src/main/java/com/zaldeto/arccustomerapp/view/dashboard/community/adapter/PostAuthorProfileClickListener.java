/*
 * Opens CommunityProfileActivity for the author of the post at the captured position, passing the
 * post's user id and user type as "profileUserId" and "profileUserType". The intent goes into the
 * adapter's shared intent field, which each tap replaces.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class PostAuthorProfileClickListener implements View.OnClickListener {
    public final PostListAdapter adapter;
    public final int position;

    public PostAuthorProfileClickListener(PostListAdapter adapter, int position) {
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
