/*
 * Opens the community profile screen when a client's picture is tapped. It sends the same two
 * extras as a name tap, "profileUserId" and "profileUserType", both taken from the client at the
 * captured position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class ClientProfileClickListener implements View.OnClickListener {
	public final ClientListAdapter adapter;
	public final int position;

	public ClientProfileClickListener(ClientListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Overwrites the adapter's shared profileIntent, the same field ClientNameClickListener
		// uses, and then starts it from the adapter's context.
		adapter.profileIntent = new Intent(adapter.context, CommunityProfileActivity.class);

		adapter.profileIntent.putExtra("profileUserId", adapter.clients.get(position).getClientUserId());
		adapter.profileIntent.putExtra("profileUserType", adapter.clients.get(position).getUserType());

		adapter.context.startActivity(adapter.profileIntent);
	}
}
