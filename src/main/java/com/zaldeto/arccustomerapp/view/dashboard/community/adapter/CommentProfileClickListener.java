/*
 * Starts the community profile screen for the author of a comment when the avatar is tapped. It
 * reads the row position from the clicked view's tag, so binding must set that tag before any
 * click arrives.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.community.PostCommentsListDO;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class CommentProfileClickListener implements View.OnClickListener {
    public final CommentsAdapter adapter;

    public CommentProfileClickListener(CommentsAdapter commentsAdapter) {
        this.adapter = commentsAdapter;
    }

    @Override
    public void onClick(View v) {
        // A tag that is not an Integer fails the cast. A position past the end of the list throws
        // IndexOutOfBoundsException.
        int position = (int) v.getTag();
        PostCommentsListDO.AllComment data = adapter.comments.get(position);
        adapter.intent = new Intent(adapter.context, CommunityProfileActivity.class);
        adapter.intent.putExtra("profileUserId", data.getUserId());
        adapter.intent.putExtra("profileUserType", data.getUserType());
        adapter.context.startActivity(adapter.intent);
    }

}
