package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.e;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.b;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i;

/**
 * A null or empty videoId leaves the player view hidden, but it is still passed to b.
 */
public class ExerciseVideoListener
  implements b
{
  public final AutoPlayExerciseScreenActivity activity;
  public final String videoId;

  public ExerciseVideoListener(AutoPlayExerciseScreenActivity activity, String videoId) {
    this.activity = activity;
    this.videoId = videoId;
  }

  @Override
  public void a(e youTubePlayer) {
    if ((videoId != null) && (!videoId.equalsIgnoreCase(""))) {
      AppUtils.showViews(new View[]{activity.youTubePlayerView});
    }
    i localI = (i) youTubePlayer;
    localI.b(videoId, 0.0F);
    try {
      // A failure registering the fullscreen listener is only logged, and the video call above has
      // already run.
      activity.youTubePlayerView.g(new AutoPlayFullscreenListener(activity));
    } catch (Exception localException) {
      AppLog.logError(localException.getLocalizedMessage());
    }
  }
}
