/*
 * Handles a tap on a client row's cancel label according to the client's mutual status:
 * "Requested" sends "requestCancel" and "Received" sends "receivedCancel", both with value 0, to
 * the adapter's action handler.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.community.GymClientListDO;

public class ClientRequestCancelClickListener implements View.OnClickListener {

    public final GymClientListAdapter adapter;
    public final GymClientListDO.AllClient client;
    public final int position;
    public ClientRequestCancelClickListener(GymClientListAdapter adapter, GymClientListDO.AllClient client, int position) {
        this.adapter = adapter;
        this.client = client;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The client is captured at bind time, so this reads the status the row was drawn with;
        // any other status sends nothing.
        if (this.client.getMutualStatus().equalsIgnoreCase("Requested")) {
            adapter.actionHandler.onActionWithPosition(view, this.position, "requestCancel", 0);
        } else if (this.client.getMutualStatus().equalsIgnoreCase("Received")) {
            adapter.actionHandler.onActionWithPosition(view, this.position, "receivedCancel", 0);
        }
    }
}
