/*
 * Advances ExerciseLogActivity's horizontal pager one page every 3000 ms, wraps to the first page
 * after the last, and keeps the page indicator on the same position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

public class ExerciseAutoScrollRunnable implements Runnable {
    public final ExerciseLogActivity activity;
    public ExerciseAutoScrollRunnable(ExerciseLogActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.pagerPosition++;

        // With 4 items, position 3 becomes 4, which equals the count, so it wraps to 0.
        if (activity.pagerPosition >= activity.horizontalRecycler.getAdapter().getItemCount())
            activity.pagerPosition = 0;

        activity.pageIndicator.setSelection(activity.pagerPosition);
        activity.horizontalRecycler.smoothScrollToPosition(activity.pagerPosition);
        // Reposts the runnable stored on the activity, creating it once if it is absent. The cycle
        // continues until that callback is removed from uiHandler.
        if (activity.hideFeedRunnable == null)
            activity.hideFeedRunnable = new ExerciseAutoScrollRunnable(activity);
        activity.uiHandler.postDelayed(activity.hideFeedRunnable, 3000);
    }
}
