package com.zaldeto.arccustomerapp.view.dashboard.workout

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Keeps the id passed in and hands it to the player in f. The activity argument is never stored.
 */
class CueVideoListener(youTubePlayerView: WorkoutDetailsActivity,
                                            videoId: String?) : AbstractYouTubePlayerListener() {
    val videoId: String?
    override fun f(youTubePlayer: YouTubePlayer) {
        // videoId must be non-null by the time f runs, or the !! throws.
        youTubePlayer.b(videoId!!, 0f)
    }

    override fun a(youTubePlayer: YouTubePlayer, value: Float) {

    }

    override fun l(youTubePlayer: YouTubePlayer, value: Float) {

    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {

    }

    init {
        this.videoId = videoId
    }
}
