package com.zaldeto.arccustomerapp.view.dashboard.workout;

/**
 * Advances the promotions carousel one page, then reposts the activity's shared task after 3000
 * ms, so a single chain keeps cycling.
 */
public class ExercisesAutoScrollTask implements Runnable {
    public final ExercisesActivity activity;

    public ExercisesAutoScrollTask(ExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.promoPosition++;
        // Wraps past the last item: with 4 items, position 3 steps to 4 and resets to 0.
        if (activity.promoPosition >= activity.promotionsRecycler.getAdapter().getItemCount())
            activity.promoPosition = 0;

        activity.pageIndicator.setSelection(activity.promoPosition);
        activity.promotionsRecycler.smoothScrollToPosition(activity.promoPosition);
        if (activity.promoAutoScrollTask == null)
            activity.promoAutoScrollTask = new ExercisesAutoScrollTask(activity);

        activity.promoHandler.postDelayed(activity.promoAutoScrollTask, 3000L);
    }
}
