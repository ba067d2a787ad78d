package com.zaldeto.arccustomerapp.view.dashboard.workout

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Every callback is empty, so attaching this listener leaves playback unchanged. The activity
 * argument is accepted but never stored.
 */
class AutoPlayPlayerListener(youTubePlayerView: AutoPlayExerciseScreenActivity) : AbstractYouTubePlayerListener() {
    override fun f(youTubePlayer: YouTubePlayer) {

    }

    override fun a(youTubePlayer: YouTubePlayer, value: Float) {

    }

    override fun l(youTubePlayer: YouTubePlayer, value: Float) {

    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {

    }
}
