/*
 * Shows a course's lessons and plays their videos one after another. onResume calls loadLessons,
 * which asks CourseRepository for the lesson list; onCourseLessonsLoaded then fills in the header,
 * the exam buttons and the SectionListAdapter, and starts playback once. playNextLesson walks
 * sectionIndex and lessonIndex through courseLessons.sectionList, tearing down the previous player
 * and handing each link to playYoutubeVideo or playExoVideo. Each player's end event advances
 * lessonIndex and calls playNextLesson again, so the two indices are the shared cursor between the
 * players and the sequencer. onCreate must run first, because it binds every lateinit view the
 * other methods use.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldeto.arccustomerapp.R
import com.zaldeto.arccustomerapp.application.AppApplication
import com.zaldeto.arccustomerapp.model.course.BuyCourseDO
import com.zaldeto.arccustomerapp.model.course.CourseDetailsDO
import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO
import com.zaldeto.arccustomerapp.model.course.CourseLessionsDO
import com.zaldeto.arccustomerapp.model.course.CourseListDO
import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO
import com.zaldeto.arccustomerapp.model.course.CustomerExamResultDO
import com.zaldeto.arccustomerapp.model.course.ProgramListDO
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO
import com.zaldeto.arccustomerapp.utils.AppConstants
import com.zaldeto.arccustomerapp.utils.AppLog
import com.zaldeto.arccustomerapp.utils.AppUtils
import com.zaldeto.arccustomerapp.utils.PrefsManager
import com.zaldeto.arccustomerapp.utils.ViewVisibilityToggler
import com.zaldeto.arccustomerapp.view.dashboard.course.adapter.SectionListAdapter
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseLessonsCallback
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository
import com.zaldeto.arccustomerapp.viewModel.course.interfaces.CourseInterface
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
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

/**
 * Serves as the click listener for the back, info, exam and results views, and as the
 * CourseRepository.CourseListener that receives the lesson data.
 */
class LessonsActivity : AppCompatActivity(), View.OnClickListener,CourseRepository.CourseListener {


    //ViewIds
    lateinit var backButton: ImageButton
    lateinit var backButtonLayout: RelativeLayout
    lateinit var courseImage: ImageView
    lateinit var videoLayout: RelativeLayout
    lateinit var playerView: PlayerView
    lateinit var bufferProgress: ProgressBar
    lateinit var fullscreenIcon: ImageView
    /**
     * Set by the ready callback registered in onCreate and null until the embedded player is
     * ready, so playNextLesson checks it before pausing.
     */
    var youTubePlayer: YouTubePlayer? = null
    /**
     * Keeps the state listener added by playYoutubeVideo so the next call can remove it first.
     * Without this, each YouTube lesson would add another listener that advances lessonIndex on
     * ENDED.
     */
    private var youTubeStateListener: AbstractYouTubePlayerListener? = null
    lateinit var youtubePlayerView: YouTubePlayerView
    lateinit var courseNameText: TextView
    lateinit var courseInfoImage: ImageView
    lateinit var durationText: TextView
    lateinit var giveExamText: TextView
    lateinit var viewResultsText: TextView
    lateinit var divider: View
    lateinit var lessonsRecycler: RecyclerView
    lateinit var noDataText:TextView


    /**
     * Filled from the "courseId" extra in onCreate and left empty when the extra is missing or
     * empty. It is sent unchanged in the lessons request and to the exam screens.
     */
    var courseId = ""
    /**
     * Set from the "isWorkshop" extra and passed on to CourseDetailsActivity. In
     * onCourseLessonsLoaded only the value "0" shows the exam layout at first.
     */
    var workshopFlag=""

    //Adapter
    lateinit var lessonsAdapter: SectionListAdapter

    //Data Objects
    lateinit var courseLessons: CourseLessionsDO

