package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.e;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.b;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i;

/**
 * The videoId must not be null. An empty one leaves the player view hidden, but it is still passed
 * to b.
 */
public class WorkoutVideoListener
  implements b
{
  public final WorkoutDetailsActivity activity;
  public final String videoId;

  public WorkoutVideoListener(WorkoutDetailsActivity activity, String videoId) {
    this.activity = activity;
    this.videoId = videoId;
  }

  @Override
  public void a(e youTubePlayer) {
    if (!videoId.equalsIgnoreCase("")) {
      AppUtils.showViews(new View[]{activity.youTubePlayerView});
    }
    i localI = (i) youTubePlayer;
    localI.b(videoId, 0.0F);
    try {
      // A failure here is only logged, and the video call above has already run.
      activity.youTubePlayerView.g(new FullscreenListener(activity));
    } catch (Exception localException) {
      AppLog.logError(localException.getLocalizedMessage());
    }
  }
}
