/*
 * Drives the timed auto-scroll of the activity's sponsored carousel and its page indicator,
 * reading and rewriting the ToolActivity's currentPage, handler and autoScrollRunnable fields.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

// Advances the carousel by one page, wrapping around, and schedules itself again.
public class AutoScrollTask implements Runnable {
    public final ToolActivity activity;

    public AutoScrollTask(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPage++;
        // With 4 items, page 3 becomes 4, which is not below 4, so it wraps to 0.
        if (activity.currentPage >= activity.sponsoredRecyclerView.getAdapter().getItemCount()) {
            activity.currentPage = 0;
        }

        activity.pageIndicator.setSelection(activity.currentPage);
        activity.sponsoredRecyclerView.smoothScrollToPosition(activity.currentPage);

        if (activity.autoScrollRunnable == null) {
            activity.autoScrollRunnable = new AutoScrollTask(activity);
        }

        activity.handler.postDelayed(activity.autoScrollRunnable, 3000L);
    }
}
