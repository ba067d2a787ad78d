/*
 * Shows one exercise's details. onCreate binds the views, hides everything except the navigation
 * bar, and sends an asynchronous request for the id passed in the intent while a wait dialog is
 * up. Results reach the activity as EventBus events, and only while it is registered between
 * onStart and onStop. onSuccessEvent stores the WODetailsDO in workoutDetails, picks one media
 * view, then calls showWorkoutDetails to fill and reveal the text sections. Media plays through an
 * ExoPlayer built in initPlayer or through the YouTube view; both have fullscreen modes that hide
 * the text sections and later rebuild them from workoutDetails.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.WODetailsDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ViewVisibilityToggler;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutDetailsCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.zaldeto.arccustomerapp.viewModel.workout.interfaces.WorkoutInterface;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.material.snackbar.Snackbar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkoutDetailsActivity extends AppCompatActivity {

    public ImageView fullscreenIcon, imageView, gifView, volumeButton;
    public TextView videoLabel, descriptionLabel, instructionLabel, tipsLabel, benefitsLabel,
            benefitsText, tipsText, instructionText, descriptionText, nameText,
            bodyPartText, typeText;
    public YouTubePlayerView youTubePlayerView;
    public PlayerView exoPlayerView;
    public String exerciseId;
    public ProgressBar bufferView;
    public ViewVisibilityToggler activityHelper = new ViewVisibilityToggler(this);
    public RelativeLayout videoLayout, mainContainer;
    /**
     * Null until initPlayer builds it; each call replaces it with a new instance, which is also
     * the one bound to exoPlayerView.
     */
    public ExoPlayer player;
    public ImageButton backButton;
    public WebView videoWebView;
    public View divider, spacingView;
    public LinearLayout navBarLayout;
    public NestedScrollView scrollContainer;
    /**
     * Last details received in onSuccessEvent; both fullscreen exits rebuild the text sections
     * from it, so it is still null if they run before a successful response.
     */
    public WODetailsDO workoutDetails;
    /**
     * Tracks only the ExoPlayer fullscreen toggle; the YouTube view reports its own state through
     * isFullScreen.
     */
    public boolean isFullscreen = false;
    /**
     * Volume saved when the volume button mutes the player, and restored on the next tap.
     */
    public float volume = 0;

    @Override
    public void onBackPressed() {
        // super.onBackPressed normally finishes the activity; pausing afterwards stops playback
        // now rather than waiting for onPause.
        super.onBackPressed();
        pausePlayer();
        // Leave YouTube fullscreen if it is active
        if (youTubePlayerView.isFullScreen()) {
            youTubePlayerView.exitFullScreen();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop means success and error events posted while
        // the activity is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a fresh ExoPlayer for a single progressive stream at url and binds it to
     * exoPlayerView. Because playWhenReady is set before prepare, playback starts as soon as
     * enough is buffered. onSuccessEvent calls it with either the in-app or the third-party link.
     */
    public final void initPlayer(String url) {
        AppUtils.showViews(exoPlayerView, videoLayout);
        // The volume button stays hidden during ExoPlayer playback.
        AppUtils.hideViews(volumeButton);
        // 1. Create a default TrackSelector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);

        DefaultLoadControl loadControl = new DefaultLoadControl();
        // 2. Create the player
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        //bind the player to the view.
        exoPlayerView.setPlayer(player);


        player.setPlayWhenReady(true);
        // The data source factory loads the URL with a user agent string that Util.getUserAgent
        // builds from the given tag.
        DefaultDataSourceFactory format = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "VideoPlayer"));
        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(format, new DefaultExtractorsFactory());
        ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
        // The true flag resets the playback position to the start of this item.
        player.setMediaSource(mediaSource, true);
        player.prepare();

        // Only onPlayerStateChanged does any work; the other overrides are empty.
        player.addListener(new Player.Listener() {

            @Override
            public void onTracksChanged(Tracks tracks) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // 2 is Player.STATE_BUFFERING, so the spinner shows only while buffering and is
                // hidden in the idle, ready and ended states.
                if (playbackState == 2) {
                    bufferView.animate();
                    bufferView.setVisibility(View.VISIBLE);
                } else {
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
            public void onPlayerError(PlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }
        });
    }

    /**
     * Pauses through the player bound to the view rather than the player field, so calls made
     * before initPlayer, such as from onPause, do nothing instead of failing.
     */
    public final void pausePlayer() {
        if (exoPlayerView.getPlayer() != null) {
            exoPlayerView.getPlayer().setPlayWhenReady(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if (AppApplication.restrictScreenshot) {
                // FLAG_SECURE keeps the window's content out of screenshots and screen recordings
                // while the application-wide switch is on.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }

            setContentView(R.layout.activity_workout_details);

            /*Assigning Ids and variables to the View Elements*/
            spacingView = findViewById(R.id.spacingView);
            scrollContainer = findViewById(R.id.container);
            mainContainer = findViewById(R.id.mainContainer);

            benefitsText = findViewById(R.id.woBenefits);
            benefitsLabel = findViewById(R.id.woBenefitsLabel);

            tipsText = findViewById(R.id.woTips);
            tipsLabel = findViewById(R.id.woTipsLabel);

            instructionText = findViewById(R.id.woInstruction);
            instructionLabel = findViewById(R.id.woInstructionLabel);

            descriptionText = findViewById(R.id.woDescription);
            descriptionLabel = findViewById(R.id.woDescriptionLabel);

            videoWebView = findViewById(R.id.woVideo);
            videoLabel = findViewById(R.id.woVideoLabel);

            typeText = findViewById(R.id.woType);
            bodyPartText = findViewById(R.id.woBodyPart);
            nameText = findViewById(R.id.woName);

            gifView = findViewById(R.id.woGif);
            imageView = findViewById(R.id.woImg);

            navBarLayout = findViewById(R.id.navBarLayout);
            TextView navBarTitle = findViewById(R.id.navBarTitle);
            backButton = findViewById(R.id.backBtn);

            videoLayout = findViewById(R.id.videoLayout);
            exoPlayerView = findViewById(R.id.videoView);
            bufferView = findViewById(R.id.bufferView);
            volumeButton = findViewById(R.id.btnVolume);

            divider = findViewById(R.id.div);
            youTubePlayerView = findViewById(R.id.youtube_player_view);

            // The ready callback does nothing; the player is driven later by the listeners that
            // onSuccessEvent registers.
            youTubePlayerView.getYouTubePlayerWhenReady(
                    new YouTubePlayerCallback() {
                        @Override
                        public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                        }
                    });

            // Lets the YouTube view receive this activity's lifecycle events.
            getLifecycle().addObserver(youTubePlayerView);
            AppUtils.hideViews(youTubePlayerView);

            //Getting data from previous activity
            exerciseId = getIntent().getStringExtra("excerciseId");
            getIntent().getBooleanExtra("woList", false);

            WorkoutRepository workoutRepository = new WorkoutRepository(this);

            // With no id, no request is sent and no wait dialog appears, so the screen shows only
            // the snackbar and the navigation bar.
            if (exerciseId == null || exerciseId.equals(""))
                AppUtils.showSnackbar(mainContainer, "Failed to load data", Snackbar.LENGTH_LONG);
            else {
                WorkoutInterface workoutInterface = WorkoutRepository.workoutInterface;
                // The call runs asynchronously. Its outcome arrives as an event handled by
                // onSuccessEvent or onErrorEvent, and both of them close the wait dialog shown
                // next.
                workoutInterface.getWorkoutDetails(AppConstants.apiKey, "application/x-www-form-urlencoded", exerciseId)
                        .enqueue(new WorkoutDetailsCallback(workoutRepository));
                AppUtils.showWaitDialog(WorkoutDetailsActivity.this);
            }

            // Content stays hidden until onSuccessEvent has picked the media and filled the text.
            AppUtils.hideViews(scrollContainer);

            AppUtils.hideViews(imageView, gifView, videoWebView, videoLabel,
                    descriptionText, descriptionLabel, instructionText, instructionLabel,
                    tipsText, tipsLabel, benefitsText, benefitsLabel);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finish only schedules the teardown, so the pause that follows still stops
                    // playback before the activity is destroyed.
                    finish();
                    pausePlayer();
                }
            });

            //Fullscreen player controller set up
            fullscreenIcon = exoPlayerView.findViewById(R.id.exo_fullscreen_icon);
            // Toggles ExoPlayer fullscreen; isFullscreen decides the direction and is flipped at
            // the end of each branch.
            fullscreenIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFullscreen) {
                        // Leaving fullscreen rebuilds the text sections that were hidden on entry,
                        // using the last saved details.
                        showWorkoutDetails(workoutDetails);

                        fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(WorkoutDetailsActivity.this, R.drawable.ic_fullscreen_open));

                        // SYSTEM_UI_FLAG_VISIBLE clears the immersive flags set on entry and
                        // brings back the status and navigation bars.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().show();
                        }
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) exoPlayerView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        // Converts a 200dp player height to pixels: density 2.0 gives 400 pixels,
                        // 3.0 gives 600.
                        params.height = (int) (200 * getApplicationContext().getResources().getDisplayMetrics().density);
                        exoPlayerView.setLayoutParams(params);

                        isFullscreen = false;
                    } else {
                        fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(WorkoutDetailsActivity.this, R.drawable.ic_fullscreen_close));

                        // Immersive sticky mode hides the status and navigation bars, and a swipe
                        // shows them briefly without leaving the mode.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().hide();
                        }
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) exoPlayerView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        exoPlayerView.setLayoutParams(params);

                        // Hides every other view so the player, now matching its parent in both
                        // directions, fills the landscape screen.
                        AppUtils.hideViews(nameText, bodyPartText, typeText, divider, spacingView);
                        AppUtils.hideViews(imageView, gifView, videoWebView, videoLabel, descriptionText,
                                descriptionLabel, instructionText, instructionLabel, tipsText, tipsLabel,
                                benefitsText, benefitsLabel);

                        isFullscreen = true;
                    }
                }
            });

            //Toggles video volume off and back on
            volumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The last volume above zero is kept in volume so the next tap can restore it.
                    // volume starts at 0, so a tap before the volume was ever above zero passes
                    // 0 again.
                    if (player.getVolume() > 0) {
                        volume = player.getVolume();
                        player.setVolume(0);
                        volumeButton.setImageResource(R.drawable.volume_off);

                    } else {
                        // Example: with volume at 1.0, a first tap saves 1.0 and sets 0, and a
                        // second tap sets 1.0 again.
                        player.setVolume(volume);
                        volumeButton.setImageResource(R.drawable.volume_on);
                    }
                }
            });

            //Youtube player controller set up
            youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
                @Override
                public void onYouTubePlayerExitFullScreen() {
                    // Exiting restores the navigation bar and window flag, rebuilds the text
                    // sections from workoutDetails and returns to portrait before telling the view
                    // to leave fullscreen.
                    AppUtils.showViews(navBarLayout);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    showWorkoutDetails(workoutDetails);
                    youTubePlayerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    youTubePlayerView.exitFullScreen();
                }

                @Override
                public void onYouTubePlayerEnterFullScreen() {
                    // Entering hides the details and the navigation bar, then adds FLAG_FULLSCREEN
                    // to hide the status bar before switching to landscape.
                    AppUtils.hideViews(nameText, bodyPartText, typeText,
                            divider);

                    AppUtils.hideViews(imageView, gifView, videoWebView,
                            videoLabel, descriptionText, descriptionLabel, instructionText,
                            instructionLabel, tipsText, tipsLabel, benefitsText, benefitsLabel, navBarLayout);

                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    youTubePlayerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    youTubePlayerView.enterFullScreen();
                }
            });

            //Setting the font type to the text elements
            AppUtils.setBoldFont(this, nameText, typeText,
                    descriptionLabel, instructionLabel, tipsLabel, benefitsLabel);

            AppUtils.setRegularFont(this, bodyPartText,
                    descriptionText, instructionText, tipsText, benefitsText);

        } catch (Exception e) {
            // Any exception during setup, such as a missing view, is logged and every later setup
            // step is skipped.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Fills in the name, body part and type, then shows each of the description, instructions,
     * tips and benefits sections only when its text is not empty, parsing that text as HTML. It is
     * called from onSuccessEvent and whenever either fullscreen mode ends. A null woDetails or a
     * null field throws; the catch logs it, and every section after that point keeps its previous
     * state.
     */
    public void showWorkoutDetails(WODetailsDO woDetails) {
        /*Setting data to the UI element by checking with the returned data from the server call*/
        try {
            AppUtils.showViews(nameText, bodyPartText, typeText, divider);

            nameText.setText(woDetails.getExerciseName());
            bodyPartText.setText(woDetails.getBodyPart());
            typeText.setText(woDetails.getExerciseType());

            if (!woDetails.getExerciseDescription().equals("")) {
                AppUtils.showViews(descriptionLabel, descriptionText);

                // FROM_HTML_MODE_LEGACY on API 24 and later gives the same parsing as the
                // one-argument fromHtml used on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    descriptionText.setText(Html.fromHtml(woDetails.getExerciseDescription(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    descriptionText.setText(Html.fromHtml(woDetails.getExerciseDescription()));
                }
            } else AppUtils.hideViews(descriptionLabel, descriptionText);

            if (!woDetails.getExerciseInstructions().equals("")) {
                AppUtils.showViews(instructionLabel, instructionText);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    instructionText.setText(Html.fromHtml(woDetails.getExerciseInstructions(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    instructionText.setText(Html.fromHtml(woDetails.getExerciseInstructions()));
                }
            } else AppUtils.hideViews(instructionLabel, instructionText);

            if (!woDetails.getExerciseTips().equals("")) {
                AppUtils.showViews(tipsLabel, tipsText);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tipsText.setText(Html.fromHtml(woDetails.getExerciseTips(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tipsText.setText(Html.fromHtml(woDetails.getExerciseTips()));
                }
            } else AppUtils.hideViews(tipsLabel, tipsText);

            if (!woDetails.getExerciseBenfits().equals("")) {
                AppUtils.showViews(benefitsText, benefitsLabel);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    benefitsText.setText(Html.fromHtml(woDetails.getExerciseBenfits(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    benefitsText.setText(Html.fromHtml(woDetails.getExerciseBenfits()));
                }
            } else AppUtils.hideViews(benefitsLabel, benefitsText);

            // The video field is treated as an HTML fragment and rendered in the WebView with
            // JavaScript enabled; an empty value hides the WebView and its label instead.
            if (!woDetails.getExerciseVideo().equals("")) {
                AppUtils.showViews(videoWebView, videoLabel);

                videoWebView.getSettings().setJavaScriptEnabled(true);

                videoWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Closes the wait dialog once the embedded page has finished loading.
                        AppUtils.dismissProgress(WorkoutDetailsActivity.this);
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest
                            request, WebResourceError error) {
                        super.onReceivedError(view, request, error);

                        // Puts the error description, the failing URL and the error code into one
                        // toast.
                        Toast.makeText(WorkoutDetailsActivity.this, "Workout Failed To Load" +
                                error.getDescription() + " -> " +
                                request.getUrl() + " -> " + error.getErrorCode(), Toast.LENGTH_LONG).show();
                        AppLog.logError(error.toString());
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // The default handler cancels the load, so here the error is only logged.
                        super.onReceivedSslError(view, handler, error);
                        AppLog.logError(error.toString());
                    }
                });
                videoWebView.loadDataWithBaseURL("", woDetails.getExerciseVideo(), "text/html", "utf-8", null);
            } else AppUtils.hideViews(videoWebView, videoLabel);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses ExoPlayer playback whenever the activity leaves the foreground; the YouTube view
        // gets its lifecycle events from the observer added in onCreate.
        pausePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes any wait dialog that is still showing so it does not outlive the activity.
        AppUtils.dismissProgress(this);

        if (exoPlayerView.getPlayer() != null) {
            // stop and release free the bound player's resources; the player field still refers to
            // the released instance afterwards.
            exoPlayerView.getPlayer().stop();
            exoPlayerView.getPlayer().release();
        }
    }

    @Subscribe
    public void onSuccessEvent(WODetailsDO woDetails) {
        AppUtils.dismissProgress(this);
        workoutDetails = woDetails;

        try {
            AppUtils.hideViews(imageView);

            // Each test calls equals on the getter's value, so a null link throws; the outer catch
            // then skips the remaining steps and scrollContainer stays hidden.
            if (!woDetails.getInAppVideoUrl().equals("")) {
                AppUtils.showViews(videoLayout);
                AppUtils.hideViews(imageView, gifView, youTubePlayerView);
                initPlayer(woDetails.getInAppVideoUrl());
            } else if (!woDetails.getThirdPartyVideoLink().equals("")) {
                AppUtils.showViews(videoLayout);
                AppUtils.hideViews(imageView, gifView, youTubePlayerView);
                initPlayer(woDetails.getThirdPartyVideoLink());
            } else if (!woDetails.getYoutubeVideoLink().equals("")) {
                AppUtils.showViews(youTubePlayerView);
                AppUtils.hideViews(imageView, gifView, videoLayout);

                String url = woDetails.getYoutubeVideoLink();

                // This inner catch keeps a bad YouTube link from blocking the text sections; only
                // the video is lost.
                try {
                    String videoId = AppUtils.extractYoutubeId(url);
                    // The same video id is handed to both the ready callback and the added
                    // listener.
                    youTubePlayerView.getYouTubePlayerWhenReady(new WorkoutVideoListener(this, videoId));
                    youTubePlayerView.addYouTubePlayerListener(new CueVideoListener(this, videoId));
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
            } else if (!woDetails.getExerciseGif().equals("") && !woDetails.getExerciseGif().equals("https://www.media-host.example/static/")) {
                AppUtils.showViews(gifView);
                AppUtils.hideViews(imageView, youTubePlayerView, videoLayout);

                AppUtils.loadProfileBitmap(this, gifView, woDetails.getExerciseGif());
            } else if (!woDetails.getExerciseImage().equals("") && !woDetails.getExerciseImage().equals("https://www.media-host.example/static/")) {
                AppUtils.showViews(imageView);
                AppUtils.hideViews(gifView, youTubePlayerView, videoLayout);

                AppUtils.loadImage(WorkoutDetailsActivity.this, imageView, woDetails.getExerciseImage());
            } else AppUtils.showViews(spacingView);
            showWorkoutDetails(woDetails);
            // Revealed last, so the content appears only after the text has been filled.
            AppUtils.showViews(scrollContainer);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse error) {
        // Only errors whose class name matches this activity are handled; errors from other
        // screens leave this screen's dialog and snackbar untouched.
        if (error.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);

            AppUtils.showSnackbar(mainContainer, "Failed to load data", Snackbar.LENGTH_LONG);
        }
    }
}
