/*
 * Listens for YouTube player events, but every callback body is empty, so attaching it leaves
 * playback unchanged.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * The activity argument is only a constructor parameter and is neither stored nor read.
 */
class AutoPlayPlayerListener(youTubePlayerView: AutoPlayExerciseScreenActivity) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {

    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, value: Float) {

    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, value: Float) {

    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {

    }
}
