package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.pm.ActivityInfo;

import com.zaldeto.arccustomerapp.utils.AppUtils;

/**
 * Follows the player's fullscreen changes. Entering locks landscape and leaving releases the lock,
 * so the two callbacks must stay paired.
 */
public class CourseDetailsFullscreenListener implements com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.c {

    public final CourseDetailsActivity activity;

    public CourseDetailsFullscreenListener(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    // Player enters fullscreen: hide the back button and force landscape
    @Override
    public void i() {
        AppUtils.hideViews(activity.backBtnLayout);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.progressHelper.a();
    }

    // Player leaves fullscreen: show the back button and release the orientation
    @Override
    public void h() {
        AppUtils.showViews(activity.backBtnLayout);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        activity.progressHelper.b();
    }
}
