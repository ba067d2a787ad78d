/*
 * Advances LogWOActivity's horizontal list one page every 3000 ms, wraps back to the start after
 * the last item, and moves the page indicator with it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

public class LogAutoScrollRunnable implements Runnable {
    public final LogWOActivity activity;

    public LogAutoScrollRunnable(LogWOActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.currentPosition++;
        // With 3 items, position 2 becomes 3, which equals the count, so it resets to 0.
        if (activity.currentPosition >= activity.horizontalRV.getAdapter().getItemCount()) {
            activity.currentPosition = 0;
        }
        activity.pageIndicator.setSelection(activity.currentPosition);
        activity.horizontalRV.smoothScrollToPosition(activity.currentPosition);
        // Reposts the runnable kept in sliderRunnable, creating it once if null. The loop runs
        // until that callback is removed from handler.
        if (activity.sliderRunnable == null)
            activity.sliderRunnable = new LogAutoScrollRunnable(activity);
        activity.handler.postDelayed(activity.sliderRunnable, 3000);
    }
}
