/*
 * Advances a horizontal list by one item on each run and wraps to the first item once it passes
 * the last. It keeps the page indicator on the same position. It then posts the activity's stored
 * runnable on the activity's handler 3000 ms later, so each run schedules the next.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

public class BodyStatsAutoScroll implements Runnable {

    public final BodyStatsDetailsActivity activity;

    public BodyStatsAutoScroll(BodyStatsDetailsActivity bodyStatsDetailsActivity) {
        activity = bodyStatsDetailsActivity;
    }

    @Override
    public void run() {
        activity.currentPosition = activity.currentPosition + 1;
        // The adapter must be set before the first run. With zero items every tick resets to
        // position 0.
        if (activity.currentPosition >= activity.horizontalRecyclerView.getAdapter().getItemCount()) {
            activity.currentPosition = 0; // Reset back to the first item
        }

        // Update the pageIndicator to show the current position
        activity.pageIndicator.setSelection(activity.currentPosition);
        activity.horizontalRecyclerView.smoothScrollToPosition(activity.currentPosition);

        // The delay is posted with the activity's stored runnable, which is created lazily. That
        // way one shared instance keeps the chain going, not necessarily this one.
        if (activity.autoScrollRunnable == null) {
            activity.autoScrollRunnable = new BodyStatsAutoScroll(activity);
        }
        activity.handler.postDelayed(activity.autoScrollRunnable, 3000L);
    }
}
