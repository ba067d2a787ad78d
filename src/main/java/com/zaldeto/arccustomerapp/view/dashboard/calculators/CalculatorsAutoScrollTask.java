/*
 * Advances the sponsored carousel one item, wrapping to the start after the last, then re-posts
 * itself on the activity's handler every 3000 ms, so the loop runs until the callback is removed.
 */
package com.zaldeto.arccustomerapp.view.dashboard.calculators;

public class CalculatorsAutoScrollTask implements Runnable {

    public final CalculatorsListingActivity activity;

    public CalculatorsAutoScrollTask(CalculatorsListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPosition++;
        // With 3 items, position 2 becomes 3, which equals the count and resets to 0.
        if (activity.currentPosition >= activity.recyclerView.getAdapter().getItemCount()) {
            activity.currentPosition = 0;
        }
        activity.pageIndicator.setSelection(activity.currentPosition);
        activity.recyclerView.smoothScrollToPosition(activity.currentPosition);
        if (activity.autoScrollTask == null) {
            activity.autoScrollTask = new CalculatorsAutoScrollTask(activity);
        }
        activity.handler.postDelayed(activity.autoScrollTask, 3000);
    }
}
