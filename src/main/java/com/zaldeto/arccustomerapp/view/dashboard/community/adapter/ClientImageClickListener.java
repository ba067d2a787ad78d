/*
 * Opens CommunityProfileActivity for the client whose picture was tapped, passing the client's
 * user id and user type as "profileUserId" and "profileUserType". It takes the same steps as
 * GymClientNameClickListener, so a row's image and name lead to one screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class ClientImageClickListener implements View.OnClickListener {
    public final GymClientListAdapter adapter;
    public final int position;

    public ClientImageClickListener(GymClientListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The intent is kept in the adapter's shared profileIntent field, which each tap replaces.
        adapter.profileIntent = new Intent(this.adapter.context, CommunityProfileActivity.class);
        adapter.profileIntent.putExtra("profileUserId", this.adapter.clients.get(this.position).getClientUserId());
        adapter.profileIntent.putExtra("profileUserType", this.adapter.clients.get(this.position).getUserType());
        this.adapter.context.startActivity(adapter.profileIntent);
    }
}
