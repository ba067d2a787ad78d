package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import com.zaldeto.arccustomerapp.model.home.LogSetepDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter.PromoAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.LiveTrainerAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.facebook.react.uimanager.q0;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.y2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Date;
import java.util.List;

/**
 * Home dashboard screen. Every section starts hidden in onCreateView and is shown only by code
 * that decides it applies. It also handles the step-count permission flow and the EventBus events
 * for errors, step logging and live trainers.
 */
public class HomeFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.h,
        BatchSlotSheet.BatchSelectListener,
        FitnessCenterRepository.FitnessCenterListener,
        ChatBO.ChatListener,
        VideoQualitySheet.QualitySelectListener,
        ClassesBO.ClassesListener, CourseRepository.CourseListener {

    public static boolean isPermissionRequested;

    public RelativeLayout headerLayout;
    public CardView liveCardView;
    public CardView combinedStatsCard;
    public LinearLayout checkinsLayout;
    public RelativeLayout checkinContainer;
    public RecyclerView categoriesList;
    public LinearLayout bottomActionsLayout;
    public RelativeLayout categoryLayout;
    public LinearLayout linearBasic;
    public RelativeLayout challengesLayout;
    public ImageView profileImage;
    public RelativeLayout advertisementLayout;
    public CardView communityCard;
    public RecyclerView advertisementRV;
    public RelativeLayout chatLayout;
    public RelativeLayout goalsLayout;
    public LinearLayout classesLayout;
    public RelativeLayout notificationLayout;
    public TextView menuText;
    public RelativeLayout recipesLayout;
    public LinearLayout contentLayout;
    public TextView priceText;
    public LinearLayout linearTrainerChange;
    public CardView assessmentCard;
    public FloatingActionButton addFab;
    public CardView bookingCard;
    public CardView bookingCardSecondary;
    public LinearLayout bookingLayout;
    public LinearLayout allTrainerLayout;
    public TextView footerLabel;
    public RelativeLayout contentLayout2;
    public CardView ownProgramCard;
    public CardView articleCard;
    public LinearLayout articleLayout;
    public LinearLayout announcementsLayout;
    public CardView chartCard;
    public LinearLayout chartLayout;
    public boolean hasPendingSync;
    public CardView danceCV;
    public RecyclerView eventList;
    public LinearLayout categoryContainer;
    public Runnable feedAutoScrollTask;
    public CardView campaignBannerCard;
    public Intent intent;
    public sdk.chat.core.dao.Thread chatThread;
    public CardView appointmentCardView;
    public LinearLayout linearGoldMember;
    public LinearLayout dailyCheckLayout;
    public FloatingActionButton callFab;
    public RelativeLayout callLayout;
    public CardView ecommerceCV;
    public RelativeLayout transformationLayout;
    public CardView bannerCard;
    public RecyclerView actionItemsRV;
    public RecyclerView homeGrid;
    public RelativeLayout workshopLayout;
    public CardView batchListCard;
    public TextView lblNoTransformation;
    public ImageView dayIcon;
    public ImageView myActivityImg;
    public ImageView actionIcon;
    public RelativeLayout classesLayout2;
    public RelativeLayout batchInfoLayout;
    public CardView lastWODetailsCard;
    public CoordinatorLayout coordinatorLayout;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout coursesLayout;

    public boolean bookingFlag = false;
    public String challengeId = "", ownerType = "";
    public boolean isLoaded = false;
    public HomeActions host;
    public int scrollThreshold = 470;
    public int count = 0;
    public String selectedDate = "";
    public String chatId = "";
    public Handler handler = new Handler();
    public com.google.android.gms.fitness.c fitnessClient;
    public int adapterMode;
    public View rootView;

    public HomePageDO homePage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.new_home_fragment, container, false);
        // Any exception during setup is only logged. The inflated view is still returned, with
        // whatever was set up before the failure.
        try {

            bindViews();

            setClickListeners();

            /*
             * Getting Default display
             **/
            DisplayMetrics displaymetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(displaymetrics);
            // adapterMode holds the screen width in pixels.
            adapterMode = displaymetrics.widthPixels;

            // Hiding every section first means a section appears only where later code shows it.
            AppUtils.hideViews(coordinatorLayout, headerLayout, checkinContainer, advertisementLayout, notificationLayout, linearTrainerChange, contentLayout2, batchListCard, lastWODetailsCard, classesLayout, linearBasic, goalsLayout, bookingCardSecondary, allTrainerLayout, chartLayout, dailyCheckLayout, dayIcon, myActivityImg
                    , classesLayout2, coursesLayout, actionItemsRV, recipesLayout, chatLayout, batchInfoLayout, checkinsLayout, communityCard, linearGoldMember, categoryContainer, campaignBannerCard, appointmentCardView, articleCard, chartCard, danceCV, categoryLayout, assessmentCard, combinedStatsCard, liveCardView, transformationLayout, workshopLayout, contentLayout, eventList, bookingCard, articleLayout, announcementsLayout, ownProgramCard, ecommerceCV, challengesLayout, bannerCard, bookingLayout, footerLabel, bottomActionsLayout);
            // The string resource value "1" removes the padding so the banners draw edge to edge.
            if (getResources().getString(R.string.SHOW_ECOMMERCE_BOARDERLESS_BANNER).equalsIgnoreCase("1")) {
                advertisementLayout.setPadding(0, 0, 0, 0);
                eventList.setPadding(0, 0, 0, 0);
            }
            if (AppApplication.showTransformationBeforeTrackActivity) {
                // Swap the positions of the daily check and transformation sections
                View dailyCheckLayout = this.dailyCheckLayout;
                RelativeLayout transformationLayout = this.transformationLayout;
                ViewGroup parent = (ViewGroup) dailyCheckLayout.getParent();
                if (parent != null) {
                    // Both sections must share this parent. Both indices are read before any move,
                    // and the removals shift positions, yet the result is still a swap. Example:
                    // daily at 2, transformation at 5. Removing daily moves transformation to 4,
                    // daily is re-added at 5, transformation is removed (daily drops to 4) and
                    // re-added at 2, leaving transformation at 2 and daily at 5.
                    int index1 = parent.indexOfChild(dailyCheckLayout);
                    int index2 = parent.indexOfChild(transformationLayout);

                    parent.removeView(dailyCheckLayout);
                    parent.addView(dailyCheckLayout, index2);

                    parent.removeView(transformationLayout);
                    parent.addView(transformationLayout, index1);
                }
            }

            // In the code shown, only onError turns pull-to-refresh back on.
            refreshLayout.setEnabled(false);
            selectedDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
            // The fragment needs an arguments bundle. Without one this throws, and the catch below
            // skips every remaining setup step, including fetchHomePage, while still returning the
            // inflated view.
            if (getArguments().getString("challengeId") != null &&
                    !getArguments().getString("challengeId").equalsIgnoreCase("")) {
                challengeId = getArguments().getString("challengeId");
            }
            if (getArguments().getString("taskId") != null &&
                    !getArguments().getString("taskId").equalsIgnoreCase("")) {
                // ownerType is filled from the taskId argument. Both fields stay "" when their
                // argument is missing or empty.
                ownerType = getArguments().getString("taskId");
            }
            // The host activity must be AppHomePageActitvity, or the cast throws and the rest of
            // setup is skipped.
            hasPendingSync = ((AppHomePageActitvity) getActivity()).isSignUpFlow;
            fetchHomePage(true);

            chatId = AppApplication.chatId;
            // The call button is shown for chat. Otherwise it is shown restyled green with the
            // WhatsApp icon when that URL is non-empty, and hidden when neither applies.
            if (AppApplication.canChat) {
                AppUtils.showViews(callLayout);
            } else {
                if (!AppApplication.homeFloatBtnWhatsAppNoIntentUrl.equalsIgnoreCase("")) {
                    AppUtils.showViews(callLayout);
                    callFab.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
                    callFab.setImageResource(R.drawable.whatsapp_icon);
                } else {
                    AppUtils.hideViews(callLayout);
                }
            }

            // Only this one package name shows the add button. Every other package keeps it in its
            // layout default state.
            if(AppApplication.packageName.equals("com.example.studioone")){
                AppUtils.showViews(addFab);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return rootView;
    }

    ////////////////////////////
    ////////// EVENTS //////////
    ////////////////////////////

    // Events


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference keeps the fragment from holding the activity after
        // detaching.
        this.host = null;
    }

    @Subscribe
    public void onError(ErrorResponse response) {
        // Every subscriber gets every ErrorResponse. Only errors tagged with this class's name
        // re-enable pull-to-refresh and close the progress dialog.
        if (response.getClassName().equals(getClass().getName())) {
            AppLog.logError("error in home");
            refreshLayout.setEnabled(true);
            AppUtils.dismissProgress(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is static and shared by all instances. It is true from onStart/onResume until
        // onPause or onStop.
        isPermissionRequested = false;

        try {
            // A null adapter or layout manager, an item at position count that is not laid out, or
            // a missing video view throws here. The catch only logs, so onPause always completes.
            if (advertisementRV.getAdapter().getItemCount() > 0) {
                PlayerView playerView = ((PlayerView) advertisementRV.getLayoutManager().findViewByPosition(count).findViewById(R.id.videoView));
                y2 player = ((y2) playerView.getPlayer());
                if (playerView.getPlayer() != null) {
                    player.s(false);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 190 is the request code passed to requestPermissions in onResume.
        switch (requestCode) {

            case 190:

                // An empty result array means the request was interrupted. G_FIT_IS_ON is then
                // left unchanged, so the next resume asks again.
                if (grantResults.length > 0) {

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PrefsManager.getInstance().putBoolean("G_FIT_IS_ON", true);
                        if (q0.J0(q0.A0(getActivity()), fitnessClient)) {
                            menuText.setText("0");
                            if (homePage != null) {
                                // The target is appended only when it is non-empty and not "0". A
                                // target of "8000" shows "0/8000"; otherwise just "0".
                                if (homePage.getStepsTarget() != null && !homePage.getStepsTarget().equalsIgnoreCase("") && !homePage.getStepsTarget().equalsIgnoreCase("0")) {
                                    priceText.setText("0/" + homePage.getStepsTarget());
                                } else {
                                    priceText.setText("0");
                                }
                            } else {
                                priceText.setText("0");
                            }
                            checkStepPermission();
                        } else {

                            // "Enable" marks the step counter as not connected.
                            menuText.setText("Enable");
                            priceText.setText("Enable");
                            try {
                                loadDailyChecks();
                            } catch (Exception e) {
                                AppLog.logError(e.getLocalizedMessage());
                            }

                        }

                    } else {
                        // Clearing the flag stops onResume from asking again after a denial.
                        PrefsManager.getInstance().putBoolean("G_FIT_IS_ON", false);
                        Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPermissionRequested = true;
        bookingFlag = false;
        if (chatThread != null) {
            if (AppApplication.canChat) {
                showUnreadCount(chatThread);
            }
        }

        // While homePage is still null, the fetchHomePage(true) from onCreateView is the only
        // request. Later resumes refetch with false.
        if (homePage != null)
            fetchHomePage(false);

        // The image is loaded only when the stored URL is neither blank nor exactly the fixed
        // prefix string. Otherwise the bundled user icon is used.
        if (!PrefsManager.getInstance().getString("USER_DP_URL", "").trim().equalsIgnoreCase("")
                && !PrefsManager.getInstance().getString("USER_DP_URL", "").trim().equalsIgnoreCase("https://www.vendor.example/static/")) {
            AppUtils.loadProfileImage(getContext(), profileImage, PrefsManager.getInstance().getString("USER_DP_URL", ""));
        } else {
            AppUtils.loadResourceImage(getContext(), profileImage, R.drawable.ic_user_color);
        }
        if (getContext().getPackageName().equalsIgnoreCase("com.example.coachapp")) {
            menuText.setTextColor(Color.parseColor("#000000"));
        }
        if (PrefsManager.getInstance().getBoolean("G_FIT_IS_ON", false)) {
            // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (Q). Below that
            // the step display is updated without asking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACTIVITY_RECOGNITION")
                        != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(activityPermissions, 190);
                    // The step labels are left as they are here. onRequestPermissionsResult with
                    // code 190 updates them after the user answers.
                    return;
                }
            }

            if (q0.J0(q0.A0(getActivity()), fitnessClient)) {
                menuText.setText("0");
                if (homePage != null) {
                    if (homePage.getStepsTarget() != null && !homePage.getStepsTarget().equalsIgnoreCase("") && !homePage.getStepsTarget().equalsIgnoreCase("0")) {
                        priceText.setText("0/" + homePage.getStepsTarget());
                    } else {
                        priceText.setText("0");
                    }
                } else {
                    priceText.setText("0");
                }
                checkStepPermission();
            } else {
                menuText.setText("Enable");
                priceText.setText("Enable");
                try {
                    loadDailyChecks();
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
            }
        } else {
            menuText.setText("Enable");
            priceText.setText("Enable");
            try {
                loadDailyChecks();
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        isPermissionRequested = true;
        // Registering here and unregistering in onStop must stay paired. EventBus rejects a second
        // register of the same subscriber, and the @Subscribe methods only receive events while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        isPermissionRequested = false;
        EventBus.getDefault().unregister(this);

        // Removing the auto-scroll callbacks keeps the task from running while the fragment is
        // stopped.
        if (feedAutoScrollTask != null) {
            handler.removeCallbacks(feedAutoScrollTask);
        }
    }

    @Subscribe
    public void onSuccessEvent(LogSetepDO stepDO) {
        AppUtils.dismissProgress(getContext());
    }

    @Subscribe
    public void onTrainersRecieved(List<LiveTrainerDO> list) {
        try {
            // Live trainers are shown only outside online-training apps and when
            // SHOW_LIVE_TRAINERS is not "0". An empty list also hides the section.
            if (!AppApplication.isOnlineTrainingApp && !getContext().getResources().getString(R.string.SHOW_LIVE_TRAINERS).equalsIgnoreCase("0")) {
                if (list.size() > 0) {
                    LiveTrainerDO liveTrainerDO = list.get(0);
                    AppUtils.showViews(checkinsLayout);
                    categoriesList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    // Both callbacks are empty, so tapping a trainer does nothing from this
                    // screen.
                    categoriesList.setAdapter(new LiveTrainerAdapter(getActivity(), list, "", new ItemActionCallback() {

                        @Override
                        public void onAction(View view, String what, String where) {
                        }

                        @Override
                        public void onActionWithPosition(View view, int pos, String what, int where) {

                        }
                    }, false));
                } else {
                    AppUtils.hideViews(checkinsLayout);
                }
            } else {
                AppUtils.hideViews(checkinsLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public String[] activityPermissions = new String[]{
            Manifest.permission.ACTIVITY_RECOGNITION
    };

    public final void updateTransformationView() {
        try {

            if (AppApplication.isPartnerBrandApp && AppApplication.appModeCode.equalsIgnoreCase("10")) {
                AppUtils.hideViews(dayIcon, myActivityImg, transformationLayout);
            } else {
                if (AppApplication.packageName.equalsIgnoreCase("com.example.studiotwo")) {
                    AppUtils.showViews(dayIcon);
                    AppUtils.hideViews(transformationLayout);
                } else {
                    // homePage must already be set. If it is null this throws, and the catch also
                    // skips the my-activities visibility rules below.
                    if (homePage.getShowBtnTransformation() != null && homePage.getShowBtnTransformation().equalsIgnoreCase("1") && getActivity().getResources().getString(R.string.IS_YOGA).equals("0")) {
                        // The server image is used only when it is neither blank nor exactly the
                        // fixed prefix string. Otherwise the bundled transformation icon is used.
                        if (homePage.getTransformationsImage() != null && !homePage.getTransformationsImage().trim().equalsIgnoreCase("") && !homePage.getTransformationsImage().trim().equalsIgnoreCase("https://www.vendor.example/static/")) {
                            AppUtils.loadImage(getContext(), dayIcon, homePage.getTransformationsImage());
                        } else {
                            dayIcon.setImageResource(R.drawable.new_transformation_full_screen_icon);
                        }
                        AppUtils.hideViews(dayIcon);
                        // With no transformation items, the list is hidden and the "no
                        // transformation" label is shown instead.
                        if (homePage.getTransformation() != null && homePage.getTransformation().size() > 0) {

                            homeGrid.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            homeGrid.setNestedScrollingEnabled(false);
                            homeGrid.setAdapter(new PromoAdapter(getActivity(), homePage.getTransformation(), false, 0));
                            AppUtils.hideViews(lblNoTransformation);
                            AppUtils.showViews(transformationLayout, homeGrid);
                        } else {
                            AppUtils.hideViews(transformationLayout, homeGrid);
                            AppUtils.showViews(lblNoTransformation);
                        }
                    } else {
                        AppUtils.hideViews(transformationLayout, dayIcon);
                    }
                }
            }
            if (AppApplication.showMyActivities) {
                if (AppApplication.packageName.equalsIgnoreCase("com.example.studiothree")) {
                    AppUtils.showViews(actionIcon);
                } else {
                    AppUtils.showViews(myActivityImg);
                }
            } else {
                AppUtils.hideViews(myActivityImg);
            }

            // This runs last, so for this app's own package myActivityImg is shown even when
            // showMyActivities is false.
            if (AppApplication.packageName.equals("com.zaldeto.arccustomerapp")) {
                AppUtils.showViews(myActivityImg);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }
}
