/*
 * Advances the TotalCheckInsActivity sponsored carousel by one item, wrapping to the first item
 * after the last, and moves the page indicator to match. It then reposts itself on the activity's
 * handler every 3 seconds, so the carousel keeps cycling.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

public class CarouselAdvanceTask implements Runnable {
    public final TotalCheckInsActivity activity;

    public CarouselAdvanceTask(TotalCheckInsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPosition++;
        // With 4 items, position 3 becomes 4, which equals the count and resets to 0.
        if (activity.currentPosition >= activity.sponsoredRecyclerView.getAdapter().getItemCount()) {
            activity.currentPosition = 0;
        }

        activity.pageIndicatorView.setSelection(activity.currentPosition);
        activity.sponsoredRecyclerView.smoothScrollToPosition(activity.currentPosition);

        // The instance stored on the activity is created once and reposted on every cycle.
        if (activity.autoScrollTask == null) {
            activity.autoScrollTask = new CarouselAdvanceTask(activity);
        }
        activity.handler.postDelayed(activity.autoScrollTask, 3000L); // 3 seconds
    }
}
