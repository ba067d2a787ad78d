/*
 * Handles a tap on a live session row by reading the row position from the tapped view's Integer
 * tag. Only when that session's active flag is exactly "1" does it call the adapter's listener.
 * The room, name, id and link come from the session at that position; the token, key, paid flag,
 * domain and program id come from the session this listener was built with.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.home.LiveSessionDO;

public class LiveSessionClickListener implements View.OnClickListener{
    public final LiveSessionAdapter adapter;
    public final LiveSessionDO session;

    public LiveSessionClickListener(LiveSessionAdapter adapter, LiveSessionDO session) {
        this.adapter = adapter;
        this.session = session;
    }

    @Override
    public void onClick(View view) {
        int pos = (Integer) view.getTag();
        LiveSessionDO session = adapter.sessions.get(pos);
        if (session.getIsSessionActive() != null && session.getIsSessionActive().equals("1")) {
            adapter.listener.onSessionAction(session.getRoomName(),
                    session.getSessionName(),
                    session.getLiveSessionId(),
                    session.getExternalLink(),
                    this.session.getJwtToken(),
                    this.session.getApiKeyJitsi(),
                    this.session.getIsPaidJitsi(),
                    this.session.getJitsiDomain(),
                    this.session.getProgramId());
        }
    }
}
