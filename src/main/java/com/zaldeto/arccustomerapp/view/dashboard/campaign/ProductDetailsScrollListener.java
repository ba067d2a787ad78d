/*
 * Keeps ProductDetailsActivity's currentPosition and page indicator in step with the first visible
 * item of a RecyclerView. It updates on every scroll step and once more when scrolling stops.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ProductDetailsScrollListener extends RecyclerView.OnScrollListener {
    public final ProductDetailsActivity activity;

    public ProductDetailsScrollListener(ProductDetailsActivity act) {
        this.activity = act;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast requires a LinearLayoutManager or a subclass; any other layout manager
            // throws ClassCastException. When no item is visible, findFirstVisibleItemPosition
            // gives RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
            activity.currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            activity.pageIndicator.setSelection(activity.currentPosition);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Runs for every scroll delta, so the indicator follows the list mid-scroll; the idle
        // callback repeats the update once the position settles.
        activity.currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        activity.pageIndicator.setSelection(activity.currentPosition);
    }
}
