/*
 * Advances the activity's horizontal slider by one item and moves the page indicator with it. It
 * then schedules itself again after 3000 ms, working directly on the activity's fields.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

public class AutoScrollRunnable implements Runnable {
    public final ProfileStatisticsActivity activity;

    public AutoScrollRunnable(ProfileStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPosition++;
        // With 4 items, position 3 steps to 4 and wraps back to 0.
        if (activity.currentPosition >= activity.horizontalRV.getAdapter().getItemCount())
            activity.currentPosition = 0;

        activity.pageIndicator.setSelection(activity.currentPosition);
        activity.horizontalRV.smoothScrollToPosition(activity.currentPosition);

        if (activity.sliderRunnable == null)
            activity.sliderRunnable = new AutoScrollRunnable(activity);

        activity.handler.postDelayed(activity.sliderRunnable, 3000);
    }
}
