/*
 * Shows one recipe's name, food type, preparation time, calories and macros, image, video, PDF
 * link and notes, taken from a DietList. onCreate binds the views and hides every content view,
 * then reads a DietList passed in the intent as "recipeData" or, failing that, shows a wait dialog
 * and requests the recipe by recipeId through DietService with this activity as its listener. Both
 * paths end in bindRecipe, which needs recipe set and decides per field what to show. For the
 * video, bindRecipe either starts the YouTube view or builds an ExoPlayer kept only in
 * videoView.player, which onPause, onBackPressed and onDestroy read back from there. A separate
 * isFullscreen flag tracks the ExoPlayer fullscreen toggle, while the YouTube view keeps its own
 * fullscreen state.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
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
import com.zaldeto.arccustomerapp.R
import com.zaldeto.arccustomerapp.application.AppApplication
import com.zaldeto.arccustomerapp.model.diet.DietCategoryDO
import com.zaldeto.arccustomerapp.model.diet.DietItemListDO
import com.zaldeto.arccustomerapp.model.diet.DietList
import com.zaldeto.arccustomerapp.model.diet.DietPlanAnalysisDO
import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO
import com.zaldeto.arccustomerapp.model.diet.RecordMealItemDO
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO
import com.zaldeto.arccustomerapp.utils.AppConstants
import com.zaldeto.arccustomerapp.utils.AppLog
import com.zaldeto.arccustomerapp.utils.AppUtils
import com.zaldeto.arccustomerapp.utils.ViewVisibilityToggler
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.AddMealItemsCallback
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import java.util.regex.Pattern

/**
 * Acts as both the click listener for the back button, PDF label and icons and the DietListener
 * for the service calls made in onCreate; several listener methods are empty and others only
 * dismiss the progress dialog.
 */
