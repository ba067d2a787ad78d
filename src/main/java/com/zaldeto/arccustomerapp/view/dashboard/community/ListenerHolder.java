package com.zaldeto.arccustomerapp.view.dashboard.community;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

/**
 * Holds the feed that is fixed at construction; when a tip is dismissed, the feed shows its next
 * tip.
 */
public class ListenerHolder implements SimpleTooltip.OnDismissListener {

    public final CommunityFragment listener;

    public ListenerHolder(CommunityFragment listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(SimpleTooltip tooltip) {
        listener.showNextTooltip();
    }
}
