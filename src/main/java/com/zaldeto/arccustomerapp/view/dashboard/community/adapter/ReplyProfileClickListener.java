/*
 * Opens the community profile of a sub-comment's author when the avatar is tapped, passing the
 * author's user id and user type as the "profileUserId" and "profileUserType" extras.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.community.PostCommentsListDO;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class ReplyProfileClickListener implements View.OnClickListener {

    public final CommentsAdapter.SubCommentsAdapter owner;

    public ReplyProfileClickListener(CommentsAdapter.SubCommentsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        // The row position comes from the view's tag, so the sub-comments adapter must store an
        // Integer there. The intent is kept in the shared commentsAdapter.intent field before the
        // activity starts.
        int position = (int) view.getTag();
        PostCommentsListDO.AllComment.SubComment post = owner.subComments.get(position);
        owner.commentsAdapter.intent = new Intent(owner.context, CommunityProfileActivity.class);
        owner.commentsAdapter.intent.putExtra("profileUserId", post.getUserId());
        owner.commentsAdapter.intent.putExtra("profileUserType", post.getUserType());
        owner.context.startActivity(owner.commentsAdapter.intent);
    }
}
