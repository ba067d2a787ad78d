/*
 * Keeps the course details screen in step with the YouTube player's fullscreen state. Entering
 * fullscreen hides the back button, locks landscape and notifies the activity's progressHelper.
 * Leaving fullscreen undoes each of those steps in the same order.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.pm.ActivityInfo;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class CourseDetailsFullscreenListener implements YouTubePlayerFullScreenListener {

    public final CourseDetailsActivity activity;

    public CourseDetailsFullscreenListener(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    // Player enters fullscreen: hide the back button and force landscape
    @Override
    public void onYouTubePlayerEnterFullScreen() {
        AppUtils.hideViews(activity.backBtnLayout);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.progressHelper.enterFullScreen();
    }

    // Player leaves fullscreen: show the back button and release the orientation
    @Override
    public void onYouTubePlayerExitFullScreen() {
        AppUtils.showViews(activity.backBtnLayout);
        // UNSPECIFIED lets the system choose the orientation again rather than locking the screen
        // to portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        activity.progressHelper.exitFullScreen();
    }
}
