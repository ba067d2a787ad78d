package com.zaldeto.arccustomerapp.view.dashboard.community;

/**
 * Holds a CommunityListener that is fixed at construction.
 */
public class ListenerHolder {

    public final CommunityFragment.CommunityListener listener;

    public ListenerHolder(CommunityFragment.CommunityListener listener) {
        this.listener = listener;
    }
}
