/*
 * Mirrors the first visible item of a RecyclerView into the walk-through activity's current page
 * and page indicator.
 */
package com.zaldeto.arccustomerapp.view.starter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WalkThroughScrollListener extends RecyclerView.OnScrollListener {
    public final AppWalkThroughActivity walkThroughActivity;

    public WalkThroughScrollListener(AppWalkThroughActivity activity) {
        this.walkThroughActivity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Runs on each scroll step, so the indicator moves as soon as a new item becomes the first
        // visible; the layout manager must be a LinearLayoutManager or the cast fails.
        walkThroughActivity.currentPage = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        walkThroughActivity.pageIndicator.setSelection(walkThroughActivity.currentPage);

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Repeats the update when scrolling stops; with no items the position is
        // RecyclerView.NO_POSITION, which is -1 and is passed on as is.
        if (newState == RecyclerView.SCROLL_STATE_IDLE){
            walkThroughActivity.currentPage = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            walkThroughActivity.pageIndicator.setSelection(walkThroughActivity.currentPage);
        }//if
    }
}
