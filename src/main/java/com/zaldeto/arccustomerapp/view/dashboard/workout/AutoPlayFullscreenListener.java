/*
 * Reacts to the YouTube player's fullscreen changes on AutoPlayExerciseScreenActivity. Entering
 * hides the nav bar layout, forces landscape and tells the activity's visibilityToggler to enter
 * fullscreen. Exiting undoes each step in the same order.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

public class AutoPlayFullscreenListener
  implements YouTubePlayerFullScreenListener
{
  /**
   * The activity whose views, orientation and visibilityToggler both callbacks change.
   */
  public final AutoPlayExerciseScreenActivity activity;

  public AutoPlayFullscreenListener(AutoPlayExerciseScreenActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Reverses everything onYouTubePlayerEnterFullScreen() does.
   */
  @Override
  public void onYouTubePlayerExitFullScreen() {
    AppUtils.showViews(new View[]{activity.navBarLayout});
    // Portrait is forced here, not the orientation requested before fullscreen.
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    activity.visibilityToggler.exitFullScreen();

  }
  @Override
  public void onYouTubePlayerEnterFullScreen() {
    AppUtils.hideViews(new View[]{activity.navBarLayout});
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    activity.visibilityToggler.enterFullScreen();
  }
}
