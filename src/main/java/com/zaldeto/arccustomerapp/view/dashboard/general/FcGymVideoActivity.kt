/*
 * Plays the video whose address arrives in the "url" intent extra, either in an embedded YouTube
 * player or in an ExoPlayer view. onCreate hides both containers and then picks a path from the
 * extra. Addresses that match the YouTube pattern go to loadYouTubeVideo, which shows the YouTube
 * view once its player is ready. Any other address builds an ExoPlayer that starts muted and shows
 * a spinner while buffering. The volume button and the back and destroy handlers act on the
 * ExoPlayer that is attached to playerView, and any setup exception is logged rather than
 * rethrown.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.zaldeto.arccustomerapp.R
import com.zaldeto.arccustomerapp.application.AppApplication
import com.zaldeto.arccustomerapp.utils.AppLog
import com.zaldeto.arccustomerapp.utils.AppUtils
import com.zaldeto.arccustomerapp.utils.ViewVisibilityToggler
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class FcGymVideoActivity : AppCompatActivity(), View.OnClickListener {
    var player: SimpleExoPlayer? = null
    @JvmField var activityHelper = ViewVisibilityToggler(this)

    //definitions for video
    var videoLayout: RelativeLayout? = null
    var playerView: PlayerView? = null
    var bufferView: ProgressBar? = null
    var volumeButton: ImageView? = null
    @JvmField var closeButton: ImageButton? = null

    var youTubePlayerView: YouTubePlayerView? = null
    var savedVolume: Float = 0f


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When restrictScreenshot is set, FLAG_SECURE blocks screenshots and keeps the window off
        // non-secure displays.
        if(AppApplication.restrictScreenshot){
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        setContentView(R.layout.activity_fc_gym_video)
        try {
            val mainContainer: LinearLayout? = findViewById(R.id.mainContainer)
            videoLayout = findViewById(R.id.videoLayout)
            playerView = findViewById(R.id.videoView)
            bufferView = findViewById(R.id.bufferView)
            volumeButton = findViewById(R.id.btnVolume)
            closeButton = findViewById(R.id.closeImg)

            youTubePlayerView = findViewById(R.id.youtube_player_view)

            youTubePlayerView!!.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                }
            })
            // Registering the YouTube view as a lifecycle observer lets it receive the activity's
            // lifecycle events, so onDestroy does not release it by hand.
            lifecycle.addObserver(youTubePlayerView as YouTubePlayerView)

            volumeButton!!.setOnClickListener(this@FcGymVideoActivity)
            closeButton!!.setOnClickListener(this@FcGymVideoActivity)
            // Both players start hidden, so a missing or empty "url" extra leaves neither view
            // shown and nothing plays.
            AppUtils.hideViews(youTubePlayerView, videoLayout)
            if ((intent.getStringExtra("url") != null) && (!intent.getStringExtra(
                    "url")
                    .equals("", ignoreCase = true))
            ) {

                if (intent.getStringExtra("url").equals(
                        "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+",
                        ignoreCase = true
                    )
                ) {
                    loadYouTubeVideo(intent.getStringExtra("url")!!)
                } else if ( Regex("^((?:https?:)?\\/\\/)?((?:www|m)\\.)?((?:youtube\\.com|youtu.be))(\\/(?:[\\w\\-]+\\?v=|embed\\/|v\\/)?)([\\w\\-]+)(\\S+)?\$").matches(intent.getStringExtra("url")!!)) {
                    loadYouTubeVideo(intent.getStringExtra("url")!!)
                } else {
                    AppUtils.hideViews(youTubePlayerView)
                    AppUtils.showViews(videoLayout)
                    val trackSelector: DefaultTrackSelector = DefaultTrackSelector(this)
                    val loadControl: DefaultLoadControl = DefaultLoadControl()
                    player =
                        SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl)
                            .build()
                    playerView!!.setPlayer(player)
                    // playWhenReady is set so that playback begins as soon as the media is ready,
                    // with no extra play call.
                    player!!.playWhenReady = true


                    val dataSourceFactory: DefaultDataSourceFactory =
                        DefaultDataSourceFactory(this, Util.getUserAgent(this, "VideoPlayer"))
                    val videoSource: ProgressiveMediaSource =
                        ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                            .createMediaSource(MediaItem.fromUri(Uri.parse(intent.getStringExtra("url"))))
                    // Passing true resets the position, so the clip starts at its default start
                    // position.
                    player!!.setMediaSource(videoSource, true)

                    // Start muted, remembering the volume for the volume button
                    savedVolume = player!!.volume
                    player!!.volume = 0f


                    // Of these callbacks, only onPlayerStateChanged has a body. It drives the
                    // buffering spinner.
                    player!!.addListener(object : Player.Listener {
                        override fun onLoadingChanged(isLoading: Boolean) {

                        }

                        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

                        }

                        override fun onPlayerError(error: PlaybackException) {

                        }

                        override fun onPositionDiscontinuity(reason: Int) {

                        }

                        override fun onRepeatModeChanged(repeatMode: Int) {

                        }

                        override fun onTimelineChanged(timeline: Timeline, reason: Int) {

                        }

                        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

                        }

                        override fun onTracksChanged(tracks: Tracks) {

                        }

                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                            // The spinner is visible only in STATE_BUFFERING. READY, ENDED and
                            // IDLE all hide it with GONE, so it takes no layout space.
                            if (playbackState == Player.STATE_BUFFERING) {
                                bufferView!!.animate()
                                bufferView!!.visibility = View.VISIBLE
                            } else {
                                bufferView!!.clearAnimation()
                                bufferView!!.visibility = View.GONE
                            }
                        }
                    })
                }
            }
        } catch (e: Exception) {
            // A failure anywhere above, including a !! on a view that was not found, leaves the
            // activity open in whatever state setup had reached.
            AppLog.logError(e.localizedMessage)
        }
    }

    /**
     * Extracts the id from the trimmed URL and hides the ExoPlayer layout. Once the YouTube player
     * is ready, it reveals the YouTube view only for a non-empty id, starts loading at 0 seconds
     * and attaches the fullscreen listener.
     */
    fun loadYouTubeVideo(videoUrl: String) {
        try {
            val videoId: String? = AppUtils.extractYoutubeId(videoUrl.trim())
            AppUtils.hideViews(videoLayout)
            youTubePlayerView!!.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    if (videoId != null && (!videoId.equals("", ignoreCase = true))) {
                        AppUtils.showViews(youTubePlayerView)
                    }
                    youTubePlayer.loadVideo(videoId!!, 0.0f)
                    try {
                        // This has its own try so that an error while attaching the fullscreen
                        // listener is logged without undoing the loadVideo call just made.
                        youTubePlayerView!!.addFullScreenListener(FullscreenListener(this@FcGymVideoActivity))
                    } catch (e: Exception) {
                        AppLog.logError(e.localizedMessage)
                    }
                }
            })
            // Every callback here is empty, so this listener has no effect on playback.
            youTubePlayerView!!.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {}
                override fun onCurrentSecond(youTubePlayer: YouTubePlayer, value: Float) {}
                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {}
                override fun onVideoDuration(youTubePlayer: YouTubePlayer, value: Float) {}
            })
        }
        catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The null check matters because the YouTube path never attaches an ExoPlayer to
        // playerView.
        if(playerView!!.getPlayer() != null) {
            (playerView!!.getPlayer() as SimpleExoPlayer).playWhenReady = false
        }
        // This leaves YouTube fullscreen if it is still active while the activity goes back.
        if (youTubePlayerView!!.isFullScreen()) {
            youTubePlayerView!!.exitFullScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // stop and release run only when an ExoPlayer was attached. The YouTube view is handled
        // through the lifecycle observer registered in onCreate.
        if (playerView!!.getPlayer() != null) {
            (playerView!!.getPlayer() as SimpleExoPlayer).stop()
            (playerView!!.getPlayer() as SimpleExoPlayer).release()
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnVolume -> {
                // Volume toggles between mute and savedVolume. Playback starts at 0, so the first
                // press restores the saved start level, say 1.0, and shows the "on" icon. The next
                // press saves 1.0 again, sets 0 and shows the "off" icon.
                if (player!!.volume > 0) {
                    savedVolume = player!!.volume
                    player!!.volume = 0f
                    volumeButton!!.setImageResource(R.drawable.volume_off)
                } else {
                    player!!.volume = savedVolume
                    volumeButton!!.setImageResource(R.drawable.volume_on)
                }
            }
            R.id.closeImg -> {
                // finish ends the activity, and onDestroy then releases the ExoPlayer.
                finish()
            }
        }
    }

    companion object {
        const val defaultFlag: Int = 0
    }
}
