/*
 * Opens the community profile of the leaderboard member at the position stored in the tapped
 * view's tag. The member's user id and member type are sent as extras. Unlike the board listeners,
 * it builds a local intent and leaves the adapter's fields unchanged.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeLeader;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class LeaderProfileClickListener implements View.OnClickListener
{
    public final ChallengeLeaderboardAdapter adapter;

    public LeaderProfileClickListener(ChallengeLeaderboardAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        int position = (int) view.getTag();
        ChallengeLeader leader = adapter.leaders.get(position);
        Intent intent = new Intent(adapter.context, CommunityProfileActivity.class);
        intent.putExtra("profileUserId", leader.getMemberUserId());
        intent.putExtra("profileUserType", leader.getMemberType());
        adapter.context.startActivity(intent);
    }
}
