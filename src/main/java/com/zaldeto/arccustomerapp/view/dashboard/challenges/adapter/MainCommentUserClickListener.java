/*
 * Opens the community profile of a top-level comment's author when the user name is tapped, by the
 * same steps as the avatar handler: the row position comes from the tag, then the user id and user
 * type go into the "profileUserId" and "profileUserType" extras.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.ChallengePostCommentDO;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class MainCommentUserClickListener implements View.OnClickListener {

    public final PostCommentsAdapter adapter;

    public MainCommentUserClickListener(PostCommentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        ChallengePostCommentDO.AllComment comment = adapter.comments.get(position);

        // Overwrites the adapter's shared profileIntent, the same field the avatar handler writes,
        // before starting the activity from the adapter's context.
        adapter.profileIntent = new Intent(adapter.context, CommunityProfileActivity.class);
        adapter.profileIntent.putExtra("profileUserId", comment.getUserId());
        adapter.profileIntent.putExtra("profileUserType", comment.getUserType());
        adapter.context.startActivity(adapter.profileIntent);
    }
}
