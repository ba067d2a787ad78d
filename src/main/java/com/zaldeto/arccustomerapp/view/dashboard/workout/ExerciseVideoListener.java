/*
 * Once the YouTube player is ready for AutoPlayExerciseScreenActivity, shows the player view when
 * a video id is set and starts that video from 0 seconds. It then attaches an
 * AutoPlayFullscreenListener, so fullscreen changes drive the activity's layout and orientation.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

/**
 * A null or empty videoId leaves the player view hidden, but it is still loaded.
 */
public class ExerciseVideoListener
  implements YouTubePlayerCallback
{
  public final AutoPlayExerciseScreenActivity activity;
  public final String videoId;

  public ExerciseVideoListener(AutoPlayExerciseScreenActivity activity, String videoId) {
    this.activity = activity;
    this.videoId = videoId;
  }

  @Override
  public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
    // equalsIgnoreCase("") is true only for the empty string.
    if ((videoId != null) && (!videoId.equalsIgnoreCase(""))) {
      AppUtils.showViews(new View[]{activity.youTubePlayerView});
    }
    youTubePlayer.loadVideo(videoId, 0.0F);
    try {
      // A failure here is only logged, so the video already started keeps playing.
      activity.youTubePlayerView.addFullScreenListener(new AutoPlayFullscreenListener(activity));
    } catch (Exception localException) {
      AppLog.logError(localException.getLocalizedMessage());
    }
  }
}
