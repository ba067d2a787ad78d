/*
 * Opens CommunityProfileActivity for the tapped leaderboard row, passing the client's user id and
 * user type as the extras profileUserId and profileUserType.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class ClientProfileClickListener implements View.OnClickListener {
    public final LeaderboardAdapter adapter;

    public ClientProfileClickListener(LeaderboardAdapter adp) {
        this.adapter = adp;
    }

    @Override
    public void onClick(View v) {
        int position = ((Integer) v.getTag()).intValue();
        // The tag holds the adapter position, offset by 3 just as LeaderboardAdapter binds rows,
        // so tag 0 opens clients[3]. Changing the offset in one class but not the other opens the
        // wrong profile.
        CommunityClientListDO.AllClient playerProfile = adapter.clients.get(position + 3);
        Intent profileIntent = new Intent(adapter.context, CommunityProfileActivity.class);
        profileIntent.putExtra("profileUserId", playerProfile.getClientUserId());
        profileIntent.putExtra("profileUserType", playerProfile.getUserType());
        adapter.context.startActivity(profileIntent);
    }
}
