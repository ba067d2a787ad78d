/*
 * Keeps the recipe details screen in step with the YouTube player's full-screen state. Entering
 * full screen hides the nav bar and divider, forces landscape and tells the screen helper to enter
 * full screen. Exiting reverses each step and forces portrait.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.pm.ActivityInfo;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

public class RecipeFullscreenListener implements YouTubePlayerFullScreenListener {

    public final RecipeDetailsActivity activity;

    public RecipeFullscreenListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onYouTubePlayerExitFullScreen() { // exit full screen
        AppUtils.showViews(activity.navBarLayout, activity.divider);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.screenHelper.exitFullScreen();
    }

    @Override
    public void onYouTubePlayerEnterFullScreen() { // enter full screen
        AppUtils.hideViews(activity.navBarLayout, activity.divider);
        // The orientation is locked rather than merely allowed, so device rotation does not change
        // it while in this state.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.screenHelper.enterFullScreen();
    }

}
