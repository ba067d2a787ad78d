/*
 * Keeps the lessons screen in step with the YouTube player's fullscreen state. Entering fullscreen
 * hides the back button, requests landscape and tells the activity helper to enter fullscreen.
 * Exiting reverses each step and requests portrait. Both callbacks act on the LessonsActivity
 * given at construction.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.pm.ActivityInfo;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.Objects;

public class LessonsFullscreenListener implements YouTubePlayerFullScreenListener {
    public final LessonsActivity lessonsActivity;

    public LessonsFullscreenListener(LessonsActivity lessonsActivity) {
        this.lessonsActivity = lessonsActivity;
    }

    /**
     * Leaving fullscreen shows the back button again and requests portrait.
     */
    @Override
    public void onYouTubePlayerExitFullScreen() {
        // Throws NullPointerException right away if the listener was built without an activity.
        Objects.requireNonNull(this.lessonsActivity);
        AppUtils.showViews(this.lessonsActivity.backButtonLayout);
        this.lessonsActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.lessonsActivity.activityHelper.exitFullScreen();
    }

    /**
     * Entering fullscreen hides the back button and requests landscape.
     */
    @Override
    public void onYouTubePlayerEnterFullScreen() {
        Objects.requireNonNull(this.lessonsActivity);
        AppUtils.hideViews(this.lessonsActivity.backButtonLayout);
        this.lessonsActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.lessonsActivity.activityHelper.enterFullScreen();
    }
}
