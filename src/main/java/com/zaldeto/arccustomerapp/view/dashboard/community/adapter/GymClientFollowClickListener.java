package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.View;

/**
 * Maps the follow button's label to an action.
 */
public class GymClientFollowClickListener implements View.OnClickListener {

    public final GymClientListAdapter adapter;
    public final GymClientListAdapter.ClientViewHolder viewHolder;
    public final int position;

    public GymClientFollowClickListener(GymClientListAdapter adapter, GymClientListAdapter.ClientViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The action is chosen from the label text, so these strings must match the labels set in
        // GymClientListAdapter. Accept and Following send 1, Follow and Follow Back send 0, and
        // "Requested" does nothing.
        String title = this.viewHolder.actionText.getText().toString();
        if (title.equalsIgnoreCase("Follow")) {
            this.adapter.actionHandler.onActionWithPosition(view, this.position, title, 0);
        } else if (title.equalsIgnoreCase("Accept")) {
            this.adapter.actionHandler.onActionWithPosition(view, this.position, title, 1);
        } else if (title.equalsIgnoreCase("Follow Back")) {
            this.adapter.actionHandler.onActionWithPosition(view, this.position, title, 0);
        } else if (title.equalsIgnoreCase("Following")) {
            this.adapter.actionHandler.onActionWithPosition(view, this.position, title, 1);
        }
    }
}
