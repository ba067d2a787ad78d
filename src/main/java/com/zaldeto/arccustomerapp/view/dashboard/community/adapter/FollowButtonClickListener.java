/*
 * Handles the main button of a client row by reading its current label and reporting the label,
 * the row position and a flag through the adapter's callback. "Follow" and "Follow Back" send 0,
 * while "Accept" and "Following" send 1. Any other label, such as "Requested", sends nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.View;

public class FollowButtonClickListener implements View.OnClickListener {
	public final ClientListAdapter adapter;
	public final ClientListAdapter.ClientViewHolder holder;
	public final int position;

	public FollowButtonClickListener(ClientListAdapter adapter, ClientListAdapter.ClientViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The label is the one ClientListAdapter set while binding, so these strings must match
		// that code.
		String string = holder.acceptView.getText().toString();
		if (string.equalsIgnoreCase("Follow")) {

			adapter.callback.onActionWithPosition(view, position, string, 0);

		} else if (string.equalsIgnoreCase("Accept")) {

			adapter.callback.onActionWithPosition(view, position, string, 1);

		} else if (string.equalsIgnoreCase("Follow Back")) {

			adapter.callback.onActionWithPosition(view, position, string, 0);

		} else if (string.equalsIgnoreCase("Following")) {

			adapter.callback.onActionWithPosition(view, position, string, 1);

		}
	}
}
