/*
 * Once the YouTube player is ready for WorkoutDetailsActivity, shows the player view for a
 * non-empty video id and starts that video from 0 seconds. It then attaches a FullscreenListener
 * built with the activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

/**
 * The videoId must not be null. An empty one leaves the player view hidden, but it is still passed
 * to loadVideo.
 */
public class WorkoutVideoListener
  implements YouTubePlayerCallback
{
  public final WorkoutDetailsActivity activity;
  public final String videoId;

  public WorkoutVideoListener(WorkoutDetailsActivity activity, String videoId) {
    this.activity = activity;
    this.videoId = videoId;
  }

  @Override
  public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
    // Only the empty string is excluded; a null id would throw here before loadVideo.
    if (!videoId.equalsIgnoreCase("")) {
      AppUtils.showViews(new View[]{activity.youTubePlayerView});
    }
    youTubePlayer.loadVideo(videoId, 0.0F);
    try {
      // A failure here is only logged, so playback that has already started continues.
      activity.youTubePlayerView.addFullScreenListener(new FullscreenListener(activity));
    } catch (Exception localException) {
      AppLog.logError(localException.getLocalizedMessage());
    }
  }
}
