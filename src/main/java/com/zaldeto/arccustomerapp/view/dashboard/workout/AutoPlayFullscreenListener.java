package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

/**
 * Switches the header, the requested orientation and the fullscreen helper together, so the three
 * stay in step.
 */
public class AutoPlayFullscreenListener
  implements YouTubePlayerFullScreenListener
{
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
    activity.setRequestedOrientation(1);
    activity.visibilityToggler.exitFullScreen();

  }
  @Override
  public void onYouTubePlayerEnterFullScreen() {
    AppUtils.hideViews(new View[]{activity.navBarLayout});
    activity.setRequestedOrientation(0);
    activity.visibilityToggler.enterFullScreen();
  }
}
