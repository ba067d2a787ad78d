/*
 * Advances the activity's sponsored carousel one page and keeps the page indicator and list in
 * step, then reposts the activity's shared runnable so the scroll repeats every 3000 ms.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

public class AutoScrollRunnable implements Runnable {

    public final DietPlanActivity activity;

    public AutoScrollRunnable(DietPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPageIndex++;
        // With four items, index 3 steps to 4, which is not below the count, so it wraps to 0.
        if (activity.currentPageIndex >= activity.sponsoredRecyclerView.getAdapter().getItemCount()) {
            activity.currentPageIndex = 0;
        }

        activity.sponsoredPageIndicator.setSelection(activity.currentPageIndex);
        activity.sponsoredRecyclerView.smoothScrollToPosition(activity.currentPageIndex);

        if (activity.autoScrollRunnable == null) {
            activity.autoScrollRunnable = new AutoScrollRunnable(activity);
        }

        activity.handler.postDelayed(activity.autoScrollRunnable, 3000L);
    }
}
