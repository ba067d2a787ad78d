/*
 * Keeps FcGymVideoActivity in step with the YouTube player's full-screen state. Entering full
 * screen hides the close button and forces landscape, and leaving it restores the button and
 * portrait. Each step ends by calling the matching method on activity.activityHelper.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.content.pm.ActivityInfo;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class FullscreenListener implements com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener {

    public final FcGymVideoActivity activity;

    public FullscreenListener(FcGymVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onYouTubePlayerExitFullScreen() {
        AppUtils.showViews(activity.closeButton);
        // Portrait is requested explicitly rather than restoring any earlier orientation.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.activityHelper.exitFullScreen();
    }

    @Override
    public void onYouTubePlayerEnterFullScreen() {
        AppUtils.hideViews(activity.closeButton);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.activityHelper.enterFullScreen();
    }
}
