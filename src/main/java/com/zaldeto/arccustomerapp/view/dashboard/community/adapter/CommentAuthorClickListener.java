/*
 * Opens the community profile of a comment's author when the author's name is tapped. The clicked
 * view's tag must hold the row position as an Integer, which indexes the adapter's comments list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.community.PostCommentsListDO;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class CommentAuthorClickListener implements View.OnClickListener {
    public final CommentsAdapter adapter;

    public CommentAuthorClickListener(CommentsAdapter commentsAdapter) {
        this.adapter = commentsAdapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        PostCommentsListDO.AllComment data = adapter.comments.get(position);
        // The intent is kept in the adapter's shared public field and replaces whatever an earlier
        // click left there.
        adapter.intent = new Intent(adapter.context, CommunityProfileActivity.class);
        adapter.intent.putExtra("profileUserId", data.getUserId());
        adapter.intent.putExtra("profileUserType", data.getUserType());
        adapter.context.startActivity(adapter.intent);
    }

}
