/*
 * Runs the launch screen. onCreate reads flag strings from resources to choose between a looping
 * intro video and an animated logo, fills in the centre name and logo, then routes. When centre
 * info must be fetched, two fields coordinate the timed path. waitingForFcInfo is set before the
 * request and cleared by either event handler, and delayElapsed is set by the timer; whichever of
 * the timer and the reply comes second calls goToNextScreen. onSuccessEvent copies the reply into
 * PrefsManager and AppConstants for later screens.
 */
package com.zaldeto.arccustomerapp.view.starter;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Picks the first screen. With no centre API key it opens the center listing. If the walk-through is not
 * done it opens the walk-through. Otherwise it waits splashDelay, fetching fc info first when no
 * latitude is stored, then opens home or sign-in.
 */
public class SplashScreen extends AppCompatActivity {
    /**
     * Milliseconds the timers wait; onCreate sets it to 4000 with the intro video and 2000
     * without, before any timer is posted.
     */
    public long splashDelay = 4000;
    public PlayerView videoView;
    /**
     * Applied only under one particular package name; RESIZE_MODE_FILL stretches the video to the
     * view's size, ignoring its aspect ratio.
     */
    public int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL;

    public TextView fcNameText;
    public ImageView logoImage;
    /**
     * True from the fc info request until a success or error event clears it; while it is true,
     * the timer leaves navigation to those handlers.
     */
    public boolean waitingForFcInfo = false;
    /**
     * Set by the timer after splashDelay; the event handlers navigate only when it is true, so a
     * quick reply never ends the splash early.
     */
    public boolean delayElapsed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView for the layout to be inflated with it.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_splash_screen);
        try {
            LinearLayout mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
            fcNameText = (TextView) findViewById(R.id.fcName);
            logoImage = (ImageView) findViewById(R.id.gymBannerImg);
            videoView = (PlayerView) findViewById(R.id.videoView);

            // Only the exact resource value 1 marks the app as universal.
            AppApplication.isUniversalApp = getApplicationContext().getResources().getString(R.string.IS_UNIVERSAL_APP).equalsIgnoreCase("1");

            // A slider flag of 0 records the walk-through as done, so the routing below skips it.
            if (getResources().getString(R.string.SHOW_SLIDER_IMAGE).equalsIgnoreCase("0")) {
                PrefsManager.getInstance().putBoolean("IS_WALK_THRU_DONE", true);
            }

            if (AppApplication.packageName.equalsIgnoreCase("com.example.clientthree")) {
                videoView.setResizeMode(resizeMode);
            }

            // Video mode shows the player and hides the logo image; logo mode does the reverse and
            // uses the shorter delay.
            if (getString(R.string.IS_INTRO_VID_AVAILABLE).equals("1")) {
                initVideoPlayer();
                splashDelay = 4000;
                AppUtils.showViews(videoView);
                AppUtils.hideViews(logoImage);
            } else {
                splashDelay = 2000;
                AppUtils.hideViews(videoView);
                AppUtils.showViews(logoImage);
            }


            try {
                AppLog.logError("In spalsh screen" + PrefsManager.getInstance().getString("USER_ID", ""));
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }//catch

            //Mark the user as logged out when no user id is stored.
            try {
                if (PrefsManager.getInstance().getString("USER_ID", "").equals("")) {
                    AppLog.logError("Is user id in is empty");
                    PrefsManager.getInstance().putBoolean("IS_USER_LOGGED_IN", false);
                }//if
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }//catch

            // A value of 1 hides the logo image in either mode; the image is still loaded and
            // animated below.
            if (getResources().getString(R.string.SPLASH_SCREEN_IMG).equalsIgnoreCase("1")) {
                AppUtils.hideViews(logoImage);
            }

            // Logo source, first match wins: the bundled app logo when the custom-logo flag is 1,
            // else the URL in AppConstants.image when non-empty, else the launcher icon.
            if (getResources().getString(R.string.SHOW_CUSTOM_SPLASH_LOGO).equalsIgnoreCase("1")) {
                logoImage.setImageResource(R.drawable.app_logo);
            } else {
                if (AppConstants.image != null && !AppConstants.image.equalsIgnoreCase("")) {
                    AppUtils.loadImage(SplashScreen.this, logoImage, AppConstants.image);
                } else {
                    logoImage.setImageResource(R.mipmap.ic_launcher);
                }//else
            }

            fcNameText.setText(AppConstants.name);
            AppUtils.setBoldFont(this, fcNameText);
            Animation pop = AnimationUtils.loadAnimation(this, R.anim.pop);
            logoImage.startAnimation(pop);

            // Without a chosen centre (its API key, set from the resources or by the centre
            // listing), go straight to the listing. The return skips the timers below.
            if (AppConstants.apiKey.equals("")) {
                startActivity(new Intent(SplashScreen.this, FCListingActivity.class));
                finish();
                return;
            }//if

            // An unfinished walk-through opens at once, with no delay and no fetch.
            if (!PrefsManager.getInstance().getBoolean("IS_WALK_THRU_DONE", false)) {
                startActivity(new Intent(SplashScreen.this, AppWalkThroughActivity.class));
                finish();
            } else if (AppConstants.lat.equals("")) {
                // With no network, the dialog's OK finishes the splash, but waitingForFcInfo stays
                // false, so the timer below still calls goToNextScreen after splashDelay if the
                // dialog is left open.
                if (!AppUtils.isNetworkAvailable(SplashScreen.this)) {
                    AppUtils.showConfirmDialog(SplashScreen.this, "Please connect to internet and re-open the app again", "Internet Unavailable", "OK", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else {
                    // Set before the request so onSuccessEvent does not ignore a fast reply.
                    waitingForFcInfo = true;
                    FitnessCenterRepository fcRepo = new FitnessCenterRepository(this);
                    fcRepo.getFitnessCenterInfo(true);
                }//else

                // Example with the video: a reply at 1500 ms is stored by onSuccessEvent without
                // navigating, and this runnable navigates at 4000 ms. For a reply at 6000 ms, this
                // runnable shows the wait dialog at 4000 ms, and onSuccessEvent, finding
                // delayElapsed true, navigates at 6000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        delayElapsed = true;

                        if (!waitingForFcInfo) {
                            goToNextScreen();
                        } else {
                            // The reply is not in yet. onSuccessEvent or onErrorEvent will navigate
                            // because delayElapsed is now true.
                            AppUtils.showWaitDialog(SplashScreen.this);
                        }//else
                    }
                }, splashDelay);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToNextScreen();
                    }
                }, splashDelay);
            }//else
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }//catch
    }//onCreate

    /**
     * Routes on the stored user id. A non-empty id opens the home page with the Link extra passed
     * through, LinkId, LinkSubId and CustomerUserType copied with null or blank values turned into
     * empty strings, and ScreenType set to notification. An empty id opens sign-in with isSignIn
     * true. Either way the splash finishes with a fade transition.
     */
    public final void goToNextScreen() {
        if (!PrefsManager.getInstance().getString("USER_ID", "").equals("")) {
            Intent intent = new Intent(this, AppHomePageActitvity.class);
            // A failure while copying extras is logged, and the home page opens with the extras
            // set so far.
            try {
                intent.putExtra("Link", getIntent().getStringExtra("Link"));
                // Example: a LinkId of only spaces trims to empty and becomes an empty string; a
                // LinkId of 42 passes unchanged.
                String linkID = getIntent().getStringExtra("LinkId") != null && !getIntent().getStringExtra("LinkId").trim().equalsIgnoreCase("") ? getIntent().getStringExtra("LinkId") : "";
                String linkSubId = getIntent().getStringExtra("LinkSubId") != null && !getIntent().getStringExtra("LinkSubId").trim().equalsIgnoreCase("") ? getIntent().getStringExtra("LinkSubId") : "";
                String userType = getIntent().getStringExtra("CustomerUserType") != null && !getIntent().getStringExtra("CustomerUserType").trim().equalsIgnoreCase("") ? getIntent().getStringExtra("CustomerUserType") : "";
                intent.putExtra("LinkId", linkID);
                intent.putExtra("LinkSubId", linkSubId);
                intent.putExtra("CustomerUserType", userType);
                intent.putExtra("ScreenType", "notification");
                ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out);
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }//catch
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(SplashScreen.this, ArcSignIn.class);
            intent.putExtra("isSignIn", true);
            startActivity(intent);
            finish();
        }
        finish();
        // Called right after startActivity and finish so the fade pair applies to this switch.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Pauses playback only; the player stays attached to the view. With no player set, as in logo
     * mode, nothing happens, and the cast holds because initVideoPlayer sets a SimpleExoPlayer.
     */
    public final void releasePlayer() {
        if (videoView.getPlayer() != null) {
            ((SimpleExoPlayer) videoView.getPlayer()).setPlayWhenReady(false);
        }
    }

    /**
     * Builds an ExoPlayer for the bundled raw intro video, attaches it without on-screen controls,
     * and loops it. playWhenReady is set before prepare so playback starts as soon as the media is
     * ready.
     */
    public final void initVideoPlayer() {
        //Create the player.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
        videoView.setPlayer(player);
        player.setPlayWhenReady(true);
        videoView.setUseController(false);

        //Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPlayerInfo"));
        //This is the MediaSource representing the media to be played.
        ProgressiveMediaSource.Factory aminSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory());
        ProgressiveMediaSource videoSource = aminSourceFactory.createMediaSource(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.gym_intro_video)));
        //Prepare the player with the source.
        player.setMediaSource(new LoopingMediaSource(videoSource), true);
        player.prepare();
    }//initVideoPlayer


    @Override
    public void onPause() {
        super.onPause();
        // Stops the video when the splash leaves the foreground, such as when the next screen
        // opens.
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a wait dialog shown by the timer, which goToNextScreen does not close itself.
        AppUtils.dismissProgress(SplashScreen.this);
        releasePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(SplashScreen.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(SplashScreen.this);
    }

    /**
     * Acts only while a request is pending, so replies outside that window are ignored. Each value
     * goes into PrefsManager under its key and, for all but the four terms entries, into the
     * matching AppConstants field. Navigation follows only if the delay has passed; otherwise the
     * timer does it.
     */
    @Subscribe
    public void onSuccessEvent(FCInfoDO fcInfo) {
        if (waitingForFcInfo) {
            waitingForFcInfo = false;
            AppApplication.fcInfo = fcInfo;
            AppConfig.getInstance();
            String fcName = fcInfo.getFitnessCenterName();
            PrefsManager.getInstance().putString("FC_NAME", fcName);
            AppConstants.name = fcName;

            AppConfig.getInstance();
            String fcImage = fcInfo.getFitnessCenterLogo();
            PrefsManager.getInstance().putString("FC_IMAGE", fcImage);
            //Updating the app images and fc name and logo.
            AppConstants.image = fcImage;

            AppConfig.getInstance();
            String fcLat = fcInfo.getFitnessCenterLat();
            PrefsManager.getInstance().putString("FC_LAT", fcLat);
            AppConstants.lat = fcLat;

            AppConfig.getInstance();
            String fcLng = fcInfo.getFitnessCenterLng();
            PrefsManager.getInstance().putString("FC_LNG", fcLng);
            AppConstants.lng = fcLng;

            AppConfig.getInstance();
            String fcLogin = fcInfo.getLoginType();
            PrefsManager.getInstance().putString("FC_LOGIN_TYPE", fcLogin);
            AppConstants.loginType = fcLogin;

            AppConfig.getInstance();
            String fcSignUp = fcInfo.getCanSignUp();
            PrefsManager.getInstance().putString("CAN_SIGNUP", fcSignUp);
            //Updating the CanSignUp Status in Appconstants
            AppConstants.canSignup = fcSignUp;

            AppConfig.getInstance();
            String isReferenceCodeCompulsory = fcInfo.getIsReferenceCodeCompulsory();
            PrefsManager.getInstance().putString("IS_REFERENCE_CODE_COMPULSORY", isReferenceCodeCompulsory);
            //Updating the IsReferenceCodeCompulsory Status in Appconstants
            AppConstants.referenceCodeCompulsory = isReferenceCodeCompulsory;

            AppConfig.getInstance();
            String isWhtasApp = fcInfo.getIsWhtasAppReferenceCode();
            PrefsManager.getInstance().putString("IS_WHATSAPP_REFERENCE_CODE", isWhtasApp);
            //Updating the IsWhtasApp Status in Appconstants
            AppConstants.whatsappReferenceCode = isWhtasApp;

            AppConfig.getInstance();
            String getReferalCodeURL = fcInfo.getGetReferalCodeURL();
            PrefsManager.getInstance().putString("GET_REFERAL_CODE_URL", getReferalCodeURL);
            //Updating the GetReferalCodeURL Status in Appconstants
            AppConstants.referralCodeUrl = getReferalCodeURL;

            PrefsManager.getInstance().putString("TERM_MESSAGE", fcInfo.getTermsMessage());
            PrefsManager.getInstance().putString("FITNESS_CENTER_PRIVACY_TERM_URL", fcInfo.getFitnessCenterPrivacyTermsURL());
            PrefsManager.getInstance().putString("FITNESS_CENTER_TERM_USER_URL", fcInfo.getFitnessCenterTermsUserURL());
            PrefsManager.getInstance().putString("YDL_TERMS", fcInfo.getyDLTermsURL());
            if (delayElapsed) {
                goToNextScreen();
            }//if
        }//if

    }

    /**
     * Any ErrorResponse closes the wait dialog and shows the alert, even with no request pending;
     * the wait state and navigation change only when one is pending.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        AppUtils.dismissProgress(SplashScreen.this);
        // A failed fc info request stops the wait, so the splash still moves on.
        AppUtils.showAlert(SplashScreen.this, "Something went wrong!", "Server Error");
        if (waitingForFcInfo) {
            waitingForFcInfo = false;
            if (delayElapsed) {
                goToNextScreen();
            }//if
        }//if
    }//onErrorEvent
}//SplashScreen
