package com.zaldeto.arccustomerapp.view.dashboard.personalTraining;

/**
 * Moves the fragment's carousel and spinner forward one item every 3000 ms and reposts itself. It
 * wraps to 0 after the last item, so 3 items cycle 1, 2, 0.
 */
public class AutoScrollTask implements Runnable {
    public final PersonalTrainingFragment activity;

    public AutoScrollTask(PersonalTrainingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.currentPosition = ++activity.currentPosition;
        if (activity.currentPosition >= activity.recyclerView.getAdapter().getItemCount()) {
            activity.currentPosition = 0;
        }
        activity.spinner.setSelection(activity.currentPosition);
        activity.recyclerView.smoothScrollToPosition(activity.currentPosition);

        if (activity.scrollRunnable == null) {
            activity.scrollRunnable = new AutoScrollTask(activity);
        }
        activity.handler.postDelayed(activity.scrollRunnable, 3000);

    }
}
