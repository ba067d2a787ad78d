/*
 * Opens the community profile of a reply's author when the reply's user name is tapped, by the
 * same steps as the reply avatar handler: the tag gives an index into subComments, then the user
 * id and user type go into the "profileUserId" and "profileUserType" extras.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.ChallengePostCommentDO;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class SubCommentUserClickListener implements View.OnClickListener {

    public final PostCommentsAdapter.SubCommentsAdapter subAdapter;

    public SubCommentUserClickListener(PostCommentsAdapter.SubCommentsAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        ChallengePostCommentDO.AllComment.SubComment comment = subAdapter.subComments.get(position);

        // Replaces the outer adapter's shared profileIntent, the field every profile handler
        // writes, then starts it from the sub-adapter's context.
        subAdapter.postAdapter.profileIntent = new Intent(subAdapter.context, CommunityProfileActivity.class);
        subAdapter.postAdapter.profileIntent.putExtra("profileUserId", comment.getUserId());
        subAdapter.postAdapter.profileIntent.putExtra("profileUserType", comment.getUserType());
        subAdapter.context.startActivity(subAdapter.postAdapter.profileIntent);
    }
}
