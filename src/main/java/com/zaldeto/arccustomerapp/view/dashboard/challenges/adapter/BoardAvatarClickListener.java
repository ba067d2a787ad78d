/*
 * Opens the community profile of the person behind a challenge board entry. The tapped view's tag
 * must hold the entry's position in the adapter's boards list. That entry's user id and user type
 * are sent as extras to the profile screen, which is launched from the adapter's context.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoard;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class BoardAvatarClickListener implements View.OnClickListener
{
    public final ChallengeBoardAdapter adapter;

    public BoardAvatarClickListener(ChallengeBoardAdapter adapter)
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
