/*
 * Handles the cancel button of a client row and reports which cancel it is through the adapter's
 * ItemActionCallback. A status of "Requested" sends "requestCancel" and a status of "Received"
 * sends "receivedCancel", each with the row position and 0. Any other status does nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;

public class ClientActionClickListener implements View.OnClickListener {
	public final ClientListAdapter adapter;
	public final CommunityClientListDO.AllClient client;
	public final int position;

	public ClientActionClickListener(ClientListAdapter adapter, CommunityClientListDO.AllClient client, int position) {
		this.adapter = adapter;
		this.client = client;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		// The status comes from the client object captured when the row was bound, not from the
		// list at click time.
		if (client.getMutualStatus().equalsIgnoreCase("Requested")) {
			adapter.callback.onActionWithPosition(view, position, "requestCancel", 0);
		} else if (client.getMutualStatus().equalsIgnoreCase("Received")) {
			adapter.callback.onActionWithPosition(view, position, "receivedCancel", 0);
		}
	}
}