    //Flags and Variables
    var isFullscreen = false
    /**
     * Set after the first playNextLesson call in onCourseLessonsLoaded. Because lessons reload on
     * every onResume, this stops a reload from restarting playback.
     */
    @JvmField var playbackStarted: Boolean = false
    /**
     * Together with lessonIndex this points at the lesson playNextLesson will play next. Both
     * start at 0, so playback begins with the first lesson of the first section.
     */
    @JvmField var sectionIndex = 0
    @JvmField var lessonIndex = 0
    @JvmField val activityHelper = ViewVisibilityToggler(this)
    lateinit var courseExamLayout:LinearLayout
    /**
     * Function for playing Video files
     *
     * @param videoLink video link
     */
    private fun playExoVideo(videoLink: String) {
        try {
                // Hides the course image, the video frame and the YouTube view first; the state
                // listener shows the player frame again once playback is requested.
                AppUtils.hideViews(courseImage, videoLayout,youtubePlayerView)

                val trackSelector = DefaultTrackSelector(this)
                val playerControl = DefaultLoadControl()
                // A new player is built for every lesson. playNextLesson releases the previous one
                // held by playerView before this runs, so only one player instance is attached at
                // a time.
                val player: SimpleExoPlayer = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector)
                    .setLoadControl(playerControl).build()
                playerView.player = player
                // With playWhenReady true, playback starts as soon as prepare has buffered enough,
                // without a tap from the user.
                player.playWhenReady = true

                // Data source for progressive files over the network, with a user agent built from
                // the app and the "VideoPlayer" label.
                val sourceFactory = DefaultDataSourceFactory(
                    this,
                    Util.getUserAgent(this, "VideoPlayer")
                )
                val mediaSourceFactory = ProgressiveMediaSource.Factory(sourceFactory, DefaultExtractorsFactory())

                // The second argument true resets the position, so the new item always starts from
                // the beginning.
                player.setMediaSource(mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(videoLink))), true)
                player.prepare()
                player.addListener(object : Player.Listener {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        // Any callback with playWhenReady set shows the frame, including the
                        // buffering one, so the spinner appears inside a visible frame.
                        if (playWhenReady) {
                            AppUtils.showViews(playerView, videoLayout)
                        }

                        // Every other state hides the spinner.
                        when (playbackState) {
                            Player.STATE_BUFFERING -> {
                                bufferProgress.animate()
                                bufferProgress.visibility = View.VISIBLE

                            }
                            // When a file finishes, the cursor moves to the next lesson in the
                            // same section. playNextLesson handles rolling over into the next
                            // section and stopping after the last one.
                            Player.STATE_ENDED -> {
                                lessonIndex = lessonIndex + 1
                                playNextLesson()
                            }
                            else -> {
                                bufferProgress.clearAnimation()
                                bufferProgress.visibility = View.GONE
                            }
                        }
                    }
                })

        } catch (e: Exception) {
            // Errors while building or preparing are only logged. The media views stay hidden and
            // the cursor does not move.
            AppLog.logError(e.localizedMessage)
        }
    }

    private fun playYoutubeVideo(videoLink: String){
        try {
            // youtubePlayerView is left as it is here; it is shown only once a non-empty video id
            // is known.
            AppUtils.hideViews(courseImage, videoLayout)
            // Trims leading and trailing characters at or below a space, which covers whitespace
            // and control characters, before extracting the id.
            val videoId = AppUtils.extractYoutubeId(videoLink.trim{ it <= ' ' })
            // The callback can run after this method returns, once the embedded player is ready.
            youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    if(videoId!=null && !videoId!!.equals("")) {
                        AppUtils.showViews(youtubePlayerView)
                    }
                    // Always loads the video from second 0.
                    youTubePlayer.loadVideo(videoId!!, 0F)
                    try {
                        // A fullscreen listener is added each time a video loads. If adding it
                        // fails, the error is logged and the video still plays.
                        youtubePlayerView.addFullScreenListener(LessonsFullscreenListener(this@LessonsActivity))
                    } catch (ex: Exception) {
                        AppLog.logError(ex.localizedMessage)
                    }
                }
            })
            // Removes the listener from the previous YouTube lesson, so only one ENDED handler
            // advances the cursor.
            youTubeStateListener?.let { youtubePlayerView.removeYouTubePlayerListener(it) }
            youTubeStateListener = object : AbstractYouTubePlayerListener() {
                override fun onStateChange(
                    youTubePlayer: YouTubePlayer,
                    state: PlayerConstants.PlayerState
                ) {
                    // On ENDED the player leaves fullscreen before moving on, so the next lesson,
                    // which may be an ExoPlayer file, appears in the normal layout.
                    if (state == PlayerConstants.PlayerState.ENDED) {
                        youtubePlayerView.exitFullScreen()
                        lessonIndex += 1
                        playNextLesson()
                    }else if(state == PlayerConstants.PlayerState.PLAYING || state == PlayerConstants.PlayerState.BUFFERING){
                        if(videoId!=null && !videoId!!.equals("")) {
                            AppUtils.showViews(youtubePlayerView)
                        }
                    }
                }
            }
            youtubePlayerView.addYouTubePlayerListener(youTubeStateListener!!)
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }

    /**
     * Function for playing next course lession
     */
    fun playNextLesson() {
        try {
            // Releases the previous ExoPlayer and detaches it from playerView. As a result,
            // onPause, onBackPressed and onDestroy never reach an already released player.
            if(playerView.player!=null) {
                (playerView.player as SimpleExoPlayer).release()
                playerView.player = null
            }
            try {
                // The field is copied to a local, so the null check and the pause use the same
                // reference.
                val currentYouTubePlayer = youTubePlayer
                if(currentYouTubePlayer!=null) {
                    currentYouTubePlayer.pause()
                }
            } catch (ex:Exception){
                AppLog.logError(ex.localizedMessage)
            }
            // Hides all media views; whichever player is chosen shows its own view once it starts.
            AppUtils.hideViews(courseImage, videoLayout,youtubePlayerView)
            // When sectionIndex runs past the last section, nothing is played and the views stay
            // hidden. This is how the sequence ends.
            if (sectionIndex < courseLessons.sectionList.size) {
                if (lessonIndex < courseLessons.sectionList[sectionIndex].lessons.size) {
                    if (courseLessons.sectionList[sectionIndex].lessons[lessonIndex]
                            .lessonsVideoLink.trim { it <= ' ' }
                            .equals("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+", true)
                    ) {
                        // Both YouTube branches pass the untrimmed link, because playYoutubeVideo
                        // trims it itself.
                        playYoutubeVideo(courseLessons.sectionList[sectionIndex].lessons[lessonIndex].lessonsVideoLink)
                    } else if (courseLessons.sectionList[sectionIndex].lessons[lessonIndex]
                            .lessonsVideoLink.trim { it <= ' ' }.matches(
                                "^((?:https?:)?\\/\\/)?((?:www|m)\\.)?((?:youtube\\.com|youtu.be))(\\/(?:[\\w\\-]+\\?v=|embed\\/|v\\/)?)([\\w\\-]+)(\\S+)?\$".toRegex()
                            )
                    ) {
                        playYoutubeVideo(courseLessons.sectionList[sectionIndex].lessons[lessonIndex].lessonsVideoLink)
                    } else if (Patterns.WEB_URL.matcher(
                            courseLessons.sectionList[sectionIndex].lessons[lessonIndex]
                                .lessonsVideoLink.trim { it <= ' ' }
                        ).matches()
                    ) {
                        if (courseLessons.sectionList[sectionIndex].lessons[lessonIndex]
                                .lessonsVideoLink.substring(
                                    courseLessons.sectionList[sectionIndex].lessons[lessonIndex]
                                        .lessonsVideoLink.lastIndexOf(".")
                                ).equals(".mp4", true) || courseLessons.sectionList[sectionIndex].lessons[lessonIndex]
                                .lessonsVideoLink.substring(
                                    courseLessons.sectionList[sectionIndex].lessons[lessonIndex]
                                        .lessonsVideoLink.lastIndexOf(".")
                                ).equals(".mov", true)
                        ) {
                            // Any other web URL is played with ExoPlayer. For example, a link
                            // ending in ".mp4" or ".mov" takes this branch, and other extensions
                            // reach playExoVideo through the else branch.
                            playExoVideo(courseLessons.sectionList[sectionIndex].lessons[lessonIndex].lessonsVideoLink)
                        } else {
                            playExoVideo(courseLessons.sectionList[sectionIndex].lessons[lessonIndex].lessonsVideoLink)
                        }
                    } else {
                        // A lesson whose link is not a URL is skipped only when it also has no
                        // PDF. If it does have a PDF, playback stops here and the cursor stays on
                        // that lesson.
                        if (courseLessons.sectionList[sectionIndex].lessons[lessonIndex].lessonsPdf == null
                            || courseLessons.sectionList[sectionIndex].lessons[lessonIndex].lessonsPdf.equals(
                                "",
                                true
                            )
                        ) {
                            // Skipping happens by recursion, so each lesson skipped in a row adds
                            // one call before a playable lesson or the end is reached.
                            lessonIndex += 1
                            playNextLesson()
                        }
                    }
                } else {
                    // At the end of a section the cursor moves to the first lesson of the next
                    // section. For example, with sections of 2 and 3 lessons, when (0,1) ends the
                    // handler sets (0,2), which fails the lesson check, comes here and becomes
                    // (1,0).
                    sectionIndex = sectionIndex + 1
                    lessonIndex = INITIAL_INDEX
                    playNextLesson()
                }
            }
        } catch (e: Exception) {
            // Errors are logged and playback stops with the cursor where it was.
            AppLog.logError(e.localizedMessage)
        }
    }

    private fun loadLessons(){
        // The wait dialog opened here is dismissed in onCourseLessonsLoaded.
        AppUtils.showWaitDialog(this)
        // A new repository is created for each request, with this activity as its listener, so
        // CourseLessonsCallback delivers the result to onCourseLessonsLoaded.
        var courseRepository=CourseRepository(this)
        courseRepository.listener=this
        val courseInterface: CourseInterface = CourseRepository.courseInterface
        // Sends the API key, the form content type, the stored user id ("0" when none is saved),
        // courseId and an empty last argument.
        courseInterface.courseLessions(
            AppConstants.apiKey,
            "application/x-www-form-urlencoded",
            PrefsManager.getInstance().getString("USER_ID", "0"),
            courseId,
            ""
        ).enqueue(CourseLessonsCallback(courseRepository))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the app-wide switch is on, FLAG_SECURE blocks screenshots and screen recording of
        // this window. It is set before setContentView.
        if (AppApplication.restrictScreenshot) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        setContentView(R.layout.activity_lessons)
        try {

            //Linking views from the design
            var mainContainer = findViewById<LinearLayout>(R.id.mainContainer)
            // Every lookup is inside the try block. If one fails, the error is logged and the
            // lateinit fields after it stay unset.
            backButtonLayout = findViewById<RelativeLayout>(R.id.backBtnLayout)!!
            backButton = findViewById<ImageButton>(R.id.backBtn)!!

            var scrollView = findViewById<NestedScrollView>(R.id.scrollView)
            courseImage = findViewById<ImageView>(R.id.courseImg)!!
            videoLayout = findViewById<RelativeLayout>(R.id.videoLayout)!!
            playerView = findViewById<PlayerView>(R.id.videoView)!!
            bufferProgress = findViewById<ProgressBar>(R.id.bufferView)!!
            youtubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_player_view)!!
            // Stores the embedded player once it is ready, so playNextLesson can pause it between
            // lessons.
            youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    this@LessonsActivity.youTubePlayer=youTubePlayer
                }
            })
            // Registers the YouTube view as a lifecycle observer, so it receives this activity's
            // lifecycle events.
            lifecycle.addObserver(youtubePlayerView)
            courseNameText = findViewById<TextView>(R.id.txtCourseName)!!
            courseInfoImage = findViewById<ImageView>(R.id.courseInfoImg)!!
            durationText = findViewById<TextView>(R.id.txtDuration)!!
            courseExamLayout=findViewById<LinearLayout>(R.id.linearCourseExamView)!!
            giveExamText = findViewById<TextView>(R.id.txtGiveExam)!!
            viewResultsText = findViewById<TextView>(R.id.txtViewResults)!!
            divider= findViewById<View>(R.id.div)!!
            lessonsRecycler = findViewById<RecyclerView>(R.id.lessionRV)!!

                noDataText=findViewById<TextView>(R.id.txtNoData)!!



            //Setting up onClick for Buttons

            backButton.setOnClickListener(this)
            courseInfoImage.setOnClickListener(this)
            giveExamText.setOnClickListener(this)
            viewResultsText.setOnClickListener(this)

            AppUtils.setBoldFont(this,courseNameText)
            AppUtils.setRegularFont(this, durationText, noDataText)

            //Intial Setup of the UI
            AppUtils.hideViews(
                courseInfoImage,
                courseImage,
                videoLayout,
                noDataText,youtubePlayerView,
                courseNameText,
                durationText,divider,
                lessonsRecycler,courseExamLayout
            )

            // If either extra is missing or empty, its field keeps the empty default.
            if(intent.getStringExtra("courseId")!=null && !intent.getStringExtra("courseId").equals("")) {
                courseId = intent.getStringExtra("courseId")!!
            }

            if(intent.getStringExtra("isWorkshop")!=null && !intent.getStringExtra("isWorkshop").equals("")) {
                workshopFlag = intent.getStringExtra("isWorkshop")!!
            }
            // The fullscreen icon is part of the PlayerView controller layout, so it is looked up
            // inside playerView.
            fullscreenIcon = playerView.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
            fullscreenIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Switches between portrait with a player 200 dp tall and landscape immersive
                    // mode with the player filling its parent. isFullscreen records which mode is
                    // current.
                    if (isFullscreen) {
                        fullscreenIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@LessonsActivity,
                                R.drawable.ic_fullscreen_open
                            )
                        )
                        // Leaving fullscreen brings back the status and navigation bars.
                        this@LessonsActivity.window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_VISIBLE

                        if (supportActionBar != null) {
                            supportActionBar!!.show()
                        }
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        var defaultParams = playerView.layoutParams as RelativeLayout.LayoutParams

                        // Converts 200 dp to pixels; for example, a density of 3.0 gives a height
                        // of 600 px.
                        val portraitHeight = this@LessonsActivity.applicationContext.resources.displayMetrics.density * 200f
                        defaultParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                        defaultParams.height = portraitHeight.toInt()
                        playerView.layoutParams = defaultParams
                        isFullscreen=false
                    } else {
                        fullscreenIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@LessonsActivity,
                                R.drawable.ic_fullscreen_close
                            )
                        )
                        // Hides the status and navigation bars. With sticky immersive mode, a
                        // swipe shows them only briefly.
                        this@LessonsActivity.window.decorView.systemUiVisibility =
                           View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        if (supportActionBar != null) {
                            supportActionBar!!.hide()
                        }
                        // Forces landscape for as long as fullscreen lasts.
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        var defaultParams = playerView.layoutParams as RelativeLayout.LayoutParams
                        defaultParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                        defaultParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
                        playerView.layoutParams = defaultParams
                        isFullscreen=true
                    }
                }
            })
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }

    /**
     * After the default back handling, pauses any ExoPlayer and exits YouTube fullscreen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(playerView.player!=null) {
            (playerView.player as SimpleExoPlayer).playWhenReady = false
        }
        if (youtubePlayerView.isFullScreen()) {
            youtubePlayerView.exitFullScreen()
        }

    }

    /**
     * Lessons reload on every resume, so the exam and result buttons reflect the latest response.
     * playbackStarted keeps this from restarting the video.
     */
    override fun onResume() {
        super.onResume()
        try {
            loadLessons()
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.backBtn->{
                finish()
            }
            R.id.courseInfoImg->{
                var intent= Intent(this,CourseDetailsActivity::class.java)
                // Prefers the course id from the loaded lessons and falls back to the one from the
                // intent.
                intent.putExtra("courseId",if(courseLessons?.courseId == null) courseId else courseLessons?.courseId)
                intent.putExtra("isWorkshop",workshopFlag)
                startActivity(intent)
            }
            R.id.txtGiveExam->{
                // A non-empty examAlertMsg blocks the exam; the message is shown in an alert
                // instead.
                if(courseLessons.examAlertMsg!=null && !courseLessons.examAlertMsg.equals("")) {
                    AppUtils.showAlert(
                        this,
                        courseLessons.examAlertMsg,
                        "Alert"
                    )
                }else{
                    var intent = Intent(this, GiveExamActivity::class.java)
                    intent.putExtra("courseId", courseId)
                    startActivity(intent)
                }
            }
            R.id.txtViewResults->{
                var intent= Intent(this,ViewExamResultsActivity::class.java)
                intent.putExtra("courseId",courseId)
                startActivity(intent)
            }
        }
    }

    /**
     * Releases whatever ExoPlayer is still attached when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(playerView.player!=null) {
            (playerView.player as SimpleExoPlayer).release()
        }

    }

    /**
     * Pauses without releasing, so playback can continue from the same position later.
     */
    override fun onPause() {
        super.onPause()
        if(playerView.player!=null) {
            (playerView.player as SimpleExoPlayer).playWhenReady = false
        }
    }


    /**
     * Of the listener callbacks, only onCourseLessonsLoaded does any work on this screen; the
     * others have empty bodies.
     */
    override fun onCourseListLoaded(courseList: CourseListDO) {
    }

    override fun onCourseLessonsLoaded(lessons: CourseLessionsDO?) {
        // Closes the wait dialog opened in loadLessons.
        AppUtils.dismissProgress(this)
        try {
            // A null response throws here and is only logged, leaving the views as hidden as
            // onCreate set them.
            courseLessons = lessons!!
            AppUtils.showViews(divider,courseInfoImage)
            if(courseLessons.courseName!=null && !courseLessons.courseName.equals("")) {
                AppUtils.showViews(courseNameText)
                courseNameText.text = courseLessons.courseName
            }else{
                AppUtils.hideViews(courseNameText)
            }
            // The duration is shown only when the resource switch is "0" and both duration and
            // unit are non-empty, producing text such as "Duration : 6 Weeks".
            if(resources.getString(R.string.HIDE_COURSE_WORKSHOP_TIME).equals("0",true)) {
                if (courseLessons.duration != null && !courseLessons.duration.equals("") && courseLessons.durationUnit != null
                    && !courseLessons.durationUnit.equals("")) {
                    AppUtils.showViews(durationText)
                    durationText.text =
                        "Duration : " + courseLessons.duration + " " + courseLessons.durationUnit
                } else {
                    AppUtils.hideViews(durationText)
                }
            }else{
                AppUtils.hideViews(durationText)
            }
            // This first choice is then overridden by the check further down, which shows the
            // layout whenever either exam button is visible.
            if(workshopFlag.equals("0",true)) {
                AppUtils.showViews(courseExamLayout)
            }else{
                AppUtils.hideViews(courseExamLayout)
            }
            // Each exam button is shown only when its response flag equals "1", ignoring case.
            if(courseLessons.showViewExamBtn!=null && courseLessons.showViewExamBtn.equals("1",true)) {
                AppUtils.showViews(giveExamText)
            }else{
                AppUtils.hideViews(giveExamText)
            }
            if(courseLessons.showResultBtn!=null && courseLessons.showResultBtn.equals("1",true)) {
                AppUtils.showViews(viewResultsText)
            }else{
                AppUtils.hideViews(viewResultsText)
            }
            if(giveExamText.visibility==View.VISIBLE || viewResultsText.visibility==View.VISIBLE){
                AppUtils.showViews(courseExamLayout)
            }else{
                AppUtils.hideViews(courseExamLayout)
            }
            if (courseLessons.sectionList != null && courseLessons.sectionList.size > 0) {
                AppUtils.showViews(lessonsRecycler)
                // The adapter receives the section list and a LessonsActivityCallback wrapping
                // this activity.
                lessonsAdapter = SectionListAdapter(this,
                    courseLessons.sectionList,
                    LessonsActivityCallback(this))
                lessonsRecycler.setLayoutManager(LinearLayoutManager(this,RecyclerView.VERTICAL,false))
                // With nested scrolling off and a vertical manager, the list scrolls together with
                // the rest of the page inside the outer NestedScrollView.
                lessonsRecycler.setNestedScrollingEnabled(false)
                lessonsRecycler.setHasFixedSize(true)
                lessonsRecycler.setAdapter(lessonsAdapter)
            } else {
                AppUtils.showViews(noDataText)
            }

            // Only the first response starts playback, at section 0, lesson 0; later reloads leave
            // the cursor where it is.
            if(!playbackStarted) {
                playNextLesson()
                playbackStarted = true
            }
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }

    override fun onCourseDetailsLoaded(courseDetails: CourseDetailsDO?) {

    }

    override fun onAttendanceAdded(response: BaseResponseDO?) {

    }

    override fun onExamQuestionsLoaded(examQuestions: CourseExamQuestionsListDO) {

    }

    override fun onExamResultLoaded(examResult: CustomerExamResultDO) {

    }

    override fun onProgramListLoaded(programList: ProgramListDO) {

    }

    override fun onCourseResultsLoaded(results: CourseResultsListDO) {

    }

    override fun onBuyCourseLoaded(buyCourse: BuyCourseDO) {

    }

    override fun onError(message: String) {

    }

    override fun onPaymentStatusLoaded(paymentStatus: PaymentStatusDO) {

    }

    /**
     * INITIAL_INDEX is the lesson index each new section starts from.
     */
    companion object {
        const val INITIAL_INDEX = 0
    }
}
