/*
 * Opens the community profile of a board entry's author, using the entry at the position stored in
 * the tapped view's tag. The intent is kept in the adapter's shared commentIntent field, which
 * replaces any intent stored there earlier, and is then started from the adapter's context.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoard;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class BoardProfileClickListener implements View.OnClickListener
{
    public final ChallengeBoardAdapter adapter;

    public BoardProfileClickListener(ChallengeBoardAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        int position = (int) view.getTag();
        ChallengeBoard board = adapter.boards.get(position);
        adapter.commentIntent = new Intent(adapter.context, CommunityProfileActivity.class);
        adapter.commentIntent.putExtra("profileUserId", board.getUserId());
        adapter.commentIntent.putExtra("profileUserType", board.getUserType());
        adapter.context.startActivity(adapter.commentIntent);
    }
}
