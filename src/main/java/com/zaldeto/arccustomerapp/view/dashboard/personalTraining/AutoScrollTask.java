/*
 * Advances the sponsored carousel of a PersonalTrainingFragment by one page, updates its page
 * indicator and scrolls to that page, then posts the fragment's auto-scroll runnable on its
 * handler to run again after 3000 ms.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalTraining;

public class AutoScrollTask implements Runnable {
    public final PersonalTrainingFragment activity;

    public AutoScrollTask(PersonalTrainingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.currentPageIndex = ++activity.currentPageIndex;
        // Wraps past the last item: with 3 items, index 2 becomes 3 here and is reset to 0.
        if (activity.currentPageIndex >= activity.sponsoredRecycler.getAdapter().getItemCount()) {
            activity.currentPageIndex = 0;
        }
        activity.pageIndicator.setSelection(activity.currentPageIndex);
        activity.sponsoredRecycler.smoothScrollToPosition(activity.currentPageIndex);

        if (activity.autoScrollRunnable == null) {
            activity.autoScrollRunnable = new AutoScrollTask(activity);
        }
        activity.handler.postDelayed(activity.autoScrollRunnable, 3000);

    }
}
