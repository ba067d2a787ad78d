/*
 * Steps the home advertisement carousel forward one item every 5 seconds, wrapping to the first
 * item after the last, and keeps the page indicator on the same index.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

public class HomeCarouselRunnable
        implements Runnable {
    public final HomeFragment fragment;

    public HomeCarouselRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.count++;
        // count lives on the fragment, so it survives across runs. With 3 ads, 2 becomes 3 and
        // resets to 0.
        if (fragment.count >= fragment.advertisementRV.getAdapter().getItemCount()) {
            fragment.count = 0;
        }
        fragment.pageIndicator.setSelection(fragment.count);
        fragment.advertisementRV.smoothScrollToPosition(fragment.count);

        // The same stored instance is reposted on every cycle.
        if (fragment.feedAutoScrollTask == null) {
            fragment.feedAutoScrollTask = new HomeCarouselRunnable(fragment);
        }
        fragment.handler.postDelayed(fragment.feedAutoScrollTask, 5000L);
    }
}
