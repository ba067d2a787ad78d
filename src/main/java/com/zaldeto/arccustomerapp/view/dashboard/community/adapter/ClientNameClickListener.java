/*
 * Opens the community profile screen when a client's name is tapped. It passes the user id and
 * user type of the client at the captured position as the "profileUserId" and "profileUserType"
 * extras.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class ClientNameClickListener implements View.OnClickListener {
	public final ClientListAdapter adapter;
	public final int position;

	public ClientNameClickListener(ClientListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The intent is stored on the adapter's shared profileIntent field and replaced on each
		// tap. ClientProfileClickListener writes the same field.
		adapter.profileIntent = new Intent(adapter.context, CommunityProfileActivity.class);

		// The client is looked up in the adapter's list at click time using the position captured
		// at bind time.
		adapter.profileIntent.putExtra("profileUserId", adapter.clients.get(position).getClientUserId());
		adapter.profileIntent.putExtra("profileUserType", adapter.clients.get(position).getUserType());

		adapter.context.startActivity(adapter.profileIntent);
	}
}
