/*
 * Advances the sponsored list by one item on each run and wraps to the first item past the end. It
 * selects the same position on the page indicator. It then posts the activity's stored task on the
 * activity's handler after 3000 ms, so each run schedules the next.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

public class DetailedStatsAutoScroll implements Runnable {

    public final DetailedStatsActivity activity;

    public DetailedStatsAutoScroll(DetailedStatsActivity detailedStatsActivity) {
        activity = detailedStatsActivity;
    }

    @Override
    public void run() {
        activity.visiblePosition = activity.visiblePosition + 1;
        // The adapter must already be set. An empty adapter makes every tick land on position 0.
        if (activity.visiblePosition >= activity.sponsoredList.getAdapter().getItemCount()) {
            activity.visiblePosition = 0; // Reset back to the first item
        }

        // Update the pageIndicator to show the current position
        activity.pageIndicator.setSelection(activity.visiblePosition);
        activity.sponsoredList.smoothScrollToPosition(activity.visiblePosition);

        // The stored task is created lazily and reposted, so the chain continues through that
        // shared instance rather than necessarily this one.
        if (activity.autoScrollTask == null) {
            activity.autoScrollTask = new DetailedStatsAutoScroll(activity);
        }
        activity.handler.postDelayed(activity.autoScrollTask, 3000L);
    }
}
