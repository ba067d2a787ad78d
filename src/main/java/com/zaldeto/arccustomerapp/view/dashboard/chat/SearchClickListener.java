/*
 * On click, reveals the activity's search view and clears its iconified state, which expands it so
 * the query field is open for typing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final YDLChatActivity activity;

    public SearchClickListener(YDLChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.searchView.setVisibility(View.VISIBLE);
        this.activity.searchView.setIconified(false);
    }
}
