/*
 * Opens the community profile screen for the member whose row was tapped, looking the member up in
 * MemberListAdapter's clients by the position stored in the view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class ClientClickListener implements View.OnClickListener
{
    // Variable Declaration

    public final MemberListAdapter adapter;

    public ClientClickListener(MemberListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        int pos = (int) view.getTag();
        CommunityClientListDO.AllClient client = adapter.clients.get(pos);

        Intent profileIntent = new Intent(adapter.context, CommunityProfileActivity.class);
        // The profile screen is told which member to show by the member's user id and type, passed
        // under the keys profileUserId and profileUserType.
        profileIntent.putExtra("profileUserId",client.getClientUserId());
        profileIntent.putExtra("profileUserType",client.getUserType());
        adapter.context.startActivity(profileIntent);
    }
}
