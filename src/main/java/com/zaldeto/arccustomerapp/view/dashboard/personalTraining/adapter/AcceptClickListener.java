/*
 * Reports an accept for one RequestSessionAdapter row: on click it takes the session id at the
 * position captured at bind time and passes it to the adapter's listener with ACCEPT.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalTraining.adapter;

import android.view.View;

public class AcceptClickListener implements View.OnClickListener {
    public final RequestSessionAdapter adapter;
    public final int position;

    public AcceptClickListener(RequestSessionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String requestId = adapter.requests.get(position).getSessionId();
        adapter.listener.onAction(v, requestId, "ACCEPT");
    }
}
