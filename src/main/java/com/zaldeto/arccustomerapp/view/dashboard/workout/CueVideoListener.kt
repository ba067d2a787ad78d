package com.zaldeto.arccustomerapp.view.dashboard.workout

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Keeps the id passed in and hands it to the player in onReady. The activity argument is never stored.
 */
class CueVideoListener(youTubePlayerView: WorkoutDetailsActivity,
                                            videoId: String?) : AbstractYouTubePlayerListener() {
    val videoId: String?
    override fun onReady(youTubePlayer: YouTubePlayer) {
        // videoId must be non-null by the time onReady runs, or the !! throws.
        youTubePlayer.cueVideo(videoId!!, 0f)
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, value: Float) {

    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, value: Float) {

    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {

    }

    init {
        this.videoId = videoId
    }
}
