/*
 * Runs the first-launch walkthrough and then hands off to sign-in or to the center listing.
 * onCreate picks one of two layouts from a string resource: a horizontal snapping RecyclerView
 * whose first page loops a bundled video, or a ViewPager of image, title and description pages.
 * Alongside that, it requests offer data once and fitness center info on each resume with network,
 * and the results arrive as EventBus events only while the activity is started. onSuccessEvent
 * stores the center's settings, and proceedToNextScreen needs that info before it leaves, using
 * retryOnConnect to continue once the info and logo load have finished.
 */
package com.zaldeto.arccustomerapp.view.starter;

import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.OfferDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;
import com.rd.PageIndicatorView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Objects;

public class AppWalkThroughActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Parallel arrays for the ViewPager layout: page i shows images[i], titles[i] and
     * descriptions[i]. The page count comes from images.length, so the other two arrays must be at
     * least as long.
     */
    public int[] images = {R.drawable.slider1, R.drawable.slider2, R.drawable.slider3};
    public String[] titles = {"Scan on the Go!", "Personalized workout", "Your virtual assistant"};
    public String[] descriptions = {"Check-in to Gym using QR code and get workout", "Get peersonalized workout with live images to understand posture and reps", "Chat with your assistamt for personalized workout plans, reminders, calorie content of foods and much more"};
    public Button skipButton, nextButton;
    public ImageView finishButton;
    public FrameLayout frameLayout;
    public PageIndicatorView pageIndicator;
    public ImageView dummyImage;
    public RecyclerView recyclerView;
    public ViewPager viewPager;
    /**
     * Page index used by the Next button in the ViewPager layout; onCreate sets it to 0 before the
     * adapter is attached.
     */
    public int currentPage;
    /**
     * Set when the user asks to continue before the center info has loaded. The logo callbacks in
     * onSuccessEvent read it to continue automatically, and proceedToNextScreen clears it so that
     * navigation happens only once.
     */
    public boolean retryOnConnect = false;
    /**
     * The looping intro video player created by WalkThroughAdapter. It is kept here so that
     * rebinding the first page and onDestroy can release it.
     */
    private SimpleExoPlayer introPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app-wide flag is set, FLAG_SECURE keeps this window out of screenshots and out
        // of the recent-apps preview.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_app_walk_through);

        skipButton = findViewById(R.id.intro_btn_skip);
        finishButton = findViewById(R.id.finishBtn);
        nextButton = findViewById(R.id.nextBtn);
        recyclerView = findViewById(R.id.recyclerView);
        viewPager = findViewById(R.id.container);
        frameLayout = findViewById(R.id.fragmentContainer);
        dummyImage = findViewById(R.id.dummyImg);
        pageIndicator = findViewById(R.id.pageIndicator);

        // Starts the offer request and shows the wait dialog. Whichever of offerRecieved,
        // onErrorEvent or the logo callbacks in onSuccessEvent runs first dismisses it.
        FitnessCenterRepository repository = new FitnessCenterRepository(this);
        repository.getFCOffer();
        AppUtils.showWaitDialog(this);

        // The resource value "1" selects the video RecyclerView layout, and any other value
        // selects the ViewPager layout. The Next button's handler repeats the same check, so both
        // places follow one setting.
        if (getString(R.string.IS_INTRO_VID_AVAILABLE).equals("1")) {

            AppUtils.hideViews(viewPager);
            AppUtils.showViews(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(new WalkThroughAdapter());
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The snap helper settles each fling on a single page, so the horizontal list behaves
            // like a pager.
            PagerSnapHelper snapHelperStart = new PagerSnapHelper();
            snapHelperStart.attachToRecyclerView(recyclerView);

            // Fixed at 3 to match WalkThroughAdapter.getItemCount; the two numbers must change
            // together.
            pageIndicator.setCount(3);
            AppUtils.showViews(pageIndicator);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Returns -1 while no item is fully visible, for example mid-scroll, and then
                    // Next shows and Finish hides. Traced for settled pages: at 0 only Next shows,
                    // at 1 both are hidden, at 2 Next hides and Finish shows.
                    int position = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstCompletelyVisibleItemPosition();
                    pageIndicator.setSelection(position);
                    if (position == 1) {
                        AppUtils.hideViews(nextButton);
                    } else {
                        AppUtils.showViews(nextButton);
                    }
                    if (position == 2) {
                        AppUtils.hideViews(nextButton);
                        AppUtils.showViews(finishButton);
                    } else {
                        AppUtils.hideViews(finishButton);
                    }
                }
            });
        } else {

            AppUtils.showViews(viewPager);
            AppUtils.hideViews(recyclerView);

            // The backdrop uses AppConstants.image, which onSuccessEvent fills in. At this point
            // it holds whatever was stored before, because the info request is made only later, in
            // onResume.
            AppUtils.loadImage(this, dummyImage, AppConstants.image);

            WalkThroughPagerAdapter walkthroughpageradapter;
            ArgbEvaluator colorEvaluator;
            // One color per page, handed to the page-change listener together with the
            // ArgbEvaluator.
            int[] walkthroughcolors = new int[]{ContextCompat.getColor(this, R.color.wtColor1), ContextCompat.getColor(this, R.color.wtColor2), ContextCompat.getColor(this, R.color.wtColor3)};

            finishButton = findViewById(R.id.finishBtn);
            nextButton = findViewById(R.id.nextBtn);
            skipButton = findViewById(R.id.intro_btn_skip);

            viewPager = findViewById(R.id.container);
            frameLayout = findViewById(R.id.fragmentContainer);
            getSupportFragmentManager();
            colorEvaluator = new ArgbEvaluator();

            finishButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);

            // The indicator count follows the images array, three pages here, the same count the
            // pager adapter reports.
            pageIndicator.setCount(images.length);

            currentPage = 0;
            walkthroughpageradapter = new WalkThroughPagerAdapter(this, images, titles, descriptions);
            viewPager.setAdapter(walkthroughpageradapter);
            viewPager.addOnPageChangeListener(new WalkThroughPageChangeListener(this, colorEvaluator, walkthroughcolors));
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getString(R.string.IS_INTRO_VID_AVAILABLE).equals("1")) {
                    // Takes the first item that is even partly visible and adds one. After a snap
                    // that item is the current page, so each tap moves forward by exactly one
                    // page.
                    int position = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                    recyclerView.smoothScrollToPosition(position + 1);
                } else {
                    viewPager.setCurrentItem(currentPage + 1);
                }
            }
        });

        // Finish and Skip do the same thing: both go through proceedToNextScreen, which waits for
        // the center info if it has not arrived yet.
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedToNextScreen(AppWalkThroughActivity.this);
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedToNextScreen(AppWalkThroughActivity.this);
            }
        });

        // Runs after both branches so Next and Finish start hidden in either layout. In the
        // RecyclerView layout they reappear only when the scroll listener fires.
        AppUtils.hideViews(nextButton, finishButton);

        // Without network the user cannot go on from here; the listener passed to the dialog
        // finishes the activity.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showConfirmDialog(this, "Please connect to internet", "Internet Unavailable", "OK", "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppWalkThroughActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume that has network. Returning from another screen therefore
        // refreshes the stored center info again, and can also complete a pending retryOnConnect.
        if (AppUtils.isNetworkAvailable(this)) {
            FitnessCenterRepository fcRepository = new FitnessCenterRepository(this);
            fcRepository.getFitnessCenterInfo(true);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so offer, info and error events posted while
        // the activity is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the wait dialog so it does not outlive the activity, then releases the intro
        // video player and drops the reference to it.
        AppUtils.dismissProgress(this);
        if (introPlayer != null) {
            introPlayer.release();
            introPlayer = null;
        }
    }

    @Subscribe
    public void onSuccessEvent(FCInfoDO fcInfoDO) {
        AppApplication.fcInfo = fcInfoDO;

        //FC NAME
        AppConfig.getInstance();
        String fcName = fcInfoDO.getFitnessCenterName();
        PrefsManager.getInstance().putString("FC_NAME", fcName);
        AppConstants.name = fcName;

        //FC IMAGE
        AppConfig.getInstance();
        String fcImage = fcInfoDO.getFitnessCenterLogo();
        PrefsManager.getInstance().putString("FC_IMAGE", fcImage);
        AppConstants.image = fcImage;

        //GET LATITUDE AND LONGITUDE

        AppConfig.getInstance();
        String fcLatitude = fcInfoDO.getFitnessCenterLat();
        PrefsManager.getInstance().putString("FC_LAT", fcLatitude);
        AppConstants.lat = fcLatitude;

        AppConfig.getInstance();
        String fcLongitude = fcInfoDO.getFitnessCenterLng();
        PrefsManager.getInstance().putString("FC_LNG", fcLongitude);
        AppConstants.lng = fcLongitude;

        AppConfig.getInstance();
        String fcLoginType = fcInfoDO.getLoginType();
        PrefsManager.getInstance().putString("FC_LOGIN_TYPE", fcLoginType);
        AppConstants.loginType = fcLoginType;

        // The intro slider list is kept in memory only, unlike the values above, which are also
        // written to preferences.
        AppApplication.introSliders = fcInfoDO.getIntroSliders();

        //get Term Message
        PrefsManager.getInstance().putString("TERM_MESSAGE", fcInfoDO.getTermsMessage());

        //get Privacy and Terms of Use URL
        PrefsManager.getInstance().putString("FITNESS_CENTER_PRIVACY_TERM_URL", fcInfoDO.getFitnessCenterPrivacyTermsURL());

        //get Fitness Center Terms of Use URL
        PrefsManager.getInstance().putString("FITNESS_CENTER_TERM_USER_URL", fcInfoDO.getFitnessCenterTermsUserURL());

        //get platform terms URL
        PrefsManager.getInstance().putString("YDL_TERMS", fcInfoDO.getyDLTermsURL());

        // Navigation waits for the logo load to finish, fail or be cleared, not just for the info event.
        // The wait dialog stays up until one of these callbacks runs, and all do the same
        // thing.
        Glide.with(this)
                .load(fcInfoDO.getFitnessCenterLogo())
                .transition(new DrawableTransitionOptions().crossFade(new DrawableCrossFadeFactory.Builder(300).build()))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        AppUtils.dismissProgress(AppWalkThroughActivity.this);
                        // proceedToNextScreen clears retryOnConnect, so if another callback, such
                        // as onLoadCleared, runs later it does not navigate a second time.
                        if (retryOnConnect) {
                            proceedToNextScreen(AppWalkThroughActivity.this);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        AppUtils.dismissProgress(AppWalkThroughActivity.this);
                        if (retryOnConnect) {
                            proceedToNextScreen(AppWalkThroughActivity.this);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                        AppUtils.dismissProgress(AppWalkThroughActivity.this);
                        if (retryOnConnect) {
                            proceedToNextScreen(AppWalkThroughActivity.this);
                        }
                    }
                });
    }


    @Subscribe
    public void offerRecieved(OfferDO offerDO) {
        // The dialog is dismissed before any check, so even an offer that is skipped below ends
        // the wait started in onCreate.
        AppUtils.dismissProgress(this);
        // Returns only when both checks hold. For example, a primary GIF of "" with a null primary
        // image does not return here, and the dialog below is still built.
        if (offerDO.getOfferPrimaryGif() != null && offerDO.getOfferPrimaryGif().equals("")
                && offerDO.getOfferPrimaryImg() != null && offerDO.getOfferPrimaryImg().equals("")) {
            return;
        } else if ("https://images.pexels.com/photos/1954524/pexels-photo-1954524.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500".equals(offerDO.getOfferPrimaryImg())) {
            return;
        }

        // Stored only once the offer passes the checks above, so a skipped offer leaves
        // AppApplication.offer as it was.
        AppApplication.offer = offerDO;
        String offerLeftSideGif, offerLeftSideImg, offerRightSideGif, offerRightSideImg;

        offerLeftSideGif = offerDO.getOfferPrimaryGif();
        offerLeftSideImg = offerDO.getOfferPrimaryImg();
        offerRightSideGif = offerDO.getOfferSecondaryGif();
        offerRightSideImg = offerDO.getOfferSecondaryImg();

        // A full-screen dialog that neither Back nor a touch outside can close; closing is left to
        // the close icon's listener.
        final Dialog sign_in_signup_dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        sign_in_signup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sign_in_signup_dialog.setCancelable(false);
        sign_in_signup_dialog.setCanceledOnTouchOutside(false);
        sign_in_signup_dialog.setContentView(R.layout.signin_signup_dialog);

        RelativeLayout sleftRelative = sign_in_signup_dialog.findViewById(R.id.logInRelative);
        ImageView leftImg = sign_in_signup_dialog.findViewById(R.id.logInImg);
        TextView leftTxt = sign_in_signup_dialog.findViewById(R.id.txtSignIn);

        RelativeLayout srightRelative = sign_in_signup_dialog.findViewById(R.id.signUpRelative);
        ImageView rightImg = sign_in_signup_dialog.findViewById(R.id.signUpImg);
        TextView rightTxt = sign_in_signup_dialog.findViewById(R.id.txtSignUp);
        ImageView close = sign_in_signup_dialog.findViewById(R.id.imgClose);
        AppUtils.setBoldFont(this, leftTxt, rightTxt);

        // Each side prefers its GIF and falls back to its still image. A value counts as absent
        // when it is null, blank after trimming, or equal to the fixed static base URL. Primary
        // media goes into rightImg and secondary media into leftImg, and a side with neither keeps
        // the layout's default image.
        if (offerLeftSideGif != null && !offerLeftSideGif.trim().equalsIgnoreCase("") && !offerLeftSideGif.trim().equalsIgnoreCase("https://www.fitness-platform.example/static/")) {
            AppUtils.loadProfileBitmap(this, rightImg, offerLeftSideGif);
        } else {
            if (offerLeftSideImg != null && !offerLeftSideImg.trim().equalsIgnoreCase("") && !offerLeftSideImg.trim().equalsIgnoreCase("https://www.fitness-platform.example/static/")) {
                AppUtils.loadImage(this, rightImg, offerLeftSideImg);
            }
        }

        if (offerRightSideGif != null && !offerRightSideGif.trim().equalsIgnoreCase("") && !offerRightSideGif.trim().equalsIgnoreCase("https://www.fitness-platform.example/static/")) {
            AppUtils.loadProfileBitmap(this, leftImg, offerRightSideGif);
        } else {
            if (offerRightSideImg != null && !offerRightSideImg.trim().equalsIgnoreCase("") && !offerRightSideImg.trim().equalsIgnoreCase("https://www.fitness-platform.example/static/")) {
                AppUtils.loadImage(this, leftImg, offerRightSideImg);
            }
        }

        sleftRelative.setOnClickListener(new WalkThroughClickListener(this));
        srightRelative.setOnClickListener(new WalkThroughContinueListener(this));

        close.setOnClickListener(new DismissDialogClickListener(this, sign_in_signup_dialog));

        sign_in_signup_dialog.show();


    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {

        AppUtils.dismissProgress(this);
    }

    /**
     * Three outcomes. If the info is loaded, the walkthrough is marked done and the user leaves.
     * If the info is missing and there is network, the wait dialog is shown and retryOnConnect is
     * set so the logo callbacks continue. If there is no network, only an internet dialog is
     * shown.
     */
    public static void proceedToNextScreen(AppWalkThroughActivity appWalkThroughActivity) {
        if (AppApplication.fcInfo != null) {
            // Marked done before navigating, whichever destination is chosen below.
            PrefsManager.getInstance().putBoolean("IS_WALK_THRU_DONE", true);
            appWalkThroughActivity.retryOnConnect = false;
            // With a chosen centre (API key) the user goes to sign-in and this activity finishes.
            // Otherwise FCListingActivity opens and this activity stays on the back stack.
            if (!AppConstants.apiKey.equals("")) {
                Intent signin = new Intent(appWalkThroughActivity, ArcSignIn.class);
                signin.putExtra("isSignIn", true);
                signin.putExtra("makeOfferCall", false);
                appWalkThroughActivity.startActivity(signin);
                appWalkThroughActivity.finish();
            } else {
                appWalkThroughActivity.startActivity(new Intent(appWalkThroughActivity, FCListingActivity.class));
            }
        } else {
            if (AppUtils.isNetworkAvailable(appWalkThroughActivity)) {
                // Fitness center info not loaded yet: wait and continue once it arrives
                AppUtils.showWaitDialog(appWalkThroughActivity);
                appWalkThroughActivity.retryOnConnect = true;
            } else {
                AppUtils.showConfirmDialog(appWalkThroughActivity, "Please connect to internet", "Internet Unavailable", "OK", "Cancel", new NoOpDialogClickListener(appWalkThroughActivity));
            }
        }
    }

    /**
     * Inflates one page per position from the parallel arrays and adds it to the container itself.
     * isViewFromObject compares by identity because instantiateItem returns the page view as its
     * own key.
     */
    public class WalkThroughPagerAdapter extends PagerAdapter {

        public int[] images;
        public LayoutInflater inflater;
        public int[] placeholder;
        public String[] titles;
        public String[] descriptions;
        public Context context;

        public WalkThroughPagerAdapter(Context context, int[] images, String[] titles, String[] descriptions) {

            this.images = images;
            this.titles = titles;
            this.context = context;
            this.descriptions = descriptions;
            this.placeholder = placeholder;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            AppLog.logDebug("number " + images.length);
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {

            // Inflated without attaching so that the explicit addView below places it; destroyItem
            // later removes the same view.
            ViewGroup viewItem = (ViewGroup) inflater.inflate(R.layout.walkthrough_item, container, false);

            ImageView imageView = viewItem.findViewById(R.id.image);
            imageView.setImageResource(images[position]);

            TextView titleText = viewItem.findViewById(R.id.txtTitle);
            titleText.setText(titles[position]);

            TextView descText = viewItem.findViewById(R.id.txtDescription);
            descText.setText(descriptions[position]);
            // The title gets the bold font and the description the regular one, the same helpers
            // the offer dialog uses.
            AppUtils.setBoldFont(context, titleText);

            AppUtils.setRegularFont(context, descText);
            container.addView(viewItem);
            return viewItem;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key returned by instantiateItem is the page view itself, so removing it undoes
            // the addView.
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * Three fixed pages: page 0 plays the bundled video in a loop, and pages 1 and 2 show slider
     * images. The title and description arrays are not used in this layout.
     */
    public class WalkThroughAdapter extends RecyclerView.Adapter<WalkThroughAdapter.WalkThroughViewHolder> {

        @Override
        public WalkThroughViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.walkthrough_list_item, parent, false);
            return new WalkThroughViewHolder(view);
        }

        @Override
        public void onBindViewHolder(WalkThroughViewHolder holder, int position) {
            try {
                switch (position) {
                    case 0:
                        AppUtils.hideViews(holder.imageView);
                        AppUtils.showViews(holder.playerView);

                        // Only one intro player exists at a time: rebinding page 0 releases the
                        // previous player before the next one is built and stored in introPlayer.
                        if (introPlayer != null) {
                            introPlayer.release();
                        }
                        DefaultTrackSelector trackSelector = new DefaultTrackSelector(AppWalkThroughActivity.this);
                        DefaultLoadControl renderersFactory = new DefaultLoadControl();
                        SimpleExoPlayer player = new SimpleExoPlayer.Builder(AppWalkThroughActivity.this)
                                .setTrackSelector(trackSelector)
                                .setLoadControl(renderersFactory)
                                .build();
                        introPlayer = player;
                        PlayerView playerView = holder.playerView;
                        playerView.setPlayer(player);
                        // Unlike the intro slides adapter, this video starts as soon as it is
                        // ready, and hiding the controller leaves the user no play or pause
                        // buttons.
                        player.setPlayWhenReady(true);
                        playerView.setUseController(false);
                        String userAgent = Util.getUserAgent(AppWalkThroughActivity.this, "ExoPlayerInfo");
                        DefaultDataSourceFactory dataSourceFactory =
                                new DefaultDataSourceFactory(AppWalkThroughActivity.this, userAgent);
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
                        ProgressiveMediaSource videoSource =
                                mediaSourceFactory.createMediaSource(MediaItem.fromUri(
                                        RawResourceDataSource.buildRawResourceUri(
                                                R.raw.gym_intro_video)));
                        // Wrapping the source in LoopingMediaSource replays the clip without end,
                        // until the player is released on rebind or in onDestroy.
                        LoopingMediaSource source =
                                new LoopingMediaSource(videoSource);
                        player.setMediaSource(source, true);
                        player.prepare();
                        break;
                    case 1:
                        AppUtils.showViews(holder.imageView);
                        AppUtils.hideViews(holder.playerView);
                        holder.imageView.setImageResource(R.drawable.slider1);
                        break;
                    case 2:
                        AppUtils.showViews(holder.imageView);
                        AppUtils.hideViews(holder.playerView);
                        // Page 2 shows slider3, so slider2 does not appear in this layout.
                        holder.imageView.setImageResource(R.drawable.slider3);
                        break;
                }
            } catch (Exception e) {
                // Errors are logged, and the page keeps whatever visibility the failed case had
                // already set.
                AppLog.logError(e.getLocalizedMessage());
            }

        }

        @Override
        public int getItemCount() {
            // Fixed at three pages to match the indicator count set in onCreate and the cases
            // handled in onBindViewHolder.
            return 3;
        }

        public class WalkThroughViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public PlayerView playerView;

            public WalkThroughViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
                playerView = itemView.findViewById(R.id.videoView);
            }
        }
    }
}
