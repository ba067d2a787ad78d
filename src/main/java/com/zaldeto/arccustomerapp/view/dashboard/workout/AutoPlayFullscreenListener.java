package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.c;

/**
 * Switches the header, the requested orientation and the fullscreen helper together, so the three
 * stay in step.
 */
public class AutoPlayFullscreenListener
  implements c
{
  public final AutoPlayExerciseScreenActivity activity;

  public AutoPlayFullscreenListener(AutoPlayExerciseScreenActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Reverses everything i() does.
   */
  @Override
  public void h() {
    AppUtils.showViews(new View[]{activity.headerLayout});
    activity.setRequestedOrientation(1);
    activity.fullscreenHelper.exitFullScreen();

  }
  @Override
  public void i() {
    AppUtils.hideViews(new View[]{activity.headerLayout});
    activity.setRequestedOrientation(0);
    activity.fullscreenHelper.enterFullScreen();
  }
}
