/*
 * Moves the fitness tab's sponsored feed carousel forward by one page, updates the indicator and
 * posts itself again every three seconds. It shares the fragment's position, handler and runnable
 * fields with the fragment.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

public class FitnessTabAutoScrollTask implements Runnable {

    public final FitnessTabFragment fragment;

    public FitnessTabAutoScrollTask(FitnessTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.currentPosition++;
        // With 3 feeds, position 2 becomes 3, which reaches the count, so it wraps to 0.
        if (fragment.currentPosition >= fragment.sponsoredFeedRecycler.getAdapter().getItemCount())
            fragment.currentPosition = 0;

        fragment.pageIndicator.setSelection(fragment.currentPosition);
        fragment.sponsoredFeedRecycler.smoothScrollToPosition(fragment.currentPosition);
        // The fragment's stored runnable is the one posted, so removeCallbacks on that field in
        // bindFitnessTabData can stop the loop.
        if (fragment.autoScrollRunnable == null)
            fragment.autoScrollRunnable = new FitnessTabAutoScrollTask(fragment);

        fragment.handler.postDelayed(fragment.autoScrollRunnable, 3000L);
    }
}
