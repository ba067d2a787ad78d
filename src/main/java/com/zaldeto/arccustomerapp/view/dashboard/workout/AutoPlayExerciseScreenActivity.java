/*
 * Shows one workout exercise at a time with its demo media and lets the member log sets against
 * the current fitness center check-in. onCreate reads either an exercise list or a single exercise
 * from the intent; showWorkoutAt picks a 1-based position and bindWorkout shows the media, then
 * asks WorkoutRepository for that exercise's logs. Results arrive as EventBus events: the
 * ExercisesLogDO subscriber fills the unit lists and, depending on the set type, shows either a
 * one-tap log toggle or a set table built by setupSetTypes, configureSetTypeLayout and
 * setupSetLogAdapter. Saving a set first stores its values in fields, checks in when there is no
 * check-in id, then calls addSetToLog, and each BaseResponseDO reply reloads the logs. Checkout
 * clears the shared AppApplication session state and opens CheckoutActivity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.model.workout.CheckoutDO;
import com.zaldeto.arccustomerapp.model.workout.RecordDO;
import com.zaldeto.arccustomerapp.model.workout.WorkoutDO;
import com.zaldeto.arccustomerapp.model.workout.logs.ExercisesLogDO;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.ViewVisibilityToggler;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.WorkoutSetLogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters.WorkoutLogAdapter;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import androidx.core.content.ContextCompat;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AutoPlayExerciseScreenActivity extends AppCompatActivity implements View.OnClickListener, WorkoutRepository.RecordCallback, WeightAddBottomSheet.WeightSubmitListener {

    public static final int INITIAL_INDEX = 0;
    public CardView setTypeLayout;
    public TextView selectedTypeText, distanceTimeLabel, prLabel, prDateText, prInfoText,
            prRepsLabel, prWeightLabel, prRmText, weightText, lastLogDateText, lastLogTitleText, lastLogDetailsText,
            addSetText,
            noSetFoundText, singleLabel, unitLabel,
            setLabel, setWeightLabel, setWeightUnitLabel, setRepsLabel, setTimeLabel, setDistanceLabel, calorieLabel,
            onlyRepsSetLabel,
            onlyRepsLabel, onlyTimeLabel, onlyTimeUnitLabel, timeDistanceLabel, primaryDistanceLabel, paceLabel, secondaryDistanceLabel,
            timePaceLabel, exerciseNameLabel,
            exerciseRepsLabel, excNameLabel, excTimeLabel, excTimeAddLabel, excRepsTLabel, excTimeRLabel,
            excNameRtLabel, excRtAddLabel, excNameWtrtLabel, excRepsWttLabel, excTimeWtrLabel, excNameWeightRtLabel;
    /**
     * Shown only by bindWorkout's image/gif branch on the last exercise of the list.
     * initVideoPlayer hides it whenever a video is bound.
     */
    public Button finishWorkoutButton;
    public Spinner timeSpinner, distanceSpinner, caloriesSpinner;

    /**
     * Exercise currently on screen. It comes from the "exerciseData" extra in single mode, or from
     * showWorkoutAt in auto-play mode. The exerciseInfoBtn tap reads its exercise id.
     */
    public WorkoutDO workout;
    /**
     * Set by bindWorkout when the workout's flag equals "1". When false, the ExercisesLogDO
     * subscriber shows the one-tap log toggle instead of the set table.
     */
    public boolean isSingleExercise = false;
    /**
     * Read from the intent. When true, a list is walked with previous/next and the elapsed timer
     * may run. Back and the back button then ask to stop the workout and check out, instead of
     * just closing the screen.
     */
    public boolean canAutoPlay = false;
    /**
     * True from bindWorkout until a BaseResponseDO arrives. While it is true,
     * loadWorkoutLogDetails keeps the loading spinner visible.
     */
    public boolean isDataLoading = false;
    public List<WorkoutDO> exercises = new ArrayList<>();
    /**
     * 1-based position in exercises. The next/previous taps change it before calling
     * showWorkoutAt, and bindWorkout compares it with exercises.size() to decide whether the
     * finish button appears.
     */
    public int currentIndex = 1;
    public ViewVisibilityToggler visibilityToggler = new ViewVisibilityToggler(this);
    public RelativeLayout multiExerciseChildLayout, videoLayout, navBarLayout, previousNextLayout;
    /**
     * fullscreenIcon is looked up inside the ExoPlayer controller layout in onCreate. It may stay
     * null, so enterFullscreen and exitFullscreen check it before swapping its drawable.
     */
    public ImageView fullscreenIcon, workoutImage, workoutGif, multiExerciseLogButton, exerciseInfoButton, timerImage;
    public ImageButton backButton;
    public PlayerView videoView;
    public LinearLayout lastLogLayout, multiExerciseLogLayout, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader,
            combinationHeader, singleHeader, exerciseRepsHeader, exerciseTimeHeader,
            exerciseRepsTimeHeader, onlyTimeHeader, timeDistanceHeader, onlyRepsHeader, weightRepsHeader, defaultUnitLayout, prLayout, exerciseWeightRepsTimeHeader;
    public TextView previousLabel, nextLabel, notesLabel, multiExerciseLogText, titleLabel, navBarTitle, exerciseTitleLabel;
    public ProgressBar bufferView;
    public RecyclerView lastLogRecycler, setRecycler;
    public CardView lastLogCard;

    // Exo player
    public ExoPlayer player;
    /**
     * Flipped only by enterFullscreen and exitFullscreen. The icon's click handler reads it to
     * choose which of the two to call.
     */
    public boolean isFullscreen = false;
    /**
     * Record id of the logged entry behind the one-tap toggle. When it is non-empty, a tap on
     * multiExerciseChildLayout offers to delete that record; when it is empty, the tap logs a new
     * entry.
     */
    public String recordId = "";
    public SpinKitView spinKitView;
    /**
     * Latest logs response. It is replaced on each ExercisesLogDO event and then changed in place:
     * blank SetLogDO rows are padded in, and entries of another set type are removed. It is null
     * until the first response arrives.
     */
    public ExercisesLogDO exerciseLog;

    // Variables for setting up exerciseLogList
    public String setType = "", timeValue = "", timeUnit = "", distanceValue = "", speedValue = "",
            distanceUnit = "", calorieUnit = "", notes = "", secondaryDistance = "", secondaryDistanceUnit = "", speedUnit = "",
            paceValue = "", paceUnit = "", extraNote = "", setNote = "", weightValue = "", repsValue = "",
            repsUnit = "", weightUnit = "", recordValue = "";

    /**
     * Set only when setType is found in setTypeCodes inside setupSetTypes. It drives the unit
     * checks in onSaveSet, the choice of distance bottom sheet, the padding rules, and is handed
     * to the set adapter.
     */
    public String setTypeCode = "";
    /**
     * exerciseId and customerWorkoutId come from the bound workout; checkInId comes from the
     * intent or the app-wide session. All three are sent when fetching logs. An empty checkInId
     * means the user has to check in before a set can be saved.
     */
    public String exerciseId = "", customerWorkoutId = "", checkInId = "";

    /**
     * Parallel name/value lists filled by populateUnitSpinners, where index i of a names list
     * matches index i of its values list. Index 0 is a placeholder, so setUnitSelections falls
     * back to index 1, the first unit the server sent.
     */
    public ArrayList<String> timeNames = new ArrayList<>();
    public ArrayList<String> timeValues = new ArrayList<>();
    public ArrayList<String> distanceNames = new ArrayList<>();
    public ArrayList<String> distanceValues = new ArrayList<>();
    public ArrayList<String> caloriesNames = new ArrayList<>();
    public ArrayList<String> caloriesValues = new ArrayList<>();
    public ArrayList<String> speedNames = new ArrayList<>();
    public ArrayList<String> poundageNames = new ArrayList<>();
    public ArrayList<String> poundageValues = new ArrayList<>();

    /**
     * Filled in pairs by setupSetTypes: the label at index i describes the code at index i, and
     * indexOf on the codes finds the matching label.
     */
    public ArrayList<String> setTypeLabels = new ArrayList<>();
    public ArrayList<String> setTypeCodes = new ArrayList<>();

    /**
     * Read from the intent. The value "assessment" pads the set table with one blank row instead
     * of three and hides the add-set link.
     */
    public String screenType = "";
    /**
     * Default units handed to WorkoutSetLogAdapter when it is built. setUnitSelections sets the
     * time, distance and calorie pairs, and configureSetTypeLayout sets the poundage and time
     * pairs for code 21.
     */
    public String poundageUnitName = "", poundageUnitValue = "";
    public String timeUnitName = "", timeUnitValue = "";
    public String distanceUnitName = "", distanceUnitValue = "";
    public String caloriesUnitName = "", caloriesUnitValue = "";

    /**
     * Rebuilt by every setupSetLogAdapter call. The add-set tap calls notifyDataSetChanged on it
     * after appending a row to exerciseLog's current logs.
     */
    public WorkoutSetLogAdapter setLogAdapter;

    /**
     * The YouTube view plays links that are neither an in-app video nor a third-party video.
     * youTubePlayer is the ready player handed back by the view, and it stays null until that
     * callback fires.
     */
    public YouTubePlayerView youTubePlayerView;
    public YouTubePlayer youTubePlayer;
    /**
     * Every step of the elapsed timer is posted through this one handler, so onDestroy can cancel
     * the whole chain with a single removeCallbacksAndMessages(null).
     */
    private final Handler elapsedTimerHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app-wide flag is set, FLAG_SECURE keeps this window's content out of
        // screenshots and out of non-secure displays.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_auto_play_exercise_screen);
        // A single try wraps all view binding and intent parsing. Any exception is only logged,
        // which can leave the screen partly set up.
        try {


            RelativeLayout mainLayout = findViewById(R.id.mainContainer);
            navBarLayout = findViewById(R.id.navBarLayout);
            navBarTitle = findViewById(R.id.navBarTitle);
            timerImage = findViewById(R.id.timerImg);
            exerciseInfoButton = findViewById(R.id.exerciseInfoBtn);
            backButton = findViewById(R.id.backBtn);

            NestedScrollView mainScrollView = findViewById(R.id.scrollView);
            workoutImage = findViewById(R.id.woImg);
            workoutGif = findViewById(R.id.woGif);
            videoLayout = findViewById(R.id.videoLayout);
            videoView = findViewById(R.id.videoView);
            bufferView = findViewById(R.id.bufferView);
            youTubePlayerView = findViewById(R.id.youtube_player_view);
            // Keeps the ready player so showWorkoutAt can pause it when switching exercises.
            youTubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
                @Override
                public void onYouTubePlayer(YouTubePlayer initializedYouTubePlayer) {
                    AutoPlayExerciseScreenActivity.this.youTubePlayer = initializedYouTubePlayer;
                }
            });
            // Registers the YouTube view as a lifecycle observer of this activity. onPause itself
            // only pauses the ExoPlayer.
            getLifecycle().addObserver(youTubePlayerView);
            previousNextLayout = findViewById(R.id.previousNextLayout);
            previousLabel = findViewById(R.id.lblPrevious);
            nextLabel = findViewById(R.id.lblNext);
            exerciseTitleLabel = findViewById(R.id.lblExerciseName);
            titleLabel = findViewById(R.id.lblTitle);
            notesLabel = findViewById(R.id.lblNotes);
            spinKitView = findViewById(R.id.spinKitView);
            prLayout = findViewById(R.id.prLayout);
            ImageView prImage = findViewById(R.id.prImg);
            TextView viewPrText = findViewById(R.id.viewPrLbl);
            prLabel = findViewById(R.id.prLbl);
            prDateText = findViewById(R.id.prDateTxt);
            prInfoText = findViewById(R.id.prInfo);
            prRepsLabel = findViewById(R.id.prRepsLbl);
            prRmText = findViewById(R.id.prRmTxt);
            prWeightLabel = findViewById(R.id.prWeightLbl);
            weightText = findViewById(R.id.weightTxt);
            multiExerciseLogLayout = findViewById(R.id.multiExerciseLogLay);
            multiExerciseChildLayout = findViewById(R.id.multiExerciseChildLayout);
            multiExerciseLogText = findViewById(R.id.multiExerciseLogTxt);
            multiExerciseLogButton = findViewById(R.id.multiExerciseLogBtn);
            TextView addMultiExerciseLogText = findViewById(R.id.multiExerciseLogInfoL);
            defaultUnitLayout = findViewById(R.id.defaultUnitLayout);
            unitLabel = findViewById(R.id.lblUnit);
            timeSpinner = findViewById(R.id.spTime);
            distanceSpinner = findViewById(R.id.spDistance);
            caloriesSpinner = findViewById(R.id.spCalories);
            setTypeLayout = findViewById(R.id.setTypeLayout);
            selectedTypeText = findViewById(R.id.txtSelectedType);
            weightRepsHeader = findViewById(R.id.weightRepsHeader);
            setLabel = findViewById(R.id.setLbl);
            setWeightLabel = findViewById(R.id.setWeightLbl);
            setWeightUnitLabel = findViewById(R.id.setWeightUnitLbl);
            setRepsLabel = findViewById(R.id.setRepsLbl);
            TextView setRepsSetWeightLabel = findViewById(R.id.weightRepsLbl);
            timeDistanceHeader = findViewById(R.id.timeDistanceHeader);
            setTimeLabel = findViewById(R.id.setTimeLbl);
            setDistanceLabel = findViewById(R.id.setDistanceLbl);
            calorieLabel = findViewById(R.id.calorieLbl);
            TextView declarationTimeDistance = findViewById(R.id.timeDistanceAddLbl);
            onlyRepsHeader = findViewById(R.id.onlyRepsHeader);
            onlyRepsSetLabel = findViewById(R.id.onlyRepsSetLbl);
            onlyRepsLabel = findViewById(R.id.onlyRepsLbl);
            TextView declarationOnlyReps = findViewById(R.id.onlyRepsAddLbl);
            onlyTimeHeader = findViewById(R.id.onlyTimeHeader);
            onlyTimeLabel = findViewById(R.id.onlyTimeLbl);
            onlyTimeUnitLabel = findViewById(R.id.onlyTimeUnitLbl);
            TextView declarationTime = findViewById(R.id.onlyTimeAddLbl);
            exerciseRepsHeader = findViewById(R.id.exerciseRepsHeader);
            exerciseNameLabel = findViewById(R.id.exerciseNameLbl);
            exerciseRepsLabel = findViewById(R.id.exerciseRepsLbl);
            TextView declarationExerciseReps = findViewById(R.id.exerciseRepsAddLbl);
            exerciseTimeHeader = findViewById(R.id.exerciseTimeHeader);
            excNameLabel = findViewById(R.id.excNameLbl);
            excTimeLabel = findViewById(R.id.excTimeLbl);
            excTimeAddLabel = findViewById(R.id.excTimeAddLbl);
            exerciseRepsTimeHeader = findViewById(R.id.exerciseRepsTimeHeader);
            excNameRtLabel = findViewById(R.id.excNameRTLbl);
            excRepsTLabel = findViewById(R.id.excRepsTLbl);
            excTimeRLabel = findViewById(R.id.excTimeRLbl);
            excRtAddLabel = findViewById(R.id.excRTAddLbl);
            exerciseWeightRepsTimeHeader = findViewById(R.id.exerciseWeightRepsTimeHeader);
            excNameWtrtLabel = findViewById(R.id.excNameWTRTLbl);
            excRepsWttLabel = findViewById(R.id.excRepsWTTLbl);
            excTimeWtrLabel = findViewById(R.id.excTimeWTRLbl);
            TextView excWtrtAddLabel = findViewById(R.id.excWTRTAddLbl);
            excNameWeightRtLabel = findViewById(R.id.excNameWeightRTLbl);
            distanceDistanceSpeedSetsHeader = findViewById(R.id.distanceDistanceSpeedSetsHeader);
            primaryDistanceLabel = findViewById(R.id.priDistanceLbl);
            secondaryDistanceLabel = findViewById(R.id.secDistanceLbl);
            TextView addSetLabelDdss = findViewById(R.id.setsLbl);
            distancePaceSetsHeader = findViewById(R.id.distancePaceSetsHeader);
            timeDistanceLabel = findViewById(R.id.timeDistanceLbl);
            paceLabel = findViewById(R.id.paceLbl);
            TextView addSetLabelDps = findViewById(R.id.setsPaceLbl);
            combinationHeader = findViewById(R.id.combinationHeader);
            distanceTimeLabel = findViewById(R.id.distanceTimeLbl);
            timePaceLabel = findViewById(R.id.timePaceLbl);
            TextView addSetLabelCombination = findViewById(R.id.combinationAddLbl);
            singleHeader = findViewById(R.id.singleHeader);
            singleLabel = findViewById(R.id.singleLbl);
            TextView addSetLabelSingle = findViewById(R.id.singleAddLbl);
            setRecycler = findViewById(R.id.rvSetDef);
            addSetText = findViewById(R.id.txtAddSet);
            noSetFoundText = findViewById(R.id.noSetFound);
            // Every set-table header, the unit row and the add-set link start hidden.
            // configureSetTypeLayout later shows only the ones that match the set type.
            AppUtils.hideViews(defaultUnitLayout, selectedTypeText, addSetText, weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, previousNextLayout, exerciseWeightRepsTimeHeader);
            AppUtils.hideViews(setTypeLayout, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText);

            lastLogLayout = findViewById(R.id.lastLogLayout);
            lastLogDetailsText = findViewById(R.id.txtLastLogDetails);
            lastLogCard = findViewById(R.id.lastLogCard);
            lastLogTitleText = findViewById(R.id.lastLogTitleTxt);
            lastLogDateText = findViewById(R.id.lastLogDateTxt);
            lastLogRecycler = findViewById(R.id.lastLogRV);
            finishWorkoutButton = findViewById(R.id.finishWorkoutBtn);

            // setup listeners
            backButton.setOnClickListener(this);
            exerciseInfoButton.setOnClickListener(this);
            multiExerciseChildLayout.setOnClickListener(this);
            addSetText.setOnClickListener(this);
            lastLogLayout.setOnClickListener(this);
            previousLabel.setOnClickListener(this);
            nextLabel.setOnClickListener(this);
            finishWorkoutButton.setOnClickListener(this);

            // Fonts are applied once, after all views are bound, because applyFonts reads the view
            // fields filled above.
            applyFonts();
            // Auto-play mode reads the whole list, cast unchecked to List<WorkoutDO>. Without this
            // extra, exercises stays the empty list and showWorkoutAt draws nothing.
            if (getIntent().getSerializableExtra("exerciseList") != null && !getIntent().getSerializableExtra("exerciseList").equals(""))
                exercises = (List<WorkoutDO>) getIntent().getSerializableExtra("exerciseList");
            // A non-empty check-in id from the intent wins. Otherwise the app-wide id of the
            // current session is used, and that may be empty.
            if (getIntent().getStringExtra("checkInId") != null && !getIntent().getStringExtra("checkInId").equalsIgnoreCase(""))
                checkInId = getIntent().getStringExtra("checkInId");
            else
                checkInId = AppApplication.checkInId;

            // Defaults to false when the extra is absent, which selects single-exercise mode.
            canAutoPlay = getIntent().getBooleanExtra("canAutoPlay", false);

            // Single mode reads one exercise. If it is missing, workout stays null and nothing is
            // bound.
            if (getIntent().getSerializableExtra("exerciseData") != null && !getIntent().getSerializableExtra("exerciseData").equals(""))
                workout = (WorkoutDO) getIntent().getSerializableExtra("exerciseData");
            // setup screen
            if (getIntent().getStringExtra("screenType") != null && !getIntent().getStringExtra("screenType").equals(""))
                screenType = getIntent().getStringExtra("screenType");

            // All content stays hidden until bindWorkout and the log response decide what to show.
            AppUtils.hideViews(navBarTitle, timerImage, videoLayout, workoutGif, workoutImage, youTubePlayerView,
                    exerciseTitleLabel,
                    titleLabel, notesLabel,
                    multiExerciseLogLayout,
                    setTypeLayout,
                    lastLogLayout, lastLogCard, prLayout,
                    finishWorkoutButton);
            // The last-log list sits inside the NestedScrollView, so nested scrolling is turned
            // off and the outer view does the scrolling.
            lastLogRecycler.setNestedScrollingEnabled(false);
            lastLogRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // exo player fullscreen setup
            try {
                fullscreenIcon = videoView.findViewById(R.id.exo_fullscreen_icon);
                fullscreenIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFullscreen) {
                            enterFullscreen();
                        } else {
                            exitFullscreen();
                        }
                    }
                });

            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
            // setup screen with workout data
            if (canAutoPlay) {
                // currentIndex starts at 1, so auto-play opens the first exercise of the list.
                showWorkoutAt(currentIndex);
                Date lastUpdatedOn;
                // AppApplication.lastUpdate holds the session start: onSuccessEvent sets it at
                // check-in and onCheckout clears it. The timer only starts when it is set.
                lastUpdatedOn = AppApplication.lastUpdate;
                if (lastUpdatedOn != null && !lastUpdatedOn.equals("")) {
                    startElapsedTimer();
                }
            } else {
                // In single mode the back icon uses the black variant, and only the one exercise
                // from the intent is bound.
                backButton.setImageResource(R.drawable.back_black);
                if (workout != null)
                    bindWorkout(workout);
            }
            // Entering YouTube fullscreen hides the status bar, turns the screen to landscape and
            // lets the view wrap its content. Leaving undoes each step, returns to portrait and
            // restores MATCH_PARENT height.
            youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
                @Override
                public void onYouTubePlayerExitFullScreen() {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    youTubePlayerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    youTubePlayerView.exitFullScreen();

                }

                @Override
                public void onYouTubePlayerEnterFullScreen() {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    youTubePlayerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    youTubePlayerView.enterFullScreen();
                }


            });

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the ExoPlayer is paused here. A null check is needed because no player is attached
        // until a video exercise is bound.
        if (videoView.getPlayer() != null) {
            videoView.getPlayer().setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending elapsed-timer posts first, so none of them runs against a destroyed
        // activity.
        elapsedTimerHandler.removeCallbacksAndMessages(null);
        // Releases the last ExoPlayer built by initVideoPlayer. It is reached through videoView,
        // as in onPause.
        if (videoView.getPlayer() != null) {
            videoView.getPlayer().release();
        }
    }

    /**
     * method to init exoplayer and play the video
     *
     * @param videoLink : link of the video
     */
    public final void initVideoPlayer(String videoLink) {
        try {
            // Any video exercise hides the finish button; only the image/gif branch of bindWorkout
            // can show it.
            AppUtils.hideViews(finishWorkoutButton);
            DefaultTrackSelector defaultTrackSelect = new DefaultTrackSelector(this);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            // Builds the data source for the progressive stream, using a user agent derived from
            // the app and the name "VideoPlayer".
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                    Util.getUserAgent(this, "VideoPlayer"));
            // A new player is built on every call, after the previous one is released, and
            // attached to videoView. onPause, onDestroy and showWorkoutAt reach it through
            // videoView.getPlayer().
            if (player != null) {
                player.release();
            }
            // The track selector and load control created above are passed to the builder, so each
            // new player starts from default settings.
            player = new ExoPlayer.Builder(this).setTrackSelector(defaultTrackSelect).setLoadControl(loadControl).build();
            videoView.setPlayer(player);
            // playWhenReady is set before prepare, so playback begins as soon as enough media is
            // buffered.
            player.setPlayWhenReady(true);
            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory());
            ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(videoLink)));
            // The second argument resets the playback position, so a link always starts from the
            // beginning.
            player.setMediaSource(mediaSource, true);
            player.prepare();
            // Only state changes are handled, to drive the buffering spinner; the other callbacks
            // are empty.
            player.addListener(new Player.Listener() {
                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {


                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // 2 = buffering, 4 = ended
                    if (playbackState == 2) {
                        bufferView.animate();
                        bufferView.setVisibility(View.VISIBLE);
                    } else if (playbackState != 4) {
                        bufferView.clearAnimation();
                        bufferView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onTracksChanged(Tracks tracks) {

                }

            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    /**
     * Apply custom fonts to views
     */
    public final void applyFonts() {
        // Groups views by typeface: semi-bold for buttons and navigation, bold for headings and
        // column labels, regular for notes and dates.
        AppUtils.setSemiBoldFont(this, prInfoText, finishWorkoutButton);

        AppUtils.setBoldFont(this, exerciseTitleLabel, lastLogTitleText, prLabel, prRmText, weightText);
        AppUtils.setSemiBoldFont(this, titleLabel, nextLabel, previousLabel);
        AppUtils.setRegularFont(this, notesLabel, lastLogDateText, prDateText, prRepsLabel, prWeightLabel);

        AppUtils.setSemiBoldFont(this, selectedTypeText);
        AppUtils.setSemiBoldFont(this, addSetText);

        AppUtils.setBoldFont(this, unitLabel, setLabel, setWeightLabel, setWeightUnitLabel, setRepsLabel, setTimeLabel,
                setDistanceLabel, calorieLabel, onlyRepsSetLabel, onlyRepsLabel, onlyTimeLabel, onlyTimeUnitLabel, exerciseNameLabel, exerciseRepsLabel,
                excNameLabel, excTimeLabel, excTimeAddLabel, excNameRtLabel, excRepsTLabel, excTimeRLabel, excRtAddLabel);
    }

    /**
     * Called by onCreate in single mode and by showWorkoutAt otherwise. It shows the exercise's
     * ids, title, notes, flags and media, then starts loading its logs; the set UI is built later,
     * when the ExercisesLogDO event arrives.
     */
    public final void bindWorkout(WorkoutDO workout) {
        try {
            // loadWorkoutLogDetails and addSetToLog read these ids, so they have to be set before
            // the fetch at the end of this method.
            customerWorkoutId = workout.getCustomerWorkoutId();
            exerciseId = workout.getCustomerWorkoutExerciseId();

            // An empty or missing exercise name hides the title instead of showing a blank line.
            if (workout.getCustomerWorkoutExercise() != null && !workout.getCustomerWorkoutExercise().equals("")) {
                AppUtils.showViews(exerciseTitleLabel);
                exerciseTitleLabel.setText(workout.getCustomerWorkoutExercise());
            } else {
                AppUtils.hideViews(exerciseTitleLabel);
            }

            if (workout.getNotes() != null && !workout.getNotes().equals("")) {
                AppUtils.showViews(notesLabel);
                // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24;
                // older devices use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notesLabel.setText(Html.fromHtml(workout.getNotes() + "  ", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    notesLabel.setText(Html.fromHtml(workout.getNotes()) + "  ");
                }
            } else {
                AppUtils.hideViews(notesLabel);
            }

            // Only the exact string "1" counts as single; null or any other value gives the
            // multi-exercise toggle.
            if (workout.getIsSingleExercise() != null && workout.getIsSingleExercise().equals("1")) {
                isSingleExercise = true;
            } else {
                isSingleExercise = false;
            }

            // An empty setType is resolved later from the logs in the ExercisesLogDO subscriber,
            // defaulting to "1".
            if (workout.getSetType() != null && !workout.getSetType().equals("")) {
                setType = workout.getSetType();
            } else {
                setType = "";
            }

            // show video or images based on availability
            if (!(workout.getInAppVideoUrl().equals(""))) {
                AppUtils.hideViews(workoutImage, workoutGif, youTubePlayerView);
                AppUtils.showViews(videoLayout);
                initVideoPlayer(workout.getInAppVideoUrl());
            } else if (!(workout.getThirdPartyVideoLink().equals(""))) {
                AppUtils.showViews(videoLayout);
                AppUtils.hideViews(workoutImage, workoutGif, youTubePlayerView);
                initVideoPlayer(workout.getThirdPartyVideoLink());
            } else if (!(workout.getYoutubeVideoLink().equals(""))) {
                AppUtils.showViews(youTubePlayerView);
                AppUtils.hideViews(workoutImage, workoutGif, videoLayout);
                final String videoLink = workout.getYoutubeVideoLink();
                try {
                    // extractYoutubeId turns the link into the id the player needs. A failure is
                    // only logged, and the YouTube view stays visible without a video.
                    final String videoId = AppUtils.extractYoutubeId(videoLink);
                    youTubePlayerView.getYouTubePlayerWhenReady(new ExerciseVideoListener(this, videoId));
                    youTubePlayerView.addYouTubePlayerListener(new AutoPlayPlayerListener(this));
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
            } else if (!(workout.getExerciseGif().equals("")) && !workout.getExerciseGif().equals("https://media.example/static/")) {

                isFullscreen = true;
                // exitFullscreen restores portrait, the action bar and the 200dp player height,
                // and leaves isFullscreen false.
                exitFullscreen();
                // The extension is everything from the last dot, compared case-insensitively. For
                // example, an address ending in photo.PNG gives ".PNG" and takes the image branch,
                // while any other extension shows neither view.
                if ((workout.getExerciseGif().substring(workout.getExerciseGif().lastIndexOf(".")) // determines if the url is for gif or image
                ).equalsIgnoreCase(".gif")) {
                    AppUtils.hideViews(workoutImage, videoLayout, youTubePlayerView);
                    AppUtils.showViews(workoutGif);
                    AppUtils.loadImage(this, workoutGif, workout.getExerciseGif());
                } else if ((workout.getExerciseGif().substring(workout.getExerciseGif().lastIndexOf("."))
                ).equalsIgnoreCase(".jpg") || (workout.getExerciseGif().substring(workout.getExerciseGif().lastIndexOf(".")))
                        .equalsIgnoreCase(".jpeg") || (workout.getExerciseGif().substring(workout.getExerciseGif().lastIndexOf(".")))
                        .equalsIgnoreCase(".png")) {
                    AppUtils.hideViews(videoLayout, workoutGif, youTubePlayerView);
                    AppUtils.showViews(workoutImage);
                    AppUtils.loadImage(this, workoutImage, workout.getExerciseGif());
                }
                // Shows the button only on the last exercise: with three exercises, currentIndex 3
                // shows it. In single mode exercises is empty, so currentIndex 1 does not equal 0
                // and the button stays hidden.
                if (currentIndex == exercises.size()) {
                    AppUtils.showViews(finishWorkoutButton);
                    isFullscreen = true;
                    exitFullscreen();
                } else {
                    AppUtils.hideViews(finishWorkoutButton);
                }
            } else {
                AppUtils.hideViews(videoLayout, workoutGif, workoutImage, youTubePlayerView);
            }
            // Marks a fresh load so loadWorkoutLogDetails shows the spinner. The mark is cleared
            // only when a BaseResponseDO arrives.
            isDataLoading = true;
            loadWorkoutLogDetails();

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * position is 1-based; a position above the list size is ignored. The set sections are hidden
     * first so the previous exercise's table does not show until the new logs arrive.
     */
    public final void showWorkoutAt(int position) {
        try {
            // Stops the ExoPlayer and pauses the YouTube player before switching, so media from
            // the previous exercise does not keep playing.
            if (null != videoView.getPlayer()) {
                videoView.getPlayer().stop();
            }
            if (youTubePlayer != null)
                youTubePlayer.pause();


            if (exercises != null && exercises.size() > 0) {
                if (position <= exercises.size()) {
                    AppUtils.hideViews(multiExerciseLogLayout, defaultUnitLayout, setTypeLayout, lastLogLayout, lastLogCard, prLayout);
                    // With three exercises, position 1 shows only next, position 3 shows only
                    // previous, and position 2 shows both.
                    if (position == 1) {
                        AppUtils.showViews(previousNextLayout, nextLabel);
                        AppUtils.hideViews(previousLabel);

                    } else if (position == exercises.size()) {
                        AppUtils.showViews(previousNextLayout, previousLabel);
                        AppUtils.hideViews(nextLabel);

                    } else {
                        AppUtils.showViews(previousNextLayout);
                        AppUtils.showViews(previousLabel, nextLabel);

                    }
                    // A one-item list hides the whole previous/next bar, even though the
                    // position-1 branch just showed it.
                    if (exercises.size() == 1) {
                        AppUtils.hideViews(previousNextLayout);
                    }
                    // Converts the 1-based position to the list index, so position 1 reads element
                    // 0.
                    workout = exercises.get(position - 1);
                    bindWorkout(workout);
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Builds the set-type catalogue, then lays out the set table for setType, wires the unit
     * spinners for codes that use them, and shows the personal-record and last-log sections. It
     * runs on each log response for single exercises whose type is not "0".
     */
    public final void setupSetTypes() {

        // Labels and codes are added in pairs, so the code at index i has the label at index i.
        // The codes are not in numeric order: 21 sits between 7 and 8, and 18 between 14 and 15.
        setTypeLabels.add("Select Exercise Type");
        setTypeCodes.add("");
        setTypeLabels.add("Weight & Reps");
        setTypeCodes.add("1");
        setTypeLabels.add("Time & Distance");
        setTypeCodes.add("2");
        setTypeLabels.add("Only Reps");
        setTypeCodes.add("3");
        setTypeLabels.add("Only Time");
        setTypeCodes.add("4");
        setTypeLabels.add("Exercise Name & Reps");
        setTypeCodes.add("5");
        setTypeLabels.add("Exercise Name & Time");
        setTypeCodes.add("6");
        setTypeLabels.add("Exercise Name, Reps & Time");
        setTypeCodes.add("7");
        setTypeLabels.add("Exercise Name, Weight, Reps & Time");
        setTypeCodes.add("21");
        setTypeLabels.add("No set applicable");
        setTypeCodes.add("8");
        setTypeLabels.add("Distance, Distance, Speed & Sets");
        setTypeCodes.add("9");
        setTypeLabels.add("Time, Time, Speed & Sets");
        setTypeCodes.add("10");
        setTypeLabels.add("Distance, Time, Speed & Sets");
        setTypeCodes.add("11");
        setTypeLabels.add("Distance, Pace & Sets");
        setTypeCodes.add("12");
        setTypeLabels.add("Time, Pace & Sets");
        setTypeCodes.add("13");
        setTypeLabels.add("Distance & Speed");
        setTypeCodes.add("14");
        setTypeLabels.add("Time & Speed");
        setTypeCodes.add("18");
        setTypeLabels.add("Distance & Time");
        setTypeCodes.add("15");
        setTypeLabels.add("Distance & Pace");
        setTypeCodes.add("16");
        setTypeLabels.add("Time & Pace");
        setTypeCodes.add("17");
        setTypeLabels.add("Only Distance");
        setTypeCodes.add("19");
        setTypeLabels.add("As many reps as possible");
        setTypeCodes.add("20");

        // Example: setType "21" sits at index 8, so the text reads "Set Type: Exercise Name,
        // Weight, Reps & Time". configureSetTypeLayout and setupSetLogAdapter run even when
        // setType is not in the list.
        if (setType != null && !setType.equalsIgnoreCase("")) {
            if (setTypeCodes.contains(setType)) {
                setTypeCode = setType;
                int index = setTypeCodes.indexOf(setTypeCode);
                selectedTypeText.setText("Set Type: " + setTypeLabels.get(index));
                AppUtils.hideViews(selectedTypeText);
            }
            // Configure the UI based on the setType
            configureSetTypeLayout(setType);
            // Initialize data and adapters based on the setType
            setupSetLogAdapter();
        }
        // Only these codes use unit spinners. setUnitSelections preselects units from the logs and
        // rebuilds the adapter, and the listeners are attached afterwards so later user picks go
        // through them.
        if (setTypeCode.equalsIgnoreCase("2") || setTypeCode.equalsIgnoreCase("6") || setTypeCode.equalsIgnoreCase("7")) {
            setUnitSelections();
            try {

                timeSpinner.setOnItemSelectedListener(new PrimarySpinnerListener(this));
                distanceSpinner.setOnItemSelectedListener(new SecondarySpinnerListener(this));
                caloriesSpinner.setOnItemSelectedListener(new TertiarySpinnerListener(this));

            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());

            }
        }

        // Hidden for the one package name hard-coded here. Otherwise it is shown only when the log
        // has both a recorded date and a total RM; for example, total RM 5 with weight 80 gives
        // the info text "5 X 80".
        if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.brawntonefitness")) {
            if (exerciseLog.getRecordedDate() != null && !exerciseLog.getRecordedDate().equalsIgnoreCase("") && exerciseLog.getTotalRM() != null && !exerciseLog.getTotalRM().equalsIgnoreCase("")) {
                AppUtils.showViews(prLayout);
                prDateText.setText("Recorded on " + exerciseLog.getRecordedDate());
                prRmText.setText(exerciseLog.getTotalRM());
                weightText.setText(exerciseLog.getTotalWeight());
                prInfoText.setText(exerciseLog.getTotalRM() + " X " + exerciseLog.getTotalWeight());
            } else {
                AppUtils.hideViews(prLayout);
            }
        } else {
            AppUtils.hideViews(prLayout);
        }
        // showing last logs
        if (AppApplication.isCheckedIn && !AppApplication.packageName.equals("com.example.coachapp"))
            removeMismatchedPreviousLogs();
        if (exerciseLog.getPreviousRecordLogs().size() > 0 && AppApplication.isCheckedIn && !AppApplication.packageName.equals("com.example.coachapp")) {
            // The adapter receives setType so it can lay out earlier entries in the same columns
            // as the current set table.
            lastLogRecycler.setAdapter(new WorkoutLogAdapter(this, exerciseLog.getPreviousRecordLogs(), setType));
            AppUtils.showViews(lastLogLayout, lastLogDetailsText);
            lastLogDateText.setText(exerciseLog.getLastDate());

            // Same toggle as tapping lastLogLayout, so each run that reaches it flips the card.
            // showWorkoutAt and onCreate hide the card first, so the first load opens it.
            if (lastLogCard.getVisibility() == View.VISIBLE) {
                lastLogDetailsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.chevron_right_black, 0);
                AppUtils.hideViews(lastLogCard);
            } else {
                lastLogDetailsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                AppUtils.showViews(lastLogCard);
            }
        } else {
            AppUtils.hideViews(lastLogLayout, lastLogDetailsText);
        }
    }

    /**
     * Preselects the time, distance and calorie spinners from the current logs, stores both the
     * name and the value of each choice, then rebuilds the set adapter so it receives those
     * defaults. The index 1 fallback needs populateUnitSpinners to have run and each list to hold
     * at least one server unit; otherwise get(1) throws and the catch logs it.
     */
    public final void setUnitSelections() {
        try {
            // Set default selections based on existing data
            if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                // Each log overwrites the choice, so the last log's units win: logs in "min" then
                // "sec" leave "sec" selected.
                for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {

                    if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null) {
                        // A unit missing from the server list falls back to position 1, so a
                        // spinner never rests on the placeholder that onSaveSet would reject.
                        if (timeNames.contains(exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit())) {
                            timeUnitName = exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit();
                            int selectedPosition = timeNames.indexOf(exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit());
                            timeSpinner.setSelection(selectedPosition);
                            timeUnitValue = timeValues.get(selectedPosition);
                        } else {
                            timeSpinner.setSelection(1);
                            timeUnitName = timeNames.get(1);
                            timeUnitValue = timeValues.get(1);
                        }

                    } else {
                        timeSpinner.setSelection(1);
                        timeUnitName = timeNames.get(1);
                        timeUnitValue = timeValues.get(1);
                    }
                    if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null) {
                        if (distanceNames.contains(exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit())) {
                            distanceUnitName = exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit();
                            int selectedPosition = distanceNames.indexOf(exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit());
                            distanceSpinner.setSelection(selectedPosition);
                            distanceUnitValue = distanceValues.get(selectedPosition);
                        } else {
                            distanceSpinner.setSelection(1);
                            distanceUnitName = distanceNames.get(1);
                            distanceUnitValue = distanceValues.get(1);
                        }

                    } else {
                        distanceSpinner.setSelection(1);
                        distanceUnitName = distanceNames.get(1);
                        distanceUnitValue = distanceValues.get(1);
                    }
                    if (exerciseLog.getCurrentRecordLogs().get(i).getCaloriesUnit() != null) {
                        if (caloriesNames.contains(exerciseLog.getCurrentRecordLogs().get(i).getCaloriesUnit())) {
                            caloriesUnitName = exerciseLog.getCurrentRecordLogs().get(i).getCaloriesUnit();
                            int selectedPosition = caloriesNames.indexOf(exerciseLog.getCurrentRecordLogs().get(i).getCaloriesUnit());
                            caloriesSpinner.setSelection(selectedPosition);
                            caloriesUnitValue = caloriesValues.get(selectedPosition);
                        } else {
                            caloriesSpinner.setSelection(1);
                            caloriesUnitName = caloriesNames.get(1);
                            caloriesUnitValue = caloriesValues.get(1);
                        }
                    } else {
                        caloriesSpinner.setSelection(1);
                        caloriesUnitName = caloriesNames.get(1);
                        caloriesUnitValue = caloriesValues.get(1);
                    }

                }
                // The adapter is rebuilt because its default unit names and values are passed in
                // the constructor.
                setupSetLogAdapter();
            } else {
                // With no logged sets, every spinner starts on its first real unit.
                timeSpinner.setSelection(1);
                distanceSpinner.setSelection(1);
                caloriesSpinner.setSelection(1);
                distanceUnitName = distanceNames.get(1);
                distanceUnitValue = distanceValues.get(1);
                timeUnitName = timeNames.get(1);
                timeUnitValue = timeValues.get(1);
                caloriesUnitName = caloriesNames.get(1);
                caloriesUnitValue = caloriesValues.get(1);
                setupSetLogAdapter();

            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Shows the header that matches setType and hides the others. For distance, time and pace
     * codes it also writes the column titles from the units on the current logs, with km, mins or
     * Fast as defaults. Codes 2, 6 and 7 also call setUnitSelections, which rebuilds the set
     * adapter.
     */
    public final void configureSetTypeLayout(String setType) {
        try {

            // Show/hide layouts based on setType
            if (setType.equalsIgnoreCase("1")) {
                // Weight & Reps
                AppUtils.showViews(setTypeLayout, weightRepsHeader, setRecycler, addSetText);
                AppUtils.hideViews(defaultUnitLayout, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, exerciseWeightRepsTimeHeader);

            } else if (setType.equalsIgnoreCase("2")) {
                // Time & Distance
                AppUtils.showViews(setTypeLayout, defaultUnitLayout, timeDistanceHeader, distanceSpinner, caloriesSpinner, setRecycler, addSetText);
                AppUtils.hideViews(weightRepsHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, exerciseWeightRepsTimeHeader);
                // Code 2 needs all three spinners, so units are chosen here before the table is
                // drawn.
                setUnitSelections();
            } else if (setType.equalsIgnoreCase("3") || setType.equalsIgnoreCase("20")) {
                // Only Reps
                AppUtils.showViews(setTypeLayout, onlyRepsHeader, setRecycler, addSetText);
                AppUtils.hideViews(defaultUnitLayout, weightRepsHeader, timeDistanceHeader, onlyTimeHeader, exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, exerciseWeightRepsTimeHeader);

            } else if (setType.equalsIgnoreCase("4")) {
                // Only Time
                AppUtils.showViews(setTypeLayout, onlyTimeHeader, setRecycler, addSetText);
                AppUtils.hideViews(defaultUnitLayout, weightRepsHeader, timeDistanceHeader, onlyRepsHeader, exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, exerciseWeightRepsTimeHeader);

            } else if (setType.equalsIgnoreCase("5")) {
                // Exercise Name & Reps
                AppUtils.showViews(setTypeLayout, exerciseRepsHeader, setRecycler);
                // Codes 5, 6, 7 and 21 hide the add-set link, and setupSetLogAdapter does not pad
                // them with blank rows.
                AppUtils.hideViews(defaultUnitLayout, weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseTimeHeader, exerciseRepsTimeHeader, addSetText, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, exerciseWeightRepsTimeHeader);

            } else if (setType.equalsIgnoreCase("6")) {
                // Exercise Name & Time
                AppUtils.showViews(setTypeLayout, exerciseTimeHeader, defaultUnitLayout, timeSpinner, setRecycler);
                // Code 6 shows only the time spinner; distance and calories are hidden because
                // this set type records names and times.
                AppUtils.hideViews(weightRepsHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseRepsTimeHeader, addSetText, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, exerciseWeightRepsTimeHeader);
                setUnitSelections();
            } else if (setType.equalsIgnoreCase("7")) {
                // Exercise Name, Reps & Time
                AppUtils.showViews(setTypeLayout, defaultUnitLayout, exerciseRepsTimeHeader, setRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseTimeHeader, addSetText, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, exerciseWeightRepsTimeHeader);
                setUnitSelections();
            } else if (setType.equalsIgnoreCase("8")) {
                // No set applicable
                AppUtils.hideViews(setTypeLayout, weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseTimeHeader, addSetText, defaultUnitLayout, exerciseRepsTimeHeader, setRecycler, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, exerciseWeightRepsTimeHeader);
            } else if (setType.equalsIgnoreCase("9")) {
                // Distance, Distance, Speed & Sets

                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    // As in each label loop here, every log overwrites the text, so the last log's
                    // units show. Example: secondary unit "mi" with speed "Slow" gives a label of
                    // Distance (mi) over Speed (Slow).
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            primaryDistanceLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ")" + "\nSpeed (Fast)");

                        } else {
                            primaryDistanceLabel.setText("Distance (km)" + "\nSpeed (Fast)");
                        }
                        StringBuilder speedString = new StringBuilder();
                        if (exerciseLog.getCurrentRecordLogs().get(i).getSecondaryDistanceUnits() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSecondaryDistanceUnits().equalsIgnoreCase("")) {

                            speedString.append("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getSecondaryDistanceUnits() + ")");
                        } else {
                            speedString.append("Distance (km)");
                        }
                        if (speedString.length() > 0) {
                            if (exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue().equalsIgnoreCase("")) {
                                speedString.append("\nSpeed (" + exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue() + ")");
                            } else {
                                speedString.append("\nSpeed(Fast)");
                            }
                        } else {
                            speedString.append("Distance (km)" + "\nSpeed (Fast)");
                        }
                        secondaryDistanceLabel.setText(speedString.toString());

                    }
                } else {
                    // Without logs, both columns fall back to kilometres at Fast speed.
                    primaryDistanceLabel.setText("Distance (km) \nSpeed (Fast)");
                    secondaryDistanceLabel.setText("Distance (km) \nSpeed (Fast)");
                }
                AppUtils.showViews(setTypeLayout, distanceDistanceSpeedSetsHeader, setRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distancePaceSetsHeader, combinationHeader, singleHeader, addSetText, noSetFoundText, exerciseWeightRepsTimeHeader);
            } else if (setType.equalsIgnoreCase("10")) {
                // Time, Time, Speed & Sets
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    // Code 10 uses the same two-column header as code 9, but titles both columns
                    // with time units read from getTimeUnit and getSecondayTimeUnits.
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit().equalsIgnoreCase("")) {
                            primaryDistanceLabel.setText("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() + ")" + "\nSpeed (Fast)");
                        } else {
                            primaryDistanceLabel.setText("Time (mins)" + "\nSpeed (Fast)");
                        }
                        StringBuilder speedString = new StringBuilder();
                        if (exerciseLog.getCurrentRecordLogs().get(i).getSecondayTimeUnits() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSecondayTimeUnits().equalsIgnoreCase("")) {
                            speedString.append("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getSecondayTimeUnits() + ")");
                        } else {
                            speedString.append("Time (mins)");
                        }
                        if (speedString.length() > 0) {
                            if (exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue().equalsIgnoreCase("")) {
                                speedString.append("\nSpeed (" + exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue() + ")");
                            } else {
                                speedString.append("\nSpeed(Fast)");
                            }
                        } else {
                            speedString.append("Distance (km)" + "\nSpeed (Fast)");
                        }
                        secondaryDistanceLabel.setText(speedString.toString());
                    }
                } else {
                    primaryDistanceLabel.setText("Time (mins) \nSpeed (Fast)");
                    secondaryDistanceLabel.setText("Time (mins) \nSpeed (Fast)");
                }
                AppUtils.showViews(setTypeLayout, distanceDistanceSpeedSetsHeader, setRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distancePaceSetsHeader, combinationHeader, singleHeader, addSetText, noSetFoundText, exerciseWeightRepsTimeHeader);
            } else if (setType.equalsIgnoreCase("11")) {
                // Distance, Time, Speed & Sets
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    // Code 11 reuses the distance-pace header: distance with speed on the left,
                    // and the secondary time with speed on the right.
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            timeDistanceLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ") \nSpeed (Fast)");
                        } else {
                            timeDistanceLabel.setText("Distance (km) \nSpeed (Fast)");
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        if (exerciseLog.getCurrentRecordLogs().get(i).getSecondayTimeUnits() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSecondayTimeUnits().equalsIgnoreCase("")) {
                            stringBuilder.append("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getSecondayTimeUnits() + ")");
                        } else {
                            stringBuilder.append("Time (mins)");
                        }
                        if (stringBuilder.length() > 0) {
                            if (exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue().equalsIgnoreCase("")) {
                                stringBuilder.append("\nSpeed (" + exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue() + ")");
                            } else {
                                stringBuilder.append("\nSpeed(Fast)");
                            }
                        } else {
                            stringBuilder.append("Time (mins)" + "\nSpeed (Fast)");
                        }
                        paceLabel.setText(stringBuilder.toString());
                    }
                } else {
                    timeDistanceLabel.setText("Distance (km) \nSpeed (Fast)");
                    paceLabel.setText("Time (mins) \nSpeed (Fast)");
                }
                AppUtils.showViews(setTypeLayout, distancePaceSetsHeader, setRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, combinationHeader, singleHeader, addSetText, noSetFoundText, exerciseWeightRepsTimeHeader);
            } else if (setType.equalsIgnoreCase("12")) {
                // Distance, Pace & Sets
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    // Code 12 titles only the first column; the pace column keeps its text from
                    // the layout or from an earlier type.
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            timeDistanceLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ")");
                        } else {
                            timeDistanceLabel.setText("Distance (km)");
                        }
                    }
                } else {
                    timeDistanceLabel.setText("Distance (km)");
                }
                AppUtils.showViews(setTypeLayout, distancePaceSetsHeader, setRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, combinationHeader, singleHeader, addSetText, noSetFoundText, exerciseWeightRepsTimeHeader);
            } else if (setType.equalsIgnoreCase("13")) {
                // Time, Pace & Sets
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    // Code 13 writes time units into the same first column that code 12 uses for
                    // distance.
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit().equalsIgnoreCase("")) {
                            timeDistanceLabel.setText("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() + ")");
                        } else {
                            timeDistanceLabel.setText("Time (mins)");
                        }
                    }
                } else {
                    timeDistanceLabel.setText("Distance (mins)");
                }
                AppUtils.showViews(setTypeLayout, distancePaceSetsHeader, setRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, combinationHeader, singleHeader, addSetText, noSetFoundText, exerciseWeightRepsTimeHeader);
            } else if (setType.equalsIgnoreCase("14")) {
                // CombinationHeader - Distance & Speed
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    // Codes 14 to 18 share combinationHeader: the first column takes the log's
                    // distance or time unit, and the second is fixed text or a time unit.
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            distanceTimeLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ")");
                        } else {
                            distanceTimeLabel.setText("Distance (km)");
                        }
                    }
                    timePaceLabel.setText("Speed");
                } else {
                    distanceTimeLabel.setText("Distance (km)");
                    timePaceLabel.setText("Speed");
                }
                AppUtils.showViews(setTypeLayout, combinationHeader, setRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, singleHeader, addSetText, noSetFoundText, exerciseWeightRepsTimeHeader);
            } else if (setType.equalsIgnoreCase("15")) {
                // CombinationHeader - Distance & Time
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    // Code 15 is the only combination type that reads both columns from the logs,
                    // distance unit first and time unit second.
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            distanceTimeLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ")");
                        } else {
                            distanceTimeLabel.setText("Distance (km)");
                        }
                        if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit().equalsIgnoreCase("")) {
                            timePaceLabel.setText("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() + ")");
                        } else {
                            timePaceLabel.setText("Time (mins)");
                        }

                    }
                } else {
                    distanceTimeLabel.setText("Distance (km)");
                    timePaceLabel.setText("Time (mins)");
                }
                AppUtils.showViews(setTypeLayout, combinationHeader, setRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, singleHeader, addSetText, noSetFoundText, exerciseWeightRepsTimeHeader);
            } else if (setType.equalsIgnoreCase("16")) {
                // CombinationHeader - Distance & Pace
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            distanceTimeLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ")");
                        } else {
                            distanceTimeLabel.setText("Distance (km)");
                        }
                    }
                    timePaceLabel.setText("Pace (mm:ss)");
                } else {
                    distanceTimeLabel.setText("Distance (km)");
                    timePaceLabel.setText("Pace (mm:ss)");
                }
                AppUtils.showViews(setTypeLayout, combinationHeader, setRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, singleHeader, addSetText, noSetFoundText, exerciseWeightRepsTimeHeader);
            } else if (setType.equalsIgnoreCase("17")) {
                // CombinationHeader - Time & Pace
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit().equalsIgnoreCase("")) {
                            distanceTimeLabel.setText("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() + ")");
                        } else {
                            distanceTimeLabel.setText("Time (mins)");
                        }
                    }
                    timePaceLabel.setText("Pace (mm:ss)");
                } else {
                    distanceTimeLabel.setText("Time (mins)");
                    timePaceLabel.setText("Pace (mm:ss)");
                }
                AppUtils.showViews(setTypeLayout, combinationHeader, setRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, singleHeader, addSetText, noSetFoundText, exerciseWeightRepsTimeHeader);
            } else if (setType.equalsIgnoreCase("18")) {
                // CombinationHeader - Time & Speed
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit().equalsIgnoreCase("")) {
                            distanceTimeLabel.setText("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() + ")");
                        } else {
                            distanceTimeLabel.setText("Time (mins)");
                        }
                    }
                    timePaceLabel.setText("Speed");
                } else {
                    distanceTimeLabel.setText("Time (mins)");
                    timePaceLabel.setText("Speed");
                }
                AppUtils.showViews(setTypeLayout, combinationHeader, setRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceSpinner, caloriesSpinner, timeDistanceHeader, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, singleHeader, addSetText, noSetFoundText, exerciseWeightRepsTimeHeader);
            } else if (setType.equalsIgnoreCase("19")) {
                // SingleHeader - Only Distance
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    // Code 19 uses singleHeader with one distance column.
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            singleLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ")");
                        } else {
                            singleLabel.setText("Distance (km)");
                        }
                    }
                } else {
                    singleLabel.setText("Distance (Km)");
                }
                AppUtils.showViews(setTypeLayout, singleHeader, setRecycler);
                AppUtils.hideViews(onlyRepsSetLabel, defaultUnitLayout, weightRepsHeader, timeDistanceHeader, onlyTimeHeader, exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, onlyRepsHeader, addSetText, noSetFoundText, exerciseWeightRepsTimeHeader);
            } else if (setType.equalsIgnoreCase("21")) {
                // Exercise Name, Weight, Reps & Time
                excNameWtrtLabel.setText("Exercise Name");
                excRepsWttLabel.setText("Reps");
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getPoundageUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getPoundageUnit().equalsIgnoreCase("")) {
                            excNameWeightRtLabel.setText("Weight (" + exerciseLog.getCurrentRecordLogs().get(i).getPoundageUnit() + ")");
                            poundageUnitName = exerciseLog.getCurrentRecordLogs().get(i).getPoundageUnit();
                            poundageUnitValue = exerciseLog.getCurrentRecordLogs().get(i).getPoundageUnit();
                        } else {
                            excNameWeightRtLabel.setText("Weight (kg)");
                            poundageUnitName = "kg";
                            poundageUnitValue = "kg";
                        }
                        if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit().equalsIgnoreCase("")) {
                            excTimeWtrLabel.setText("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() + ")");
                            timeUnitName = exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit();
                            timeUnitValue = exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit();
                        } else {
                            excTimeWtrLabel.setText("Time (mins)");
                            timeUnitName = "mins";
                            timeUnitValue = "mins";
                        }
                    }
                } else {
                    excNameWeightRtLabel.setText("Weight (kg)");
                    excTimeWtrLabel.setText("Time (mins)");
                    poundageUnitName = "kg";
                    poundageUnitValue = "kg";
                    timeUnitName = "mins";
                    timeUnitValue = "mins";
                }
                AppUtils.showViews(setTypeLayout, setRecycler, exerciseWeightRepsTimeHeader);
                AppUtils.hideViews(onlyRepsSetLabel, defaultUnitLayout, weightRepsHeader, timeDistanceHeader, onlyTimeHeader,
                        exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, onlyRepsHeader, addSetText, noSetFoundText, singleHeader);
            } else {

                // Any other code, including an empty one, hides the whole set table.
                AppUtils.hideViews(setTypeLayout, weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader,
                        exerciseTimeHeader, exerciseRepsTimeHeader, setRecycler, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, exerciseWeightRepsTimeHeader);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Pads the current logs with blank rows when the build resource flag is "1", then binds them
     * to a new WorkoutSetLogAdapter together with the unit lists and defaults, or shows "No sets
     * found". The adapter's ActionCallback is where deletes and saves start.
     */
    public final void setupSetLogAdapter() {
        try {

            // Example with the flag on, a regular screen and code 1: no logs become three blank
            // rows, and one saved log gets two more. An assessment with no logs gets one blank
            // row, and an assessment with logs gets none. Codes 5, 6, 7 and 21 are not padded.
            if (getResources().getString(R.string.APPEND_EXERCISE_LOG_LIST).equalsIgnoreCase("1")) {
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() == 0) {
                    if (!setTypeCode.equalsIgnoreCase("5") && !setTypeCode.equalsIgnoreCase("6") && !setTypeCode.equalsIgnoreCase("7") && !setTypeCode.equalsIgnoreCase("21")) {
                        if (screenType.equalsIgnoreCase("assessment")) {
                            exerciseLog.getCurrentRecordLogs().add(new SetLogDO());
                        } else {
                            for (int i = 0; i < 3; i++) {
                                exerciseLog.getCurrentRecordLogs().add(new SetLogDO());
                            }
                        }
                    }
                } else {
                    if (exerciseLog.getCurrentRecordLogs().size() < 3 && !setTypeCode.equalsIgnoreCase("5") && !setTypeCode.equalsIgnoreCase("6") && !setTypeCode.equalsIgnoreCase("7") && !setTypeCode.equalsIgnoreCase("21") && !screenType.equalsIgnoreCase("assessment")) {
                        for (int i = exerciseLog.getCurrentRecordLogs().size(); i < 3; i++) {
                            exerciseLog.getCurrentRecordLogs().add(new SetLogDO());
                        }
                    }
                }
            }

            // At this point an empty list means no logs and no padding, so the table is replaced
            // by the empty message.
            if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                AppUtils.showViews(setTypeLayout);
                // Assessments keep a fixed number of rows, so the add-set link is hidden there.
                if (screenType.equalsIgnoreCase("assessment"))
                    AppUtils.hideViews(addSetText);
                setRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                setRecycler.setNestedScrollingEnabled(false);
                // Row changes do not resize the RecyclerView itself, which lets it skip relayout
                // of its own bounds.
                setRecycler.setHasFixedSize(true);
                // Initialize the adapter with the setted data
                setLogAdapter = new WorkoutSetLogAdapter(this,
                        exerciseLog.getCurrentRecordLogs(),
                        poundageNames,
                        poundageValues,
                        timeNames,
                        timeValues,
                        setTypeCode,
                        PrefsManager.getInstance().getString("USER_ID", ""),
                        timeUnitName,
                        timeUnitValue,
                        distanceUnitName,
                        distanceUnitValue,
                        caloriesUnitName,
                        caloriesUnitValue,
                        new ActionCallback() {
                            @Override
                            public void onDeleteSet(Context context, String recordId, int position) {
                                // The deletion reply comes back as a BaseResponseDO event, and
                                // successResponse then reloads the logs.
                                AutoPlayExerciseScreenActivity activity = AutoPlayExerciseScreenActivity.this;
                                new WorkoutRepository(activity, activity.getClass().getName()).deleteExerciseLog(recordId);
                                AppUtils.showWaitDialog(activity);

                            }

                            // Checks the units for codes that have unit spinners, stores every
                            // value in the activity's fields, then either asks for a distance
                            // first (codes 10, 11, 13, 17, 18) or saves at once, starting a
                            // check-in when there is none.
                            @Override
                            public void onSaveSet(Context context, int position, String weight, String recordId, String value,
                                                      String weightUnit, String weightUnitValue, String reps, String time,
                                                      String repsUnit, String timeUnitName, String timeUnit, String distance,
                                                      String distanceUnitName, String distanceUnit, String speed, String calories,
                                                      String calorieUnit, String pace, String secondaryDistance,
                                                      String secondaryDistanceUnitName, String secondaryDistanceUnit, String speedUnit,
                                                      String paceUnitName, String paceUnit, String extraNote, String setNote) {


                                // For code 2 the distance check reads the activity's
                                // distanceUnitValue, which is set from the spinner, not a callback
                                // argument. Calories need a unit only when calories were entered:
                                // calories "300" with an empty unit is rejected.
                                if (setTypeCode.equalsIgnoreCase("2")) {
                                    if (timeUnit.equalsIgnoreCase("")) {
                                        AppUtils.showErrorToast(AutoPlayExerciseScreenActivity.this, "Select valid time Unit");
                                        return;
                                    } else if (distanceUnitValue.equalsIgnoreCase("")) {
                                        AppUtils.showErrorToast(AutoPlayExerciseScreenActivity.this, "Select valid distance Unit");

                                        return;
                                    } else if (!calories.equalsIgnoreCase("") && calorieUnit.equalsIgnoreCase("")) {
                                        AppUtils.showErrorToast(AutoPlayExerciseScreenActivity.this, "Select valid calorie Unit");
                                        return;
                                    }

                                } else if (setTypeCode.equalsIgnoreCase("6") || setTypeCode.equalsIgnoreCase("7")) {
                                    if (timeUnit.equalsIgnoreCase("")) {
                                        AppUtils.showCustomToast(AutoPlayExerciseScreenActivity.this, "Select valid time Unit", Toast.LENGTH_SHORT, context.getResources().getColor(R.color.closeColor));

                                        return;
                                    }

                                }
                                // Values are stored before any dialog, because the check-in path
                                // and the bottom sheet finish the save later from these fields.
                                AutoPlayExerciseScreenActivity activity = AutoPlayExerciseScreenActivity.this;
                                activity.weightValue = weight;
                                activity.repsValue = reps;
                                activity.weightUnit = weightUnit;
                                activity.repsUnit = repsUnit;
                                activity.notes = activity.notes;
                                activity.timeValue = time;
                                activity.timeUnit = timeUnit;
                                activity.distanceValue = distance;
                                activity.speedValue = speed;
                                activity.distanceUnit = distanceUnit;
                                activity.calorieUnit = calorieUnit;
                                activity.paceValue = pace;
                                activity.secondaryDistance = secondaryDistance;
                                activity.secondaryDistanceUnit = secondaryDistanceUnit;
                                activity.speedUnit = speedUnit;
                                activity.paceUnit = paceUnit;
                                activity.extraNote = extraNote;
                                activity.setNote = setNote;
                                activity.recordValue = value;

                                // For these codes the bottom sheet asks for a distance, prefilled
                                // with the entered distance, and onDistanceEntered completes the
                                // save. Code 11 prefills secondaryDistance instead.
                                if (setTypeCode.equalsIgnoreCase("10") || setTypeCode.equalsIgnoreCase("13") || setTypeCode.equalsIgnoreCase("17") || setTypeCode.equalsIgnoreCase("18")) {
                                    WeightAddBottomSheet weightAddBottomSheet = WeightAddBottomSheet.newInstance(distance);
                                    weightAddBottomSheet.show(getSupportFragmentManager(), "");
                                } else if (setTypeCode.equalsIgnoreCase("11")) {
                                    WeightAddBottomSheet weightAddBottomSheet = WeightAddBottomSheet.newInstance(secondaryDistance);
                                    weightAddBottomSheet.show(getSupportFragmentManager(), "");

                                } else {
                                    // With a check-in id the set is saved now. Otherwise,
                                    // answering Yes starts a check-in and onSuccessEvent later
                                    // saves recordValue with the stored fields, while No clears
                                    // them.
                                    if (checkInId != null && !checkInId.equalsIgnoreCase("")) {
                                        addSetToLog(value);
                                    } else {
                                        AppUtils.showCancelableOptionDialog(AutoPlayExerciseScreenActivity.this,
                                                getResources().getString(R.string.lbl_want_to_start_workout),
                                                "Alert",
                                                "Yes",
                                                "No", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (which == DialogInterface.BUTTON_POSITIVE) {

                                                            startWorkoutCheckin();
                                                        } else {
                                                            clearWorkoutFields();
                                                        }
                                                    }
                                                }, true, false);
                                    }
                                }
                            }
                        }, speedNames, poundageUnitName, poundageUnitValue);
                // Replaces any earlier adapter, so rows and default units always reflect the
                // latest response.
                setRecycler.setAdapter(setLogAdapter);

            } else {
                // Hides every header along with the table, so no column titles are left above the
                // empty message.
                AppUtils.hideViews(weightRepsHeader,
                        timeDistanceHeader, onlyRepsHeader,
                        onlyTimeHeader, exerciseRepsHeader,
                        exerciseTimeHeader,
                        exerciseRepsTimeHeader, setRecycler, distanceDistanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader,
                        setTypeLayout, exerciseWeightRepsTimeHeader);
                AppUtils.showViews(noSetFoundText);
                noSetFoundText.setText("No sets found");
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }


    /**
     * Sends the stored set fields together with the exercise id, check-in id and set-type code.
     * value is passed separately so callers can pass recordValue or an empty string, as the
     * one-tap toggle does. When a BaseResponseDO event arrives, successResponse reloads the logs.
     */
    public final void addSetToLog(String value) {
        new WorkoutRepository(this, getClass().getName()).saveExerciseLog(exerciseId, weightValue, repsValue, weightUnit, repsUnit, checkInId,
                notes, timeValue, timeUnit, distanceValue, speedValue, distanceUnit, calorieUnit, value, paceValue, secondaryDistance, secondaryDistanceUnit, speedUnit, paceUnit, extraNote, setNote, setTypeCode);
    }


    /**
     * Requests logs for the current check-in, exercise and workout. The activity is set as
     * recordCallback, but those hooks are empty and the ExercisesLogDO subscriber builds the UI.
     */
    public final void loadWorkoutLogDetails() {
        WorkoutRepository workoutLogRepository = new WorkoutRepository(this, getClass().getName());
        workoutLogRepository.recordCallback = this;
        workoutLogRepository.fetchExerciseLogs(checkInId, exerciseId, customerWorkoutId);

        // The spinner shows while no log has arrived yet or a load is marked. Both subscribers
        // hide it again.
        if (exerciseLog == null || isDataLoading) {
            AppUtils.showViews(spinKitView);
        } else {
            AppUtils.hideViews(spinKitView);
        }
    }

    /**
     * The lists are cleared first because every log reload calls this again. Index 0 of each names
     * list is a placeholder whose value is "", and onSaveSet treats "" as "no unit chosen".
     * The names and values lists are parallel: index i in one matches index i in the other.
     */
    public final void populateUnitSpinners() {
        poundageNames.clear();
        poundageValues.clear();
        timeNames.clear();
        timeValues.clear();
        distanceNames.clear();
        distanceValues.clear();
        caloriesNames.clear();
        caloriesValues.clear();
        speedNames.clear();


        // Poundage has no spinner on this screen; its lists only go to the set adapter.
        poundageNames.add("Select");
        poundageValues.add("");
        for (int i = 0; i < exerciseLog.getPoundageUnits().size(); i++) {
            if (exerciseLog.getPoundageUnits().size() != 0) {
                poundageNames.add(String.valueOf(exerciseLog.getPoundageUnits().get(i).getUnitName()));
                poundageValues.add(String.valueOf(exerciseLog.getPoundageUnits().get(i).getUnitValue()));
            }
        }
        timeNames.add("Select Time Unit");
        timeValues.add("");
        // Example: two server time units give timeNames three entries, placeholder first, so
        // spinner position 1 maps to the first server unit in timeValues.
        for (int i = 0; i < exerciseLog.getTimeUnits().size(); i++) {
            if (exerciseLog.getTimeUnits().size() != 0) {
                timeNames.add(String.valueOf(exerciseLog.getTimeUnits().get(i).getUnitName()));
                timeValues.add(String.valueOf(exerciseLog.getTimeUnits().get(i).getUnitValue()));
            }
        }
        ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, timeNames);
        // A new adapter is set on every reload, so the spinner's selection has to be restored
        // afterwards by setUnitSelections.
        timeSpinner.setAdapter(timeAdapter);


        distanceNames.add("Select Distance Unit");
        distanceValues.add("");
        for (int i = 0; i < exerciseLog.getDistanceUnits().size(); i++) {
            if (exerciseLog.getDistanceUnits().size() != 0) {
                distanceNames.add(String.valueOf(exerciseLog.getDistanceUnits().get(i).getUnitName()));
                distanceValues.add(String.valueOf(exerciseLog.getDistanceUnits().get(i).getUnitValue()));
            }
        }
        ArrayAdapter<String> distanceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, distanceNames);
        distanceSpinner.setAdapter(distanceAdapter);

        caloriesNames.add("Select Calories Unit");
        caloriesValues.add("");
        for (int i = 0; i < exerciseLog.getCaloriesUnits().size(); i++) {
            if (exerciseLog.getCaloriesUnits().size() != 0) {
                caloriesNames.add(String.valueOf(exerciseLog.getCaloriesUnits().get(i).getUnitName()));
                caloriesValues.add(String.valueOf(exerciseLog.getCaloriesUnits().get(i).getUnitValue()));
            }
        }
        ArrayAdapter<String> caloriesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, caloriesNames);
        caloriesSpinner.setAdapter(caloriesAdapter);

        // Speed choices are fixed text with no values list, and go only to the set adapter. Entry
        // 0 is a placeholder, as in the unit lists.
        speedNames.add("Select Speed");
        speedNames.add("Fast");
        speedNames.add("Slow");
        speedNames.add("Walk");
        speedNames.add("Rest");
        speedNames.add("Easy");

    }

    /**
     * Switches the ExoPlayer view to full screen: immersive-sticky mode hides the status and
     * navigation bars, the action bar hides, the orientation locks to landscape and the player
     * view fills its parent.
     */
    public final void enterFullscreen() {
        if (fullscreenIcon != null)
            fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_close));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The orientation lock stays until exitFullscreen sets portrait, so rotating the device
        // does not leave fullscreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(params);
        isFullscreen = true;
    }

    /**
     * Reverses enterFullscreen and returns the player to a fixed-height strip in portrait.
     * bindWorkout also calls it for image exercises, to reset the layout left by an earlier video.
     */
    public final void exitFullscreen() {
        if (fullscreenIcon != null)
            fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_open));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The 200 is in dp: at density 2.75 the height is 550 px, and at 1.5 it is 300 px.
        final float scale = getApplicationContext().getResources().getDisplayMetrics().density;
        params.height = (int) (200 * scale);
        videoView.setLayoutParams(params);
        isFullscreen = false;
    }

    /**
     * Auto-checks into the member's fitness center for today's date in yyyy-MM-dd form and shows a
     * progress dialog. onSuccessEvent receives the CheckinDO and finishes the pending save.
     */
    public void startWorkoutCheckin() {
        Handler handler = new Handler();
        String checkinDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
        AppUtils.showProgress(this, "Please wait...", true);
        FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(this);
        fitnessCenterRepository.autoCheckin(AppUtils.getFitnessCenterId(), checkinDate);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribers receive events only between onStart and onStop. A reply that arrives while
        // the screen is stopped is not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Pauses the ExoPlayer. The YouTube fullscreen exit is only checked when an ExoPlayer is
        // attached.
        if (videoView.getPlayer() != null) {
            videoView.getPlayer().setPlayWhenReady(false);
            if (youTubePlayerView.isFullScreen()) {
                youTubePlayerView.exitFullScreen();
            }
        }
        // In auto-play mode, back asks whether to stop, and Yes checks out instead of finishing;
        // without auto-play the screen just closes.
        if (canAutoPlay) {
            AppUtils.showCancelableOptionDialog(AutoPlayExerciseScreenActivity.this, getResources().getString(R.string.lbl_stop_workout), "Alert", "Yes", "No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialogInterface.dismiss();
                        performCheckout();
                    } else {
                        dialogInterface.dismiss();
                    }
                }
            }, true, false);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches every tap registered in onCreate by view id.
        switch (view.getId()) {
            case R.id.backBtn:
                // The back button mirrors onBackPressed but does not leave YouTube fullscreen.
                if (videoView.getPlayer() != null) {
                    videoView.getPlayer().setPlayWhenReady(false);
                }
                if (canAutoPlay) {
                    AppUtils.showCancelableOptionDialog(AutoPlayExerciseScreenActivity.this, getResources().getString(R.string.lbl_stop_workout), "Alert", "Yes", "No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                dialogInterface.dismiss();
                                performCheckout();
                            } else {
                                dialogInterface.dismiss();

                            }
                        }
                    }, true, false);
                } else {
                    finish();
                }
                break;
            case R.id.exerciseInfoBtn:
                // Opens the details screen for the exercise currently shown, passing its customer
                // workout exercise id.
                Intent intent = new Intent(AutoPlayExerciseScreenActivity.this, WorkoutDetailsActivity.class);
                intent.putExtra("excerciseId", workout.getCustomerWorkoutExerciseId());
                intent.putExtra("woList", true);
                startActivity(intent);
                break;
            case R.id.lblNext:
                // The index changes before showWorkoutAt runs: tapping next at 2 of 3 shows
                // exercise 3 and hides next.
                showWorkoutAt(++currentIndex);
                break;
            case R.id.lblPrevious:
                showWorkoutAt(--currentIndex);
                break;
            case R.id.multiExerciseChildLayout:
                // A logged toggle offers to delete its record. An unlogged one saves an empty
                // entry at once when checked in, or asks to check in first.
                if (recordId != null && !recordId.equals("")) {
                    AppUtils.showConfirmDialog(this, "Are you sure about deleting this log?", "Alert", "Yes", "No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AutoPlayExerciseScreenActivity activity = AutoPlayExerciseScreenActivity.this;
                            new WorkoutRepository(activity, activity.getClass().getName()).deleteExerciseLog(recordId);
                            AppUtils.showWaitDialog(activity);
                        }
                    });
                } else {
                    if (checkInId != null && !checkInId.equalsIgnoreCase("")) {
                        addSetToLog("");
                        AppUtils.showWaitDialog(AutoPlayExerciseScreenActivity.this);
                    } else {
                        AppUtils.showCancelableOptionDialog(AutoPlayExerciseScreenActivity.this,
                                getResources().getString(R.string.lbl_want_to_start_workout),
                                "Alert",
                                "Yes",
                                "No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            // Yes clears the stored fields and recordValue before
                                            // the check-in, so onSuccessEvent logs an empty entry.
                                            clearWorkoutFields();
                                            recordValue = "";
                                            startWorkoutCheckin();
                                        } else {
                                            clearWorkoutFields();

                                        }
                                    }
                                }, true, false);
                    }

                }
                break;

            case R.id.txtAddSet:
                // A new row needs the last row to carry a record id from a save: rows [saved,
                // blank] show the toast instead of adding. With no rows, the first blank row is
                // added and the adapter is built.
                int newLogSize = exerciseLog.getCurrentRecordLogs().size();
                if (newLogSize == 0) {
                    // no adapter yet without sets: build it with the first one
                    exerciseLog.getCurrentRecordLogs().add(new SetLogDO());
                    setupSetLogAdapter();
                } else {
                    if (exerciseLog.getCurrentRecordLogs().get(newLogSize - 1).getRecordId() == null || exerciseLog.getCurrentRecordLogs().get(newLogSize - 1).getRecordId().equalsIgnoreCase("")) {
                        Toast.makeText(this, "Please record the existing set before adding a new set", Toast.LENGTH_SHORT).show();
                    } else {
                        exerciseLog.getCurrentRecordLogs().add(new SetLogDO());
                        setLogAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case R.id.lastLogLayout:
                // Collapsing swaps in the right chevron and expanding swaps in the up arrow, so
                // the icon matches the card state.
                if (lastLogCard.getVisibility() == View.VISIBLE) {
                    lastLogDetailsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.chevron_right_black, 0);
                    AppUtils.hideViews(lastLogCard);
                } else {
                    lastLogDetailsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                    AppUtils.showViews(lastLogCard);
                }
                break;
            case R.id.finishWorkoutBtn:
                // Has only an Ok button, an empty negative label; Ok checks out.
                AppUtils.showCancelableOptionDialog(this, getResources().getString(R.string.lbl_workout_completed), "Alert", "Ok", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            dialogInterface.dismiss();
                            performCheckout();
                        }

                    }
                }, true, false);

        }
    }

    /**
     * Checks out of the fitness center with empty extra fields and shows a wait dialog. onCheckout
     * finishes the flow.
     */
    public void performCheckout() {
        FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(this, this.getClass().getName());
        fitnessCenterRepository.checkout(AppUtils.getFitnessCenterId(), "", "");
        AppUtils.showWaitDialog(AutoPlayExerciseScreenActivity.this);
    }

    /**
     * Called when the user declines to check in, so the next save does not pick up values from an
     * abandoned set.
     */
    public void clearWorkoutFields() {
        this.weightValue = "";
        this.repsValue = "";
        this.weightUnit = "";
        this.repsUnit = "";
        this.notes = "";
        this.timeValue = "";
        this.timeUnit = "";
        this.distanceValue = "";
        this.speedValue = "";
        this.distanceUnit = "";
        this.calorieUnit = "";
        this.paceValue = "";
        this.paceValue = "";
        this.secondaryDistance = "";
        this.secondaryDistanceUnit = "";
        this.speedUnit = "";
        this.paceUnit = "";
        this.extraNote = "";
        this.setNote = "";
        this.recordValue = "";
    }

    @Subscribe
    public void onError(ErrorResponse response) {
        // Only the progress dialog is dismissed; the spinner and isDataLoading stay as they were.
        AppUtils.dismissProgress(this);
        AppLog.logError(response.getMessage());
    }

    @Subscribe
    public void successResponse(BaseResponseDO brdo) {
        try {
            AppUtils.hideViews(spinKitView);
            AppUtils.dismissProgress(this);
            isDataLoading = false;
            loadWorkoutLogDetails();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }

    /**
     * Shows the time since the session start in the nav bar title. Each run captures now and the
     * start, waits a second, asks AppUtils.getTimeDifference for a colon-separated difference and
     * reschedules itself: every minute once hours appear, every second before that.
     */
    public final void startElapsedTimer() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = simpleDateFormat.format(cal.getTime());
        // After a checkout sets lastUpdate to null, the next run ends the chain here.
        if (AppApplication.lastUpdate == null) {
            return;
        }
        String startTime = simpleDateFormat.format(AppApplication.lastUpdate);
        Handler handler = elapsedTimerHandler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AutoPlayExerciseScreenActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String elapsedTime = AppUtils.getTimeDifference(startTime, currentTime);
                            String[] timeArray = elapsedTime.split(":");
                            // Example: "1:05:30" shows 1 hrs 05 mins and refreshes in 60 s;
                            // "05:30" shows 05 mins 30 secs and refreshes in 1 s. Any other number
                            // of parts stops the timer.
                            if (timeArray.length == 3) {
                                navBarTitle.setText("Elaspsed - " + timeArray[0] + " hrs " + timeArray[1] + " mins");
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startElapsedTimer();
                                    }
                                }, 60000);
                            } else if (timeArray.length == 2) {
                                navBarTitle.setText("Elaspsed - " + timeArray[0] + " mins " + timeArray[1] + " secs ");
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startElapsedTimer();
                                    }
                                }, 1000);
                            }
                        }
                    });
                } catch (Exception e) {
                    AppLog.logDebug(e.getLocalizedMessage());

                }
            }
        }, 1000);
    }

    @Subscribe
    public void successResponse(ExercisesLogDO responseDo) {
        try {
            AppUtils.hideViews(spinKitView);
            AppUtils.dismissProgress(this);
            exerciseLog = responseDo;
            // Must run before setupSetTypes, because setUnitSelections and the adapter read these
            // lists.
            populateUnitSpinners();

            if (!isSingleExercise) {
                AppUtils.hideViews(setTypeLayout);

                AppUtils.showViews(multiExerciseLogLayout);

                // An entry counts as logged when the first current log has a non-empty record id;
                // that id is kept so the next tap deletes it.
                if (responseDo.getCurrentRecordLogs().size() > 0 && !responseDo.getCurrentRecordLogs().get(0).getRecordId().equals("")) {
                    multiExerciseLogText.setText("This exercise has been logged");
                    multiExerciseLogButton.setColorFilter(ContextCompat.getColor(this, R.color.appGreen));
                    recordId = responseDo.getCurrentRecordLogs().get(0).getRecordId();
                } else {
                    recordId = "";
                    multiExerciseLogText.setText("Click here to log exercise");
                    multiExerciseLogButton.setColorFilter(ContextCompat.getColor(this, R.color.gray));
                }
            } else {
                if (setType != null && setType.equalsIgnoreCase("0")) {
                    AppUtils.hideViews(setTypeLayout);
                    AppUtils.showViews(multiExerciseLogLayout);
                    if (responseDo.getCurrentRecordLogs().size() > 0 && !responseDo.getCurrentRecordLogs().get(0).getRecordId().equals("")) {
                        multiExerciseLogText.setText("This exercise has been logged");
                        multiExerciseLogButton.setColorFilter(ContextCompat.getColor(this, R.color.appGreen));
                        recordId = responseDo.getCurrentRecordLogs().get(0).getRecordId();
                    } else {
                        recordId = "";
                        multiExerciseLogText.setText("Click here to log exercise");
                        multiExerciseLogButton.setColorFilter(ContextCompat.getColor(this, R.color.gray));
                    }
                } else {
                    AppUtils.hideViews(multiExerciseLogLayout);
                    // The first log that has a set type decides. With no logs, or none typed, the
                    // type defaults to "1", Weight & Reps. Example: logs typed "" then "2" give
                    // "2".
                    if (setType == null || setType.equalsIgnoreCase("")) {
                        if (responseDo.getCurrentRecordLogs() != null && responseDo.getCurrentRecordLogs().size() > 0) {
                            for (int i = 0; i < responseDo.getCurrentRecordLogs().size(); i++) {
                                if (responseDo.getCurrentRecordLogs().get(i).getSetType() != null && !responseDo.getCurrentRecordLogs().get(i).getSetType().equalsIgnoreCase("")) {
                                    setType = responseDo.getCurrentRecordLogs().get(i).getSetType();
                                    break;
                                } else {
                                    setType = "1";
                                }
                            }
                        } else {
                            setType = "1";
                        }
                    }
                    // Drops entries of other set types, so the table only shows rows its columns
                    // fit.
                    removeMismatchedCurrentLogs();
                    AppLog.logError("Log Size " + responseDo.getCurrentRecordLogs().size());
                    setupSetTypes();
                }

            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Drops current logs whose set type is non-empty and differs from setType; logs with no type
     * stay. After each removal it starts over by recursion, so the loop does not continue over
     * shifted indices. Example: setType "2" with logs typed "2", "1", "" leaves "2", "".
     */
    public final void removeMismatchedCurrentLogs() {
        try {

            if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0)
                for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                    if (exerciseLog.getCurrentRecordLogs().get(i).getSetType() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSetType().equalsIgnoreCase("") && !exerciseLog.getCurrentRecordLogs().get(i).getSetType().equalsIgnoreCase(setType)) {
                        exerciseLog.getCurrentRecordLogs().remove(i);
                        removeMismatchedCurrentLogs();
                        return;
                    }
                }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }

    /**
     * Same filtering as removeMismatchedCurrentLogs, applied to the previous logs shown in the
     * last-log card.
     */
    public final void removeMismatchedPreviousLogs() {
        try {

            if (exerciseLog.getPreviousRecordLogs() != null && exerciseLog.getPreviousRecordLogs().size() > 0)
                for (int i = 0; i < exerciseLog.getPreviousRecordLogs().size(); i++) {
                    if (exerciseLog.getPreviousRecordLogs().get(i).getSetType() != null && !exerciseLog.getPreviousRecordLogs().get(i).getSetType().equalsIgnoreCase("") && !exerciseLog.getPreviousRecordLogs().get(i).getSetType().equalsIgnoreCase(setType)) {
                        exerciseLog.getPreviousRecordLogs().remove(i);
                        removeMismatchedPreviousLogs();
                        return;
                    }
                }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }

    @Override
    public void onResponse(BaseResponseDO brdo) {

    }

    @Override
    public void onRecordError(String apiName) {

    }

    @Override
    public void onLogLoaded(ExercisesLogDO responseDO) {

    }

    @Override
    public void onRecordLoaded(RecordDO responseDO) {

    }

    @Subscribe
    public void onSuccessEvent(CheckinDO cdo) {
        try {
            AppUtils.dismissProgress(this);
            checkInId = cdo.getCheckedInId();
            AppApplication.checkInId = cdo.getCheckedInId();
            AppApplication.isCheckedIn = true;
            AppApplication.lastUpdate = new Date();
            addSetToLog(recordValue);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }

    @Subscribe
    public void onCheckout(CheckoutDO cdo) {
        AppUtils.dismissProgress(this);
        try {
            AppApplication.isCheckedIn = false;
            AppApplication.lastUpdate = null;
            AppApplication.isWorkoutRunning = false;
            AppApplication.checkInId = "";
            AppApplication.sessionRecorded = cdo.getSessionRecorded();

            Intent checkout = new Intent(AutoPlayExerciseScreenActivity.this, CheckoutActivity.class);
            checkout.putExtra("checkInID", cdo.getCheckInId());

            String rules = "";
            // Example: rules Wipe and Rack become Wipe, a newline, then Rack; the first item gets
            // no leading newline.
            for (String rule : cdo.getRules()) {
                rules = rules + (rules != "" ? "\n" + rule : rule);
            }

            String tips = "";
            for (String tip : cdo.getTips()) {
                tips = tips + (tips != "" ? "\n" + tip : tip);
            }
            // Extras are added only for non-empty lists, so the checkout screen sees no key when
            // there are no rules or tips.
            if (cdo.getRules().size() > 0) {
                checkout.putExtra("rules", rules);
            }
            if (cdo.getTips().size() > 0) {
                checkout.putExtra("tips", tips);
            }
            startActivity(checkout);
            finish();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }

    @Override
    public void onDistanceEntered(String distance) {
        try {
            if (setTypeCode.equalsIgnoreCase("10") || setTypeCode.equalsIgnoreCase("13") || setTypeCode.equalsIgnoreCase("17") || setTypeCode.equalsIgnoreCase("18")) {
                distanceValue = distance;
                distanceUnit = "km";
            } else if (setTypeCode.equalsIgnoreCase("11")) {
                secondaryDistance = distance;
                secondaryDistanceUnit = "km";
            } else {
                distanceValue = "";
                distanceUnit = "";
            }

            // Same save-or-check-in path as onSaveSet.
            if (checkInId != null && !checkInId.equalsIgnoreCase("")) {
                // recordValue was stored by onSaveSet before the sheet opened, so the saved set
                // keeps the value entered in its row.
                addSetToLog(recordValue);
            } else {
                AppUtils.showCancelableOptionDialog(AutoPlayExerciseScreenActivity.this,
                        getResources().getString(R.string.lbl_want_to_start_workout),
                        "Alert",
                        "Yes",
                        "No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {

                                    startWorkoutCheckin();
                                } else {

                                    clearWorkoutFields();

                                }
                            }
                        }, true, false);
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }

}