open class RecipeDetailsActivity : AppCompatActivity(), View.OnClickListener,
    DietService.DietListener {
    lateinit var backButton: ImageButton
    lateinit var divider: View
    lateinit var recipeImage: ImageView
    lateinit var recipeName: TextView
    lateinit var timeText: TextView
    lateinit var descriptionText: TextView
    lateinit var descriptionLabel: TextView
    lateinit var viewPdfLabel: TextView
    lateinit var foodTypeIcon: ImageView
    lateinit var editIcon: ImageView
    lateinit var deleteIcon: ImageView
    lateinit var earnedLayout: LinearLayout
    lateinit var caloriesText: TextView
    lateinit var earnedCaloriesText: TextView
    lateinit var proteinText: TextView
    lateinit var proteinLabel: TextView
    lateinit var carbsText: TextView
    lateinit var carbsLabel: TextView
    lateinit var fatsText: TextView
    lateinit var fatsLabel: TextView
    lateinit var fibersText: TextView
    lateinit var fibersLabel: TextView
    /**
     * Set only when the "recipeId" extra is non-null and non-empty; otherwise it stays null and is
     * still passed as-is to recipeDetails.
     */
    var recipeId: String? = null
    /**
     * Filled either from the intent extra or from the first item of the fetched list; bindRecipe
     * and the PDF click both dereference it with !!, so it must be set before either runs.
     */
    var recipe: DietList? = null
    lateinit var navBarLayout: LinearLayout
    lateinit var videoLayout: RelativeLayout
    lateinit var videoView: PlayerView
    lateinit var youtubePlayerView: YouTubePlayerView
    lateinit var bufferProgress: ProgressBar
    lateinit var fullscreenIcon: ImageView
    @JvmField var screenHelper: ViewVisibilityToggler = ViewVisibilityToggler(this@RecipeDetailsActivity)
    /**
     * Tracks only the ExoPlayer fullscreen toggle wired up in onCreate; YouTube fullscreen is read
     * from youtubePlayerView.isFullScreen() instead.
     */
    var isFullscreen = false

    /**
     * The units fetched in onCreate are not kept; this callback only closes the progress dialog.
     */
    override fun onMealItemUnitsLoaded(response: MealItemUnitsDO) {
        AppUtils.dismissProgress(this@RecipeDetailsActivity)
    }

    override fun onFoodItemAdded(response: BaseResponseDO) {
    }

    override fun onRecordDeleted(response: BaseResponseDO) {
    }

    override fun onDietGoalAdded(response: BaseResponseDO) {
    }

    /**
     * Ignores the error text and shows a fixed toast, after closing the dialog opened before the
     * recipeDetails request.
     */
    override fun onApiError(error: String) {
        AppUtils.dismissProgress(this@RecipeDetailsActivity)
        AppUtils.showErrorToast(this@RecipeDetailsActivity, "Something went wrong...")
    }

    override fun onFoodItemDeleted(response: BaseResponseDO) {
    }

    override fun onDietDaysLoaded(response: MutableList<String>) {
    }

    override fun onMealLogged(response: RecordMealItemDO) {
    }

    /**
     * Binds only element INDEX_ZERO of the list; a null or empty list leaves recipe unchanged and
     * the views hidden as onCreate left them, and any exception, including a failed cast to
     * DietList, is swallowed without logging.
     */
    override fun onDietItemsLoaded(response: DietItemListDO) {
        AppUtils.dismissProgress(this@RecipeDetailsActivity)
        try {
            if (response.dietList != null) {
                if (response.dietList!!.size != 0) {
                    recipe = response.dietList!![INDEX_ZERO] as DietList
                    bindRecipe()
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Not an override, so this only runs when called directly; it closes the dialog and finishes
     * the activity.
     */
    fun onRecipeDeleted(response: BaseResponseDO) {
        AppUtils.dismissProgress(this@RecipeDetailsActivity)
        try {
            finish()
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }

    override fun onDietPlanAnalysed(response: DietPlanAnalysisDO) {
    }

    override fun onCategoriesLoaded(response: DietCategoryDO) {
        AppUtils.dismissProgress(this@RecipeDetailsActivity)
    }

    /**
     * Builds a SimpleExoPlayer with a default track selector and load control and attaches it to
     * videoView, which is the only place the player is kept. playWhenReady is set before prepare,
     * so playback starts on its own once enough data is buffered. Any exception is logged and
     * leaves the video layout shown but without a working player.
     */
    fun initVideoPlayer(videoURL: String) {
        try {
            AppUtils.showViews(videoView, videoLayout)
            val trackSelector = DefaultTrackSelector(this)
            val loadControl = DefaultLoadControl()
            val playerBuilder = SimpleExoPlayer.Builder(this)
            playerBuilder.setTrackSelector(trackSelector)
            playerBuilder.setLoadControl(loadControl)
            val player = playerBuilder.build()
            videoView.player = player
            player.playWhenReady = true
            // Default data source for a single progressive file, with a user agent built from the
            // "VideoPlayer" label.
            val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "VideoPlayer"))
            val extractorsFactory = DefaultExtractorsFactory()
            val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            // The true argument resets the playback position to the default start for this new
            // source.
            player.setMediaSource(mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(videoURL))), true)
            player.prepare()

            // Shows the spinner only in STATE_BUFFERING; every other state, whether idle, ready or
            // ended, hides it again.
            player.addListener(object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_BUFFERING) {
                        bufferProgress.animate()
                        bufferProgress.visibility = View.VISIBLE
                    } else {
                        bufferProgress.clearAnimation()
                        bufferProgress.visibility = View.GONE
                    }
                }
            })
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }

    /**
     * Extracts the video id with AppUtils.extractYoutubeId and works through a callback that fires
     * once the embedded player is ready, so the id is captured for later use.
     */
    fun initYouTubePlayer(youtubeURL: String) {
        try {
            val VideoId: String? = AppUtils.extractYoutubeId(youtubeURL)

            youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    if (VideoId != null) {
                        if (!VideoId.equals("", ignoreCase = true)
                        ) {
                            // The view is made visible only for a non-null, non-empty id.
                            AppUtils.showViews(youtubePlayerView)
                        }
                    }
                    // Starts the video at 0 seconds.
                    youTubePlayer.loadVideo(VideoId!!, 0f)

                    try {
                        // Registers a RecipeFullscreenListener built with this activity, in
                        // addition to the anonymous fullscreen listener registered in onCreate.
                        youtubePlayerView.addFullScreenListener(
                            RecipeFullscreenListener(this@RecipeDetailsActivity)
                        )
                    } catch (e: java.lang.Exception) {
                        AppLog.logError(e.getLocalizedMessage())
                    }
                }
            })

            youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}
                override fun onCurrentSecond(
                    youTubePlayer: YouTubePlayer,
                    currentSecond: Float
                ) {
                }

                override fun onReady(youTubePlayer: YouTubePlayer) {}
                override fun onStateChange(
                    youTubePlayer: YouTubePlayer,
                    state: PlayerConstants.PlayerState
                ) {
                }
            })
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }

    }

    /**
     * Applies fonts: semi-bold for the name and description label, regular for values and texts,
     * bold for the macro labels and earned calories. It is called once in onCreate before any data
     * arrives, since none of the fonts depend on the recipe.
     */
    fun setupLabels() {
        AppUtils.setSemiBoldFont(this@RecipeDetailsActivity, recipeName, descriptionLabel)
        AppUtils.setRegularFont(
            this@RecipeDetailsActivity,
            caloriesText,
            timeText,
            descriptionText,
            viewPdfLabel,
            proteinText,
            carbsText,
            fatsText,
            fibersText,
            caloriesText
        )
        AppUtils.setBoldFont(
            this@RecipeDetailsActivity,
            proteinLabel,
            carbsLabel,
            fatsLabel,
            fibersLabel,
            earnedCaloriesText
        )
    }

    /**
     * Fills the screen from recipe. Each field is shown only when its value is non-null and
     * non-empty, and is otherwise hidden or given a "0" placeholder. The whole body sits in one
     * try, so an exception (for example a null recipe failing the !! below) is logged and leaves
     * the remaining views as onCreate left them, hidden.
     */
    fun bindRecipe() {
        try {
            val data = recipe!!
            AppUtils.showViews(recipeName)
            recipeName.text = data.getItemName()
            // The food-type icon is considered only when the HIDE_RECIPE_FOOD_TYPE string resource
            // equals "0"; any other value hides it. An isVeg value of "1" gives the veg icon, and
            // any other non-null value, such as "0", gives the non-veg icon.
            if (getResources().getString(R.string.HIDE_RECIPE_FOOD_TYPE).equals(
                    "0",
                    ignoreCase = true
                )
            ) {
                if (data.getIsVeg() != null) {
                    AppUtils.showViews(foodTypeIcon)
                    if (data.getIsVeg().equals("1", ignoreCase = true)) {
                        foodTypeIcon.setImageResource(R.drawable.vegetarian_food_icon)
                    } else {
                        foodTypeIcon.setImageResource(R.drawable.non_vegetarian_food_icon)
                    }
                } else {
                    AppUtils.hideViews(foodTypeIcon)
                }
            } else {
                AppUtils.hideViews(foodTypeIcon)
            }
            // Null, "" and "0" hide the line; for example "15" shows "Preparation time: 15 Mins".
            if ((data.getPrepTime() != null) && (!data.getPrepTime().equals(
                    "",
                    ignoreCase = true
                )
                        ) && (!data.getPrepTime().equals("0", ignoreCase = true))
            ) {
                AppUtils.showViews(timeText)
                timeText.setText("Preparation time: " + data.getPrepTime() + " Mins")
            } else {
                AppUtils.hideViews(timeText)
            }

            // Visibility of the calories block comes from the app-wide flag alone, regardless of
            // the recipe's values.
            if (AppApplication.showCaloriesBreakdown) {
                AppUtils.showViews(earnedLayout)
            } else {
                AppUtils.hideViews(earnedLayout)
            }
            // Null, "", "0" and "0.0" all display "0 Kcal", while "250" displays "250 Kcal"; a
            // value such as "0.00" matches none of these checks and is shown as written.
            if ((data.getCalories() != null) && (!data.getCalories().equals(
                    "",
                    ignoreCase = true
                )
                        ) && (!data.getCalories().equals("0", ignoreCase = true)) && (!data.getCalories().equals("0.0", ignoreCase = true))
            ) {
                earnedCaloriesText.setText(data.getCalories() + " Kcal")
            } else {
                earnedCaloriesText.setText("0" + " Kcal")
            }

            // This and the three macro blocks below fall back to "0 gm" only for null or empty
            // values; any other string is shown with " gm" appended, for example "12.5" becomes
            // "12.5 gm".
            if ((data.getProtiensInGms() != null) && (!data.getProtiensInGms()
                    .equals("", ignoreCase = true))
            ) {
                proteinText.setText(data.getProtiensInGms() + " gm")
            } else {
                proteinText.setText("0" + " gm")
            }

            if ((data.getCarbsInGms() != null) && (!data.getCarbsInGms().equals(
                    "",
                    ignoreCase = true
                ))
            ) {
                carbsText.setText(data.getCarbsInGms() + " gm")
            } else {
                carbsText.setText("0" + " gm")
            }

            if ((data.getFatsInGms() != null) && (!data.getFatsInGms().equals(
                    "",
                    ignoreCase = true
                ))
            ) {
                fatsText.setText(data.getFatsInGms() + " gm")
            } else {
                fatsText.setText("0" + " gm")
            }

            if ((data.getFibersInGms() != null) && (!data.getFibersInGms().equals(
                    "",
                    ignoreCase = true
                ))
            ) {
                fibersText.setText(data.getFibersInGms() + " gm")
            } else {
                fibersText.setText("0" + " gm")
            }


            // The image is hidden when the link is null, empty, or, once trimmed, equal ignoring
            // case to the fixed base path, so that a bare base path with nothing after it is not
            // loaded.
            if ((data.getImage() != null) && (!data.getImage().equals(
                    "",
                    ignoreCase = true
                ))
                && (!data.getImage()!!.trim().equals(
                    "https://www.media-server.example/static/",
                    ignoreCase = true
                ))
            ) {
                AppUtils.showViews(recipeImage)
                AppUtils.loadImage(this@RecipeDetailsActivity, recipeImage, data.getImage()!!)
            } else {
                AppUtils.hideViews(recipeImage)
            }
            // Decides which player to start: YouTube-style links go to initYouTubePlayer, and
            // other web URLs ending in .mp4 or .mov go to initVideoPlayer.
            if ((data.getVideoLink() != null) && (!data.getVideoLink().equals(
                    "",
                    ignoreCase = true
                ))
            ) {
                if (data.getVideoLink()!!.trim().equals(
                        "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+",
                        ignoreCase = true
                    )
                ) {
                    initYouTubePlayer(data.getVideoLink()!!)
                } else if (Pattern.matches(
                        "^((?:https?:)?\\/\\/)?((?:www|m)\\.)?((?:youtube\\.com|youtu.be))(\\/(?:[\\w\\-]+\\?v=|embed\\/|v\\/)?)([\\w\\-]+)(\\S+)?$",
                        data.getVideoLink()!!.trim()
                    )
                ) {
                    initYouTubePlayer(data.getVideoLink()!!)
                } else if (Patterns.WEB_URL.matcher(data.getVideoLink()!!.trim()).matches()) {
                    if (data.getVideoLink()!!.substring(data.getVideoLink()!!.lastIndexOf("."))
                            .equals(".mp4", ignoreCase = true)
                        || data.getVideoLink()!!.substring(data.getVideoLink()!!.lastIndexOf("."))
                            .equals(".mov", ignoreCase = true)
                    ) {
                        initVideoPlayer(data.getVideoLink()!!)
                    }
                }
                // The image is hidden whenever a video link is present, even if none of the
                // branches above started a player.
                AppUtils.hideViews(recipeImage)
            } else {
                // With no video link, both player areas stay hidden.
                AppUtils.hideViews(videoLayout, youtubePlayerView)
            }
            if ((data.getPdfLink() != null) && (!data.getPdfLink().equals(
                    "",
                    ignoreCase = true
                ))
            ) {
                // The label gets fixed text; opening the PDF itself happens in onClick.
                AppUtils.showViews(viewPdfLabel)
                viewPdfLabel.setText("View recipe pdf")
            } else {
                AppUtils.hideViews(viewPdfLabel)
            }
            // The notes and their label are shown or hidden together.
            if ((data.getNotes() != null) && (!data.getNotes().equals("", ignoreCase = true))) {
                AppUtils.showViews(descriptionLabel, descriptionText)
                descriptionText.setText(data.getNotes())
            } else {
                AppUtils.hideViews(descriptionLabel, descriptionText)
            }
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }


    /**
     * Pauses ExoPlayer first, relying on it being the SimpleExoPlayer set in initVideoPlayer. If
     * YouTube is in fullscreen, the back press only leaves fullscreen and is consumed; otherwise
     * the default back handling runs. The ExoPlayer isFullscreen flag is not checked here.
     */
    override fun onBackPressed() {
        if (videoView.player != null) {
            (videoView.player as SimpleExoPlayer).playWhenReady = false
        }
        if (youtubePlayerView.isFullScreen()) {
            youtubePlayerView.exitFullScreen()
            return
        }
        super.onBackPressed()
    }

    /**
     * Only the back button and the PDF label have branches here. The PDF label is visible only
     * after bindRecipe ran with a recipe, which keeps recipe!! from failing. The link opens in
     * ArcWebViewActivity with "url" and "contentType" extras.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.backBtn -> {
                finish()
            }
            R.id.lblViewPdf -> {
                if ((recipe!!.pdfLink != null) && (!recipe!!.pdfLink.equals(
                        "",
                        ignoreCase = true
                    ))
                ) {
                    val i = Intent(this@RecipeDetailsActivity, ArcWebViewActivity::class.java)
                    i.putExtra("url", recipe!!.pdfLink)
                    i.putExtra("contentType", "application/pdf")
                    startActivity(i)
                }
            }
        }
    }

    /**
     * Sets up the window, views and data source in order: secure flag, layout, view lookups,
     * listeners, hiding, fonts, then the intent or network data, the side fetches and the
     * fullscreen wiring. An exception anywhere, such as a missing view id failing a !!, is logged
     * and skips every later step.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE is set before the content is shown when the app-wide restriction is on,
        // which blocks screenshots of this screen.
        if (AppApplication.restrictScreenshot) {
            this.getWindow()
                .setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
        }
        setContentView(R.layout.activity_recipe_details)
        try {
            val mainLayout = findViewById<LinearLayout>(R.id.mainContainer)!!
            this.navBarLayout = findViewById<LinearLayout>(R.id.navBarLayout)!!
            this.backButton = findViewById<ImageButton>(R.id.backBtn)!!
            val scrollView = findViewById<NestedScrollView>(R.id.scrollView)!!
            this.recipeImage = findViewById<ImageView>(R.id.woImg)!!
            this.videoLayout = findViewById<RelativeLayout>(R.id.videoLayout)!!
            this.videoView = findViewById<PlayerView>(R.id.videoView)!!
            this.bufferProgress = findViewById<ProgressBar>(R.id.bufferView)!!
            this.youtubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_player_view)!!
            youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                }
            })
            // Lets the YouTube view receive this activity's lifecycle events.
            lifecycle.addObserver(youtubePlayerView)
            this.divider = findViewById<View>(R.id.div)!!
            this.foodTypeIcon = findViewById<ImageView>(R.id.imgFoodType)!!
            this.recipeName = findViewById<TextView>(R.id.lblRecipeName)!!
            this.editIcon = findViewById<ImageView>(R.id.imgEdit)!!
            this.deleteIcon = findViewById<ImageView>(R.id.imgDelete)!!
            this.timeText = findViewById<TextView>(R.id.lblTime)!!
            this.earnedLayout = findViewById<LinearLayout>(R.id.earnedLinear)!!
            this.caloriesText = findViewById<TextView>(R.id.lblCalories)!!
            this.earnedCaloriesText = findViewById<TextView>(R.id.lblEarnedCalories)!!
            this.proteinText = findViewById<TextView>(R.id.txtProtein)!!
            this.proteinLabel = findViewById<TextView>(R.id.lblProtein)!!
            this.carbsText = findViewById<TextView>(R.id.txtCarbs)!!
            this.carbsLabel = findViewById<TextView>(R.id.lblCarbs)!!
            this.fatsText = findViewById<TextView>(R.id.txtFats)!!
            this.fatsLabel = findViewById<TextView>(R.id.lblFats)!!
            this.fibersText = findViewById<TextView>(R.id.txtFibers)!!
            this.fibersLabel = findViewById<TextView>(R.id.lblFibers)!!
            this.viewPdfLabel = findViewById<TextView>(R.id.lblViewPdf)!!
            this.descriptionLabel = findViewById<TextView>(R.id.lblDescription)!!
            this.descriptionText = findViewById<TextView>(R.id.txtDescription)!!
            backButton.setOnClickListener(this)
            viewPdfLabel.setOnClickListener(this)
            editIcon.setOnClickListener(this)
            deleteIcon.setOnClickListener(this)
            // All content views start hidden so that only fields bindRecipe finds data for become
            // visible; bindRecipe never shows the divider, and videoLayout is shown only by
            // initVideoPlayer.
            AppUtils.hideViews(
                recipeImage,
                videoLayout,
                youtubePlayerView,
                divider,
                foodTypeIcon,
                recipeName,
                descriptionLabel,
                descriptionText,
                timeText,
                viewPdfLabel,
                earnedLayout
            )
            setupLabels()
            if ((getIntent().getStringExtra("recipeId") != null) && (!getIntent()
                    .getStringExtra("recipeId").equals("", ignoreCase = true))
            ) {
                recipeId = getIntent().getStringExtra("recipeId")
            }
            // A serialized recipe in the intent takes priority and avoids any request; otherwise
            // the wait dialog is shown and closed later by listener callbacks such as
            // onDietItemsLoaded or onApiError.
            if (getIntent().getSerializableExtra("recipeData") != null) {
                recipe = getIntent().getSerializableExtra("recipeData") as DietList
            } else {
                AppUtils.showWaitDialog(this@RecipeDetailsActivity)
                val db = DietService(this@RecipeDetailsActivity)
                db.listener = this@RecipeDetailsActivity
                // Sends the API key, a form-encoded content type and recipeId, which may be null,
                // with the response handled by an AddMealItemsCallback wrapping this service.
                DietService.dietApi.recipeDetails(
                    AppConstants.apiKey,
                    "application/x-www-form-urlencoded",
                    recipeId
                ).enqueue(AddMealItemsCallback(db))
            }
            // In the fetch branch recipe is normally still null at this point, so binding waits
            // for onDietItemsLoaded.
            if (recipe != null) {
                bindRecipe()
            }
            // Two separate DietService instances, each reporting to this activity, request units
            // and categories; their callbacks here only dismiss the progress dialog.
            val db = DietService(this@RecipeDetailsActivity)
            db.listener = this@RecipeDetailsActivity
            db.fetchMealItemUnits()
            val cdb = DietService(this@RecipeDetailsActivity)
            cdb.listener = this@RecipeDetailsActivity
            cdb.fetchCategories()
            // The icon is looked up inside videoView's controller layout, not the activity layout.
            fullscreenIcon = videoView.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!

            // Toggles ExoPlayer fullscreen around isFullscreen. Leaving fullscreen restores the
            // visible system UI, the action bar, portrait orientation and a fixed height; entering
            // it uses immersive sticky fullscreen with hidden navigation, hides the action bar,
            // forces landscape and fills the parent. Both branches cast the layout params to
            // RelativeLayout.LayoutParams, so videoView must sit in a RelativeLayout.
            fullscreenIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (isFullscreen) {
                        fullscreenIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@RecipeDetailsActivity,
                                R.drawable.ic_fullscreen_open
                            )
                        )
                        val decorView = window.decorView
                        val uiOptions = View.SYSTEM_UI_FLAG_VISIBLE
                        decorView.systemUiVisibility = uiOptions
                        if (supportActionBar != null) {
                            supportActionBar!!.show()
                        }
                        this@RecipeDetailsActivity.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        val params =
                            this@RecipeDetailsActivity.videoView.layoutParams as RelativeLayout.LayoutParams
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        val metrics = applicationContext.resources.displayMetrics
                        val marginDp =
                            200f // for 200dp
                        // Converts dp to pixels: at density 3.0 the height becomes 600 px, and at
                        // 2.625 it becomes 525 px, with toInt truncating any fraction.
                        params.height = (metrics.density * marginDp).toInt()
                        this@RecipeDetailsActivity.videoView.layoutParams = params
                        isFullscreen = false
                    } else {
                        fullscreenIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@RecipeDetailsActivity,
                                R.drawable.ic_fullscreen_close
                            )
                        )
                        val decorView = window.decorView
                        val uiOptions =
                            (View.SYSTEM_UI_FLAG_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                        decorView.systemUiVisibility = uiOptions
                        if (supportActionBar != null) {
                            supportActionBar!!.hide()
                        }

                        this@RecipeDetailsActivity.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                        val params =
                            this@RecipeDetailsActivity.videoView.layoutParams as RelativeLayout.LayoutParams
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                        this@RecipeDetailsActivity.videoView.layoutParams = params

                        isFullscreen = true
                    }
                }
            })

            // On enter, adds FLAG_FULLSCREEN, sets the view height to WRAP_CONTENT and forces
            // landscape. On exit, clears the flag, sets the height to MATCH_PARENT and returns to
            // portrait. Each handler then also calls the view's own enter or exit method.
            youtubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
                override fun onYouTubePlayerExitFullScreen() {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    youtubePlayerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    youtubePlayerView.exitFullScreen()
                }

                override fun onYouTubePlayerEnterFullScreen() {
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    youtubePlayerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    youtubePlayerView.enterFullScreen()
                }
            })
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }

    /**
     * Closes any open dialog, then stops, releases and clears the player so its resources are
     * freed and later code sees no player.
     */
    public override fun onDestroy() {
        super.onDestroy()
        AppUtils.dismissProgress(this@RecipeDetailsActivity)
        if (videoView.player != null) {
            (videoView.player as SimpleExoPlayer).stop()
            (videoView.player as SimpleExoPlayer).release()
            videoView.player = null
        }
    }

    /**
     * Only pauses, keeping the player and its position; nothing shown here sets playWhenReady back
     * to true on return.
     */
    public override fun onPause() {
        super.onPause()
        if (videoView.player != null) {
            (videoView.player as SimpleExoPlayer).playWhenReady = false
        }
    }

    /**
     * Index of the single list item that onDietItemsLoaded binds.
     */
    companion object {
        const val INDEX_ZERO: Int = 0
    }

}
