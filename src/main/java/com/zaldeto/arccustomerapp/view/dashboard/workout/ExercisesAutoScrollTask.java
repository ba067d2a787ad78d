/*
 * Moves the exercises carousel forward by one page, going back to the first page after the last
 * one. It then updates the page indicator and posts itself again on the activity's handler three
 * seconds later.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

public class ExercisesAutoScrollTask implements Runnable {
    public final ExercisesActivity activity;

    public ExercisesAutoScrollTask(ExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPage++;
        // With 4 items, page 3 becomes 4. That equals the item count, so the page wraps to 0.
        if (activity.currentPage >= activity.horizontalRV.getAdapter().getItemCount())
            activity.currentPage = 0;

        activity.pageIndicator.setSelection(activity.currentPage);
        activity.horizontalRV.smoothScrollToPosition(activity.currentPage);
        // The activity's stored runnable is reused, and a new task is made only when none exists.
        if (activity.promoRunnable == null)
            activity.promoRunnable = new ExercisesAutoScrollTask(activity);

        activity.promoHandler.postDelayed(activity.promoRunnable, 3000L);
    }
}
