/*
 * Resets the body part analysis scroll to the top. On the first page, when volume graphs exist, it
 * then smoothly scrolls to the graph list over 250 ms. It dismisses the progress dialog at the end
 * in every case.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ScrollToTopRunnable
        implements Runnable {
    public final BodyPartAnalysisActivity activity;
    public ScrollToTopRunnable(BodyPartAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dataLayout.scrollTo(0, 0);
        if (activity.volumeGraphData.getVolumeGraphs().size() > 0 && activity.pageNumber == 1) {
            // smooth scroll down to the graph list
            NestedScrollView dataLayout = activity.dataLayout;
            // smoothScrollBy takes deltas, so the current offsets are subtracted; right after
            // scrollTo(0, 0) the vertical delta equals the list's top.
            dataLayout.smoothScrollBy(0 - dataLayout.getScrollX(), activity.graphList.getTop() - dataLayout.getScrollY(), 250);
        }
        AppUtils.dismissProgress(activity);
    }
}
