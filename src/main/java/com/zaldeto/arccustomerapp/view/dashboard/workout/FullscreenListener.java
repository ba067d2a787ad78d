/*
 * Mirrors the YouTube player's full-screen state onto the workout details screen. Entering full
 * screen hides the nav bar layout, requests landscape and calls the activity helper's
 * enterFullScreen. Exiting shows the bar again, requests portrait and calls exitFullScreen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.pm.ActivityInfo;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

public class FullscreenListener implements YouTubePlayerFullScreenListener
{
    /**
     * Held so both callbacks can reach the activity's nav bar layout, its orientation request and
     * its helper.
     */
    public final WorkoutDetailsActivity activity;

    public FullscreenListener(WorkoutDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onYouTubePlayerExitFullScreen()
    {
        AppUtils.showViews(activity.navBarLayout);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.activityHelper.exitFullScreen();
    }

    @Override
    public void onYouTubePlayerEnterFullScreen()
    {
        AppUtils.hideViews(activity.navBarLayout);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.activityHelper.enterFullScreen();
    }
}
