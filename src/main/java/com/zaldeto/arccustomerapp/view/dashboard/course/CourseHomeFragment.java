/*
 * Builds a course home screen and keeps it current. It starts two server requests, one for daily
 * home data and one for course home data, and draws the sections when HomePageDO and DanceHomeDO
 * events reach its EventBus subscribers, which are registered only between onStart and onStop.
 * Each section loader shows or hides its layout from the response and from app-wide flags in
 * AppApplication and string resources, then attaches an adapter whose callbacks switch tabs on the
 * host activity. Step counting goes through Google Fit: onResume or a permission grant subscribes
 * to step recording and reads today's total, and reaching the target triggers a step upload for
 * yesterday. Live sessions pass through a confirm dialog and a quality bottom sheet, with session
 * details held in fields until onQualitySelected launches the video call.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.libraries.StepCounter;
import com.zaldeto.arccustomerapp.model.course.CourseList;
import com.zaldeto.arccustomerapp.model.course.DanceHomeDO;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.model.home.Notifications;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.course.adapter.CourseListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.course.adapter.DanceCategoryAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietNavigator;
import com.zaldeto.arccustomerapp.view.dashboard.diet.MyRecipesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.adapters.RecipeListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.LiveSessionAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.NotificationAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.NotificationsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.VideoCallActivity;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.view.dashboard.waterintake.WaterIntakeActivity;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.DanceHomeCallback;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.home.interfaces.HomeInterface;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.rd.PageIndicatorView;
import com.vinay.ticker.lib.TickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own click handler for every view wired in bindClickListeners, as the
 * pull-to-refresh listener, and as the VideoQualitySheet listener, so a chosen quality comes back
 * to onQualitySelected. The host activity must implement OnHomeInteractionListener, and the
 * tab-switching callbacks further cast it to AppHomePageActitvity.
 */
public class CourseHomeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        VideoQualitySheet.VideoQualityListener {


    //GoogleFit
    public String[] permissions = new String[]{android.Manifest.permission.ACTIVITY_RECOGNITION};

    /**
     * Inflated layout root. findViews looks up every other view from it, so it must be set before
     * findViews runs in onCreateView.
     */
    public View rootView;
    public OnHomeInteractionListener listener;
    /**
     * currentPage tracks the first visible sponsored-feed card and is written by the scroll
     * listener in setupSponsoredFeed. screenWidth is the display width in pixels, measured in
     * onCreateView and passed to most adapters to size their items.
     */
    public int currentPage = 0, screenWidth;
    /**
     * Live-session details are held here between the confirm dialog and the quality sheet
     * callback. currentDate is today as yyyy-MM-dd for loadDailyData, and challengeId and taskId
     * come from the fragment arguments and travel with the step upload in showCheckinDialog. All
     * start as empty strings, not null.
     */
    public String videoQuality = "", sessionId = "", roomName = "",
            subject = "", currentDate = "", jwtToken = "", apiKeyJitsi = "",
            isPaidJitsi = "", jitsiDomain = "", challengeId = "", taskId = "";

    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout headerLayout, notificationLayout, advertisementLayout, notificationsLayout, latestReleaseLayout,
            workshopLayout, videoCallLayout, danceCoursesLayout, recipesLayout;
    public TextView titleText, notificationCount, danceCoursesTitle, notificationText, importantNotificationText,
            freeTrialButton, workshopButton, latestButton, danceCoursesButton, noWorkshopLabel, noReleasesLabel,
            noCoursesLabel, stepText, termsButton, hydrationText, recipesButton, noRecipesLabel;
    public ImageView gymLogo, notificationIcon, userImage;
    public LinearLayout singleNotifLayout, stepHydrationLayout;
    public RecyclerView actionItemsList, advertisementList, workshopList, liveSessionList, latestList, danceCoursesList,
            recipesList, secondaryBannerList;
    public PageIndicatorView pageIndicator;
    public TickerView tickerView;
    public CardView stepCard, hydrationCard;

    /**
     * Reused holder for the next Intent to start from onClick; every branch that uses it assigns a
     * new Intent first.
     */
    public Intent pendingIntent;
    /**
     * Created at most once per fragment instance in setupSponsoredFeed and posted to handler;
     * onStop removes any pending post of this same reference.
     */
    public Runnable autoScrollTask;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment.
     */
    public Handler handler = new Handler();
    /**
     * Index of the first element, used both for the first data point of a step DataSet and for the
     * first entry of the permission grant results.
     */
    public final static int DEFAULT_INDEX = 0;
    /**
     * Latest daily home response, null until the first HomePageDO event. Section loaders, the step
     * text and notification clicks all read it, and onResume uses its nullness to decide whether
     * to reload daily data.
     */
    public HomePageDO homePage;
    /**
     * Latest course home response, null until the first DanceHomeDO event; its nullness also gates
     * the course reload in onResume.
     */
    public DanceHomeDO danceHome;
    /**
     * Google Fit data types the signed-in account must have granted; GoogleSignIn.hasPermissions
     * checks against this set in onResume and after a permission grant.
     */
    public FitnessOptions fitnessOptions;



    /**
     * Builds fitnessOptions at construction so it is ready before onResume first checks Google Fit
     * access. It names cumulative and delta step counts plus the aggregate delta, covering the
     * recording subscription and the daily total read in subscribeStepCount.
     */
    public CourseHomeFragment(){
        fitnessOptions = FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA).addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA).build();
    }

    /**
     * Fills the vertical course list from danceHome. Called only from the DanceHomeDO subscriber
     * after danceHome is stored; an exception is caught and logged, leaving the section as it was.
     */
    public final void loadCourses() {
        try {
            // A null or empty course list hides the whole course layout; a non-empty one shows the
            // layout and list and hides the empty label.
            if (danceHome.getCourses() != null && danceHome.getCourses().size() > 0) {
                AppUtils.hideViews(noCoursesLabel);
                AppUtils.showViews(danceCoursesLayout, danceCoursesList);
                danceCoursesList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
                // Nested scrolling off and a fixed size let the list sit inside the page's
                // NestedScrollView and move with the page instead of scrolling on its own.
                danceCoursesList.setNestedScrollingEnabled(false);
                danceCoursesList.setHasFixedSize(true);
                DanceCategoryAdapter adapter = new DanceCategoryAdapter(this.getActivity(), danceHome.getCourses(), "0", screenWidth,"0",true);
                danceCoursesList.setAdapter(adapter);
            } else {
                AppUtils.hideViews(danceCoursesLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Same pattern as loadCourses for danceHome's latest releases, laid out as a horizontal row.
     */
    public final void loadLatestReleases() {
        try {
            if (danceHome.getLatestReleases() != null && danceHome.getLatestReleases().size() > 0) {
                AppUtils.hideViews(noReleasesLabel);
                AppUtils.showViews(latestReleaseLayout, latestList);
                latestList.setLayoutManager(new LinearLayoutManager(this.getActivity(),LinearLayoutManager.HORIZONTAL,false));
                latestList.setNestedScrollingEnabled(false);
                latestList.setHasFixedSize(true);
                CourseListAdapter adapter = new CourseListAdapter(this.getActivity(), danceHome.getLatestReleases(),"0",screenWidth,"0",true);
                latestList.setAdapter(adapter);
            } else {
                // With no releases the layout, the list and the empty label are all hidden
                // together.
                AppUtils.hideViews(latestReleaseLayout,latestList,noReleasesLabel);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Decides whether the recipe row appears and fills it from homePage. Three gates apply in
     * order: partner-brand builds with category "10" hide it outright; otherwise it needs
     * AppApplication.allowRecipes and a package name other than one excluded package; only then
     * does the recipe list choose between showing items and showing the empty label.
     */
    public final void loadRecipes() {
        try {

            if(AppApplication.isPartnerBrandApp && AppApplication.appCategoryId.equalsIgnoreCase("10")) {
                AppUtils.hideViews(recipesLayout);
            } else {
                if (AppApplication.allowRecipes && !AppApplication.packageName.equalsIgnoreCase("com.hnw.beyourowndoctor")) {
                    AppUtils.showViews(recipesLayout);
                    if (homePage.getRecipes() != null && homePage.getRecipes().size() > 0) {
                        AppUtils.hideViews(noRecipesLabel);
                        AppUtils.showViews(recipesList);
                        recipesList.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        // The adapter takes an ArrayList of DietList, so the recipes are added to
                        // a fresh ArrayList before it is built.
                        ArrayList<DietList> dietListDOS = new ArrayList<>();
                        dietListDOS.addAll(homePage.getRecipes());
                        RecipeListAdapter adapter = new RecipeListAdapter(this.getActivity(), dietListDOS, new DietNavigator() {
                            @Override
                            public void openDietList(Context context, DietList dietList) {
                            }

                            @Override
                            public void openDietDay(Context context, String date, int calories) {
                            }
                        },screenWidth,true);
                        recipesList.setAdapter(adapter);
                    } else {
                        AppUtils.hideViews(recipesList);
                        AppUtils.showViews(noRecipesLabel);
                    }
                } else {
                    AppUtils.hideViews(recipesLayout);
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows today's water figure in the step and hydration row, or hides that whole row for
     * partner-brand category "10" builds or when the SHOW_STEP_COUNT_HYDRATION string resource is
     * "0".
     */
    public final void loadWaterIntake() {
        try {
            if(AppApplication.isPartnerBrandApp && AppApplication.appCategoryId.equalsIgnoreCase("10")) {
                AppUtils.hideViews(stepHydrationLayout);
            } else {
                if(getContext().getResources().getString(R.string.SHOW_STEP_COUNT_HYDRATION).equalsIgnoreCase("0")) {
                    AppUtils.hideViews(stepHydrationLayout);
                } else {
                    AppUtils.showViews(stepHydrationLayout);
                    // The server value is shown as given; null or empty falls back to "0 L".
                    if (homePage.getWaterConsumedToday() != null && !homePage.getWaterConsumedToday().equalsIgnoreCase("")) {
                        hydrationText.setText(homePage.getWaterConsumedToday());
                    } else {
                        hydrationText.setText("0 L");
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Builds the horizontal live-session row. A tap on a session opens a Yes/No confirm dialog;
     * Yes stores the session into fields and opens VideoQualitySheet, whose choice comes back to
     * onQualitySelected, which reports the join and starts VideoCallActivity. With no sessions the
     * video call layout is hidden.
     */
    public final void loadLiveSessions() {
        try {
            if (homePage.getLiveSessions() != null && homePage.getLiveSessions().size() > 0) {
                AppUtils.showViews(videoCallLayout);
                liveSessionList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false));
                LiveSessionAdapter adapter = new LiveSessionAdapter(this.getActivity(), homePage.getLiveSessions(), true,screenWidth,
                        (roomName, subject, sessionId, externalLink, jwtToken, apiKeyJitsi, isPaidJitsi, jitsiDomain, programId) -> AppUtils.showConfirmDialog(CourseHomeFragment.this.getActivity(),
                                "Are you sure about joining this live session?", "Alert", "Yes", "No", (dialogInterface, i) -> {
                                    // The session values are kept in fields because
                                    // VideoQualitySheet reports back only the chosen quality, and
                                    // onQualitySelected reads the rest from these fields. They
                                    // come in the order LiveSessionClickListener passes them.
                                    CourseHomeFragment.this.sessionId = sessionId;
                                    CourseHomeFragment.this.roomName = roomName;
                                    CourseHomeFragment.this.subject = subject;
                                    CourseHomeFragment.this.jwtToken = jwtToken;
                                    CourseHomeFragment.this.apiKeyJitsi = apiKeyJitsi;
                                    CourseHomeFragment.this.isPaidJitsi = isPaidJitsi;
                                    CourseHomeFragment.this.jitsiDomain = jitsiDomain;
                                    // Shown through the child fragment manager, which ties the
                                    // sheet to this fragment rather than to the host activity.
                                    VideoQualitySheet bottomSheet = VideoQualitySheet.newInstance();
                                    bottomSheet.show(CourseHomeFragment.this.getChildFragmentManager(), bottomSheet.getTag());
                                }));
                liveSessionList.setAdapter(adapter);
            } else {
                AppUtils.hideViews(videoCallLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows workshops from homePage. The section is hidden for partner-brand category "10" builds,
     * when AppApplication.packageName equals one fixed package string, when showWorkshop is off,
     * and also when the workshop list is null or empty. Only a non-empty list reaches the adapter,
     * built with "1" as its fifth argument where the course lists pass "0".
     */
    public final void loadWorkshops() {
        try {
            if ((AppApplication.isPartnerBrandApp && AppApplication.appCategoryId.equalsIgnoreCase("10")) ||
                    AppApplication.packageName.equalsIgnoreCase("com.zaldeto.arccustomerapp")) {
                AppUtils.hideViews(workshopLayout);
            } else {
                if(AppApplication.showWorkshop) {
                    AppUtils.showViews(workshopLayout);
                    if (homePage.getWorkshop() != null && homePage.getWorkshop().size() > 0) {
                        AppUtils.hideViews(noWorkshopLabel);
                        AppUtils.showViews(workshopList);
                        workshopList.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        ArrayList<CourseList> workshopListDOS = new ArrayList<>();
                        workshopListDOS.addAll(homePage.getWorkshop());
                        CourseListAdapter adapter = new CourseListAdapter(this.getActivity(), workshopListDOS,"0",screenWidth,"1",true);
                        workshopList.setAdapter(adapter);
                    } else {
                        AppUtils.hideViews(workshopLayout);
                    }
                } else {
                    AppUtils.hideViews(workshopLayout);
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Starts Google Fit step recording for the last signed-in account and, once the subscription
     * succeeds, reads today's step total into stepText. Called from onResume, after a permission
     * grant, and after an activity result with request code 4097 and RESULT_OK. A failed
     * subscription only logs, leaving stepText as the caller set it.
     */
    public void subscribeStepCount() {
        Fitness.getRecordingClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity())).subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // The daily total of delta steps is read only after the recording subscription
                    // completes successfully, so a failed subscribe never starts a read.
                    Task<DataSet> readTask = Fitness.getHistoryClient(CourseHomeFragment.this.getActivity(), GoogleSignIn.getLastSignedInAccount(CourseHomeFragment.this.getActivity()))
                            .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA);
                    // listeners run on the main thread
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    readTask.addOnSuccessListener(executor, dataSet -> {
                        Log.w("dftdffgj", "Success listener");
                        // A day with no recorded steps has no data points and counts as 0.
                        int steps = dataSet.getDataPoints().isEmpty() ? 0 : dataSet.getDataPoints().get(DEFAULT_INDEX).getValue(Field.FIELD_STEPS).asInt();
                        // Without homePage there is no target, so only the raw count is shown and
                        // nothing is written to preferences.
                        if (homePage != null) {
                            PrefsManager.getInstance().putString("USER_TODAY_STEP_COUNT", steps + "");
                            // A target that is null, empty or "0" shows just the count. Otherwise
                            // the text is count/target: with target "8000" and 8123 steps it reads
                            // "8123/8000", and because 8123 >= 8000 showCheckinDialog runs. Every
                            // successful read at or over the target calls it again.
                            if (homePage.getStepsTarget() != null && !homePage.getStepsTarget().equalsIgnoreCase("") &&
                                    !homePage.getStepsTarget().equalsIgnoreCase("0")) {
                                stepText.setText(steps + "/" + homePage.getStepsTarget());
                                if(steps >=  Integer.parseInt(homePage.getStepsTarget())) {
                                    showCheckinDialog();
                                }
                            } else {
                                stepText.setText(steps + "");
                            }
                        } else {
                            stepText.setText(steps + "");
                        }
                    });
                    // A failed read only logs, so stepText keeps the 0 or 0/target placeholder set
                    // before subscribing.
                    readTask.addOnFailureListener(executor, exception ->
                            Log.w("dftdffgj", "There was an error reading data from Google Fit", exception));
                } else {
                    Log.w("StepCounter", "There was a problem subscribing.", task.getException());
                }
            }


        });
    }

    /**
     * Swipe refresh reloads both data sets without the wait dialog; the subscribers stop the
     * spinner when their responses arrive.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadDailyData(false);
        loadHomePage(false);
    }

    /**
     * Applies a daily home response from EventBus: clears progress and the refresh spinner,
     * enables pull-to-refresh, stores the data, then lays out each section in turn. Each section
     * method has its own try, so one failing section does not stop the later ones.
     */
    @Subscribe
    public void homeDataReceived(HomePageDO data) {
        AppUtils.dismissProgress(getActivity());
        if (this.refreshLayout.isRefreshing()) {
            this.refreshLayout.setRefreshing(false);
        }
        this.refreshLayout.setEnabled(true);
        try {
            this.homePage = data;
            // The profile id is saved only when non-empty, so a response without one keeps the id
            // stored earlier.
            if(this.homePage.getCustomerProfileId() != null && !this.homePage.getCustomerProfileId().equalsIgnoreCase("")) {
                PrefsManager.getInstance().putString("PROFILE_ID", this.homePage.getCustomerProfileId());
            }
            updateHeader();
            setupActionItems();
            setupSponsoredFeed();
            updateNotifications();
            loadLiveSessions();
            loadWorkshops();
            loadWaterIntake();
            loadRecipes();
            setupSecondaryBanners();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Called by VideoQualitySheet with the chosen quality; the remaining call details come from
     * the fields set in the live-session confirm dialog. A null or empty quality falls back to
     * "480". The join is reported through HomeRepository with the current timestamp before
     * VideoCallActivity starts with the room and session extras.
     */
    @Override
    public void onQualitySelected(String quality) {
        try {
            if (quality == null || quality.equalsIgnoreCase("")) {
                videoQuality = "480";
            } else {
                videoQuality = quality;
            }
            String joinTime = AppUtils.getCurrentTimestamp();
            new HomeRepository(CourseHomeFragment.this.getActivity(), getClass().getName()).joinSession(sessionId, joinTime);
            Intent intent = new Intent(CourseHomeFragment.this.getActivity(), VideoCallActivity.class);
            intent.putExtra("roomName", roomName);
            intent.putExtra("subject", subject);
            intent.putExtra("videoQuality", videoQuality);
            intent.putExtra("jwtToken", jwtToken);
            intent.putExtra("apiKeyJitsi", apiKeyJitsi);
            intent.putExtra("isPaidJitsi", isPaidJitsi);
            intent.putExtra("jitsiDomain", jitsiDomain);
            CourseHomeFragment.this.startActivity(intent);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Sets the header text or logo from the stored first name and resource flags, and records the
     * online subscription state in AppApplication.
     */
    public final void updateHeader() {
        try {
            AppUtils.showViews(headerLayout);
            // Only the exact string "1" counts as subscribed; null or any other value sets the
            // global flag to false.
            AppApplication.isOnlineSubscribed = this.homePage.getIsOnlineSubscribed() != null && this.homePage.getIsOnlineSubscribed().equals("1");
            // A stored first name that is blank after trimming shows "Welcome"; otherwise the
            // trimmed name is prefixed with "Hi ", except under one package name where the bare
            // name is shown.
            if (!PrefsManager.getInstance().getString("USER_F_NAME", "").trim().equalsIgnoreCase("")) {
                if (getActivity().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                    this.titleText.setText(PrefsManager.getInstance().getString("USER_F_NAME", "").trim());
                } else {
                    this.titleText.setText("Hi " + PrefsManager.getInstance().getString("USER_F_NAME", "").trim());
                }
            } else {
                this.titleText.setText("Welcome");
            }

            // When the SHOW_GYM_LOGO_HOME_SCREEN resource is "1" the logo replaces the title text;
            // otherwise the title shows and the logo hides.
            if(getContext().getResources().getString(R.string.SHOW_GYM_LOGO_HOME_SCREEN).equalsIgnoreCase("1")){
                AppUtils.hideViews(this.titleText);
                AppUtils.showViews(this.gymLogo);
                this.gymLogo.setImageResource(R.drawable.gym_about_us_logo);
            } else {
                AppUtils.hideViews(this.gymLogo);
                AppUtils.showViews(this.titleText);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Requests course home data for the stored USER_ID, sending "0" when none is stored, and
     * enqueues the call with DanceHomeCallback. Nothing is returned here; the course sections are
     * drawn when a DanceHomeDO reaches onSuccessEvent. isProgress shows a wait dialog that the
     * subscribers dismiss.
     */
    public final void loadHomePage(boolean isProgress) {
        if (isProgress) {
            AppUtils.showWaitDialog(this.getActivity());
        }
        try{
            // The repository instance is created before HomeRepository.homeApi is read, and the
            // same instance is handed to the callback.
            HomeRepository homeRepository = new HomeRepository(this.getActivity(), getClass().getName());
            HomeInterface homeInterface = HomeRepository.homeApi;
            homeInterface.courseHomePage(AppConstants.apiKey, "application/x-www-form-urlencoded",
                    PrefsManager.getInstance().getString("USER_ID", "0")).enqueue(new DanceHomeCallback(homeRepository));
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Only a RESULT_OK result for request code 4097 starts step recording; any other result is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 4097) {
            subscribeStepCount();
        }
    }

    /**
     * Rejects any host that does not implement OnHomeInteractionListener by throwing, so listener
     * is non-null from attach until onDetach clears it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnHomeInteractionListener) {
            listener = (OnHomeInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Routes taps by view id from every view registered in bindClickListeners; an id with no case
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notificationImg:
            case R.id.notificationCountTxt:
            case R.id.notificationRelative:
                // Under the package name compared here, opening notifications first asks for
                // confirmation; under any other it opens at once. Both paths build the same
                // intent.
                if(CourseHomeFragment.this.getActivity().getApplicationContext().getPackageName().equals("com.zaldeto.arccustomerapp//TEMP")){
                    AppUtils.showConfirmDialog(CourseHomeFragment.this.getActivity(), "If you go to notifications listing screen, scrolling notifications on homescreen will get cleared. Are you sure?","Alert!!!", "Ok", "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pendingIntent = new Intent(CourseHomeFragment.this.getActivity(), NotificationsActivity.class);
                            try {
                                // updateNotifications pads the badge text with spaces, so it is
                                // trimmed before parsing: " 3 " becomes 3 in the newCount extra. A
                                // hidden badge sends no extra, and a parse failure is logged while
                                // the screen still opens.
                                if (notificationCount.getVisibility() == View.VISIBLE) {
                                    pendingIntent.putExtra("newCount", Integer.parseInt(notificationCount.getText().toString().trim()));
                                }
                            } catch (Exception e) {
                                AppLog.logError(e.getLocalizedMessage());
                            }
                            startActivity(pendingIntent);
                        }
                    });
                } else {
                    pendingIntent = new Intent(CourseHomeFragment.this.getActivity(), NotificationsActivity.class);
                    try {
                        if (notificationCount.getVisibility() == View.VISIBLE) {
                            pendingIntent.putExtra("newCount", Integer.parseInt(notificationCount.getText().toString().trim()));
                        }
                    } catch (Exception e) {
                        AppLog.logError(e.getLocalizedMessage());
                    }
                    startActivity(pendingIntent);
                }
                break;
            case R.id.userImg:
                // Opens the community profile of the signed-in user, taken from the stored
                // USER_ID, as a Customer profile.
                pendingIntent = new Intent(getContext(), CommunityProfileActivity.class);
                pendingIntent.putExtra("profileUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                pendingIntent.putExtra("profileUserType", "Customer");
                startActivity(pendingIntent);
                break;
            case R.id.singleNotifLayout:
                handleNotificationClick(0);
                break;
            // Claims the trainer offer with empty ids behind a wait dialog; nothing in this branch
            // dismisses the dialog, which the event subscribers do when they receive a response.
            case R.id.txtFreeTrialNotification: {
                FitnessCenterRepository repo = new FitnessCenterRepository(CourseHomeFragment.this.getActivity());
                AppUtils.showWaitDialog(CourseHomeFragment.this.getActivity());
                repo.claimTrainerOffer("", "");

            }
            break;
            case R.id.stepCV:
            case R.id.newStepCountView:
                // StepCountActivity is started by its class-name string, so this class holds no
                // compile-time reference to it.
                startActivity(new Intent().setClassName(CourseHomeFragment.this.getActivity(), "com.zaldeto.arccustomerapp.view.dashboard.home.steps.StepCountActivity"));
                break;
            case R.id.btnTerms:
                pendingIntent = new Intent(CourseHomeFragment.this.getActivity(),ArcWebViewActivity.class);
                pendingIntent.putExtra("url", AppConstants.COMMUNITY_TERMS_URL);
                pendingIntent.putExtra("title","Terms and Privacy Policy");
                startActivity(pendingIntent);
                break;
            case R.id.hydrationCV:
                startActivity(new Intent(CourseHomeFragment.this.getActivity(), WaterIntakeActivity.class));
                break;
            case R.id.workshopSMBtn:
                // Both list screens use CourseListActivity; isWorkshop "1" lists workshops and "0"
                // lists courses.
                pendingIntent = new Intent(CourseHomeFragment.this.getActivity(), CourseListActivity.class);
                pendingIntent.putExtra("isWorkshop", "1");
                this.getActivity().startActivity(pendingIntent);
                break;
            case R.id.latestSMBtn:
            case R.id.danceCoursesSMBtn:
                pendingIntent = new Intent(CourseHomeFragment.this.getActivity(), CourseListActivity.class);
                pendingIntent.putExtra("isWorkshop", "0");
                // A null or empty appCategoryId still sends a categoryId extra, as an empty
                // string.
                if (AppApplication.appCategoryId != null && !AppApplication.appCategoryId.equalsIgnoreCase("")) {
                    pendingIntent.putExtra("categoryId", AppApplication.appCategoryId);
                } else {
                    pendingIntent.putExtra("categoryId", "");
                }
                this.getActivity().startActivity(pendingIntent);
                break;
            case R.id.recipesSMBtn:
                pendingIntent = new Intent(CourseHomeFragment.this.getActivity(), MyRecipesActivity.class);
                this.getActivity().startActivity(pendingIntent);
                break;
        }
    }

    /**
     * Inflates the layout, looks up and wires views, measures the screen, hides every section
     * until data arrives, reads arguments, then starts both requests with wait dialogs. An
     * exception inside is logged and the remaining steps are skipped, but the view is still
     * returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dance_home, container, false);
        try {
            // findViews must run before bindClickListeners, which sets listeners on the fields it
            // fills.
            findViews();
            bindClickListeners();
            // The width in pixels from the default display metrics becomes screenWidth for the
            // adapters.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            // Sections start hidden so nothing empty shows before data; each loader later shows
            // its own section when the data supports it.
            AppUtils.hideViews(headerLayout, notificationLayout,
                    advertisementLayout, notificationsLayout,latestReleaseLayout,
                    workshopLayout, danceCoursesTitle);
            AppUtils.hideViews(actionItemsList,recipesLayout,danceCoursesLayout, stepHydrationLayout,videoCallLayout);
            // Pull-to-refresh stays off until the first response; both subscribers turn it back
            // on.
            refreshLayout.setEnabled(false);
            currentDate = AppUtils.formatDate(new Date(),"yyyy-MM-dd");
            // Arguments are expected to be set here. A missing or empty id leaves the field as an
            // empty string, and both ids later go with the step upload.
            if(getArguments().getString("challengeId") != null && !getArguments().getString("challengeId").equalsIgnoreCase("")) {
                challengeId = getArguments().getString("challengeId");
            }
            if(getArguments().getString("taskId") != null && !getArguments().getString("taskId").equalsIgnoreCase("")) {
                taskId =  getArguments().getString("taskId");
            }
            // Both requests show the wait dialog, which the subscribers dismiss when their events
            // arrive.
            loadDailyData(true);
            loadHomePage(true);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return rootView;
    }

    /**
     * Drops the host reference so the fragment no longer points at the activity after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handles only request code 190, the one onResume passes to requestPermissions. An empty
     * grantResults array changes nothing, neither storing a flag nor touching stepText.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 190) {
            if (grantResults.length > 0) {
                // A grant stores G_FIT_IS_ON = true. A denial stores false, so onResume afterwards
                // shows "Enable" instead of asking again.
                if (grantResults[DEFAULT_INDEX] == PackageManager.PERMISSION_GRANTED) {
                    PrefsManager.getInstance().putBoolean("G_FIT_IS_ON", true);
                    // The runtime permission alone is not enough; Google Fit access for
                    // fitnessOptions is also required, and without it stepText shows "Enable".
                    if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getActivity()), fitnessOptions)) {
                        if (homePage != null) {
                            if (homePage.getStepsTarget() != null && !homePage.getStepsTarget().equalsIgnoreCase("") &&
                                    !homePage.getStepsTarget().equalsIgnoreCase("0")) {
                                stepText.setText("0/" + homePage.getStepsTarget());
                            } else {
                                stepText.setText("0");
                            }
                        } else {
                            stepText.setText("0");
                        }
                        subscribeStepCount();
                    } else {
                        stepText.setText("Enable");
                    }
                } else {
                    PrefsManager.getInstance().putBoolean("G_FIT_IS_ON", false);
                    Toast.makeText(CourseHomeFragment.this.getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Reloads data already loaded once, refreshes the profile picture, and settles the step
     * display, which may start a permission request or step recording.
     */
    @Override
    public void onResume() {
        super.onResume();
        // While no response has been stored yet, as right after onCreateView, these guards keep
        // the requests it started from being sent twice; later resumes refresh both.
        if (this.homePage != null) {
            loadDailyData(false);
        }
        if (this.danceHome != null) {
            loadHomePage(false);
        }
        // An empty stored picture URL, or one equal to a fixed URL prefix, shows the default user
        // icon instead of loading a remote image.
        if (!PrefsManager.getInstance().getString("USER_DP_URL", "").equalsIgnoreCase("") &&
                !PrefsManager.getInstance().getString("USER_DP_URL", "").equalsIgnoreCase("https://www.media.example/static/")) {
            AppUtils.loadProfileImage(this.getContext(), this.userImage, PrefsManager.getInstance().getString("USER_DP_URL", ""));
        } else {
            AppUtils.loadResourceImage(this.getContext(), this.userImage, R.drawable.ic_user_color);
        }
        // G_FIT_IS_ON false shows "Enable". When true, the activity recognition permission is
        // checked only on Android Q and later, since earlier versions have no runtime permission
        // for it; a missing permission triggers a request with code 190, handled in
        // onRequestPermissionsResult.
        if (PrefsManager.getInstance().getBoolean("G_FIT_IS_ON", false)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                // With Google Fit access, stepText gets a 0 or 0/target placeholder that
                // subscribeStepCount later replaces with the read total.
                if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getActivity()), fitnessOptions)) {
                    if (homePage != null) {
                        if (homePage.getStepsTarget() != null && !homePage.getStepsTarget().equalsIgnoreCase("") &&
                                !homePage.getStepsTarget().equalsIgnoreCase("0")) {
                            stepText.setText("0/" + homePage.getStepsTarget());
                        } else {
                            stepText.setText("0");
                        }
                    } else {
                        stepText.setText("0");
                    }
                    subscribeStepCount();
                } else {
                    stepText.setText("Enable");
                }
            } else {
                requestPermissions(permissions, 190);
            }
        } else {
            stepText.setText("Enable");
        }
    }

    /**
     * Registers for EventBus only while started, so responses posted after onStop are not
     * delivered to this fragment.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters from EventBus to match onStart and cancels the pending auto-scroll post so it
     * does not run while stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (this.autoScrollTask != null) {
            handler.removeCallbacks(this.autoScrollTask);
        }
    }

    /**
     * Applies a course home response: clears progress and the refresh spinner, enables
     * pull-to-refresh, stores danceHome and draws the latest releases and the courses.
     */
    @Subscribe
    public void onSuccessEvent(DanceHomeDO data) {
        AppUtils.dismissProgress(this.getActivity());

        if (this.refreshLayout.isRefreshing()) {
            this.refreshLayout.setRefreshing(false);
        }

        this.refreshLayout.setEnabled(true);
        try {
            this.danceHome = data;
            loadLatestReleases();
            loadCourses();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Fetches yesterday's step count and records it.
     */
    public final void showCheckinDialog() {
        try {
            // Builds the day before today; Calendar.add rolls over month and year boundaries, so
            // on the first of a month it yields the last day of the previous month.
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.add(Calendar.DAY_OF_YEAR, -1);
            AppUtils.formatDate(cal.getTime(), "yyyy-MM-dd");
            // The dd/MM/yyyy form of yesterday is the date sent with the step upload.
            String displayDate = AppUtils.formatDate(cal.getTime(), "dd/MM/yyyy");

            // Invoked by StepCounter with a step count string; null or empty counts are not
            // uploaded. A non-empty count goes to loadStepCount with yesterday's date, the current
            // timestamp, and the challenge and task ids from the arguments.
            StepCounter.StepCountCallback stepCountCallback = (String stepCount) -> {
                //record step count
                if (stepCount != null && !stepCount.equalsIgnoreCase("")) {
                    HomeRepository dashboardRepository = new HomeRepository(CourseHomeFragment.this.getContext());
                    dashboardRepository.loadStepCount(displayDate, AppUtils.getCurrentTimestamp(), stepCount, challengeId, taskId);
                }
            };

            // StepCounter is built with two empty strings and the callback above; fetchStepData
            // starts the fetch, and the callback receives its result.
            StepCounter stepCounter = new StepCounter(CourseHomeFragment.this.getActivity(),
                    "", "", stepCountCallback);
            stepCounter.fetchStepData();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Requests daily home data for currentDate with the current timestamp; homeDataReceived
     * applies the result. Unlike loadHomePage there is no try here, so an exception reaches the
     * caller.
     */
    public final void loadDailyData(boolean isProgress) {
        if (isProgress) {
            AppUtils.showWaitDialog(this.getActivity());
        }
        new HomeRepository(this.getActivity(),
                getClass().getName()).loadHomePage(currentDate, AppUtils.getCurrentTimestamp());
    }

    /**
     * Looks up every view field from rootView by id; it must run before bindClickListeners and
     * before any section loader touches a view.
     */
    public final void findViews() {
        try {
            CoordinatorLayout mainContainer = rootView.findViewById(R.id.mainContainer);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            NestedScrollView scrollContainer = rootView.findViewById(R.id.scroller);
            headerLayout = rootView.findViewById(R.id.headerLayout);
            titleText = rootView.findViewById(R.id.txtTitle);
            gymLogo = rootView.findViewById(R.id.gymLogoImg);
            notificationLayout = rootView.findViewById(R.id.notificationRelative);
            notificationIcon = rootView.findViewById(R.id.notificationImg);
            notificationCount = rootView.findViewById(R.id.notificationCountTxt);
            userImage = rootView.findViewById(R.id.userImg);
            advertisementLayout = rootView.findViewById(R.id.advertisementLayout);
            advertisementList = rootView.findViewById(R.id.advertisementRV);
            pageIndicator = rootView.findViewById(R.id.pageIndicator);
            freeTrialButton = rootView.findViewById(R.id.txtFreeTrialNotification);
            notificationsLayout = rootView.findViewById(R.id.notificationLayout);
            singleNotifLayout = rootView.findViewById(R.id.singleNotifLayout);
            notificationText = rootView.findViewById(R.id.txtNotification);
            importantNotificationText = rootView.findViewById(R.id.txtImpNotification);
            tickerView = rootView.findViewById(R.id.tickerView);
            actionItemsList = rootView.findViewById(R.id.actionItemsRV);
            workshopLayout = rootView.findViewById(R.id.workshopLayout);
            workshopButton = rootView.findViewById(R.id.workshopSMBtn);
            workshopList = rootView.findViewById(R.id.workshopRV);
            noWorkshopLabel = rootView.findViewById(R.id.lblNoWorkshop);
            videoCallLayout = rootView.findViewById(R.id.videoCallLayout);
            liveSessionList = rootView.findViewById(R.id.liveSessionRV);
            latestReleaseLayout = rootView.findViewById(R.id.latestReleaseLayout);
            latestButton = rootView.findViewById(R.id.latestSMBtn);
            latestList = rootView.findViewById(R.id.latestRV);
            noReleasesLabel = rootView.findViewById(R.id.lblNoReleases);
            danceCoursesLayout = rootView.findViewById(R.id.danceCoursesLayout);
            danceCoursesButton = rootView.findViewById(R.id.danceCoursesSMBtn);
            danceCoursesList = rootView.findViewById(R.id.danceCoursesRV);
            noCoursesLabel = rootView.findViewById(R.id.lblNoCourses);
            danceCoursesTitle = rootView.findViewById(R.id.danceCoursesTitle);
            stepHydrationLayout = rootView.findViewById(R.id.linearStepHydration);
            stepCard = rootView.findViewById(R.id.stepCV);
            stepText = rootView.findViewById(R.id.stepTxt);
            termsButton = rootView.findViewById(R.id.btnTerms);
            hydrationCard = rootView.findViewById(R.id.hydrationCV);
            hydrationText = rootView.findViewById(R.id.hydrationTxt);
            recipesLayout = rootView.findViewById(R.id.recipesLayout);
            TextView recipesTitle = rootView.findViewById(R.id.recipesTitle);
            recipesButton = rootView.findViewById(R.id.recipesSMBtn);
            recipesList = rootView.findViewById(R.id.recipesRV);
            noRecipesLabel = rootView.findViewById(R.id.lblNoTodayRecipe);
            secondaryBannerList = rootView.findViewById(R.id.secondaryBannerRV);
            // ORs in the underline flag so the existing paint flags of the terms text are kept.
            termsButton.setPaintFlags(termsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Registers this fragment as refresh and click listener; every field used here must already be
     * filled by findViews.
     */
    public final void bindClickListeners() {
        this.refreshLayout.setOnRefreshListener(this);
        this.notificationLayout.setOnClickListener(this);
        this.notificationIcon.setOnClickListener(this);
        this.notificationCount.setOnClickListener(this);
        this.userImage.setOnClickListener(this);
        this.freeTrialButton.setOnClickListener(this);
        this.singleNotifLayout.setOnClickListener(this);
        this.stepCard.setOnClickListener(this);
        this.termsButton.setOnClickListener(this);
        this.hydrationCard.setOnClickListener(this);
        this.workshopButton.setOnClickListener(this);
        this.danceCoursesButton.setOnClickListener(this);
        this.latestButton.setOnClickListener(this);
        this.recipesButton.setOnClickListener(this);

    }

    /**
     * Fills the notification area: the free-trial button under one package name, an optional
     * check-in message, the unread badge, and the home notifications. Several notifications go
     * into the ticker; a single one uses singleNotifLayout, whose tap onClick sends to
     * handleNotificationClick(0).
     */
    public final void updateNotifications() {
        try {
            AppUtils.showViews(this.notificationLayout);
            if (CourseHomeFragment.this.getActivity().getPackageName().equals("com.zaldeto.arccustomerapp//TEMP")) {
                AppUtils.showViews(this.freeTrialButton);
            } else {
                AppUtils.hideViews(this.freeTrialButton);
            }

            // The check-in message gets a rounded background tinted with the server colour, or
            // black when none is given. Color.parseColor throws on an unparsable code, and the
            // outer catch then skips the rest of this method.
            if (this.homePage.getAfterCheckinMsg() != null && !this.homePage.getAfterCheckinMsg().equalsIgnoreCase("")) {
                AppUtils.showViews(this.importantNotificationText);
                this.importantNotificationText.setText(this.homePage.getAfterCheckinMsg());
                importantNotificationText.setBackgroundResource(R.drawable.rounded_corners);
                importantNotificationText.setPadding(20, 20, 20, 20);
                // The cast relies on rounded_corners giving a GradientDrawable, so setColor can
                // change the fill of this view's background.
                GradientDrawable shape = (GradientDrawable) importantNotificationText.getBackground();
                if (this.homePage.getCheckinMsgColorCode() != null && !this.homePage.getCheckinMsgColorCode().equalsIgnoreCase("")) {
                    shape.setColor(Color.parseColor(this.homePage.getCheckinMsgColorCode()));
                } else {
                    shape.setColor(Color.parseColor("#000000"));
                }
            } else {
                AppUtils.hideViews(this.importantNotificationText);
            }

            // Any value other than "0" shows the badge, padded with one space on each side;
            // onClick trims it back before parsing.
            if (!this.homePage.getUnReadNotifications().equalsIgnoreCase("0")) {
                AppUtils.showViews(this.notificationCount);
                this.notificationCount.setText(" " + this.homePage.getUnReadNotifications() + " ");
            } else {
                AppUtils.hideViews(this.notificationCount);
            }

            // With AppApplication.showHomeNotification false, both the notification layout and the
            // ticker are hidden regardless of the data.
            if (AppApplication.showHomeNotification) {

                if (this.homePage.getNotifications() != null) {
                    if (this.homePage.getNotifications().size() > 0) {
                        AppUtils.showViews(this.notificationsLayout);
                        // Two or more notifications scroll in the ticker; exactly one shows in the
                        // static single layout instead.
                        if (this.homePage.getNotifications().size() > 1) {
                            AppUtils.showViews(this.tickerView);
                            AppUtils.hideViews(this.singleNotifLayout);
                            this.tickerView.setChildViews(new ArrayList<>());
                            this.tickerView.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
                            //create view for each child
                            for (int i = 0; i < this.homePage.getNotifications().size(); i++) {
                                //create child view
                                final Notifications bean = this.homePage.getNotifications().get(i);
                                // Each notification becomes a white, centred 15sp text view on a
                                // rounded background tinted with its colour code.
                                TextView singleView = new TextView(CourseHomeFragment.this.getActivity());
                                singleView.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                singleView.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
                                singleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                singleView.setGravity(Gravity.CENTER);
                                singleView.setBackgroundResource(R.drawable.rounded_corners);
                                singleView.setPadding(20, 20, 20, 20);
                                GradientDrawable shape = (GradientDrawable) singleView.getBackground();
                                if (!bean.getColorCode().equalsIgnoreCase("")) {
                                    shape.setColor(Color.parseColor(bean.getColorCode()));
                                } else {
                                    shape.setColor(Color.parseColor("#000000"));
                                }

                                // When the NOTIFICATION_PRIMARY_BG resource is "1", the app's
                                // notification colour overrides the server colour set just above.
                                if(CourseHomeFragment.this.getResources().getString(R.string.NOTIFICATION_PRIMARY_BG).equalsIgnoreCase("1")){
                                    shape.setColor(CourseHomeFragment.this.getResources().getColor(R.color.notification_bg_color));
                                }
                                singleView.setText(bean.getText());
                                // The index tag lets the shared click listener find the matching
                                // notification: tapping the third child calls
                                // handleNotificationClick(2).
                                singleView.setTag(i);
                                singleView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        int position = (int) view.getTag();
                                        handleNotificationClick(position);
                                    }
                                });

                                //set child view
                                this.tickerView.addChildView(singleView);
                                AppUtils.setSemiBoldFont(getActivity(), singleView);
                            }
                            // Displacement is set and the ticker started only after every child
                            // view is added.
                            this.tickerView.setDisplacement(70);
                            this.tickerView.startTicker();
                        } else {
                            // The single notification follows the same colour rules: server
                            // colour, black fallback, then the resource override.
                            final Notifications bean = this.homePage.getNotifications().get(0);
                            AppUtils.hideViews(this.tickerView);
                            AppUtils.showViews(this.singleNotifLayout);
                            this.notificationText.setText(bean.getText());
                            AppUtils.setSemiBoldFont(getActivity(), this.notificationText);
                            this.notificationText.setBackgroundResource(R.drawable.rounded_corners);
                            this.notificationText.setPadding(20, 20, 20, 20);
                            GradientDrawable shape = (GradientDrawable) notificationText.getBackground();
                            if (bean.getColorCode() != null && !bean.getColorCode().equalsIgnoreCase("")) {
                                shape.setColor(Color.parseColor(bean.getColorCode()));
                            } else {
                                shape.setColor(Color.parseColor("#000000"));
                            }

                            if(getResources().getString(R.string.NOTIFICATION_PRIMARY_BG).equalsIgnoreCase("1")){
                                shape.setColor(CourseHomeFragment.this.getResources().getColor(R.color.notification_bg_color));
                            }
                        }

                        new NotificationAdapter(this.getActivity(),
                                this.homePage.getNotifications(), screenWidth,
                                new ResultCallback() {
                                    @Override
                                    public void onResult(int position, String selectedValue, String selectedKey) {
                                        ((AppHomePageActitvity) listener).selectCommunityTab();
                                    }
                                },true);

                    } else {
                        AppUtils.hideViews(this.notificationsLayout);
                    }
                } else {
                    AppUtils.hideViews(this.notificationsLayout);
                }
            } else {
                AppUtils.hideViews(this.notificationsLayout,this.tickerView);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Acts on a tapped notification by its index in homePage's notifications. Tab links switch the
     * host's tab through AppHomePageActitvity, TRAINER_FREE_TRIAL claims an offer, and WEB fills a
     * WebLinkDO. For any non-empty link, AppUtils.buildDeepLinkIntent is then asked for an intent,
     * started only when non-null. An out-of-range index throws and is logged.
     */
    public final void handleNotificationClick(int value) {
        try {
            final Notifications bean = this.homePage.getNotifications().get(value);

            String link = bean.getLink();

            if (link != null && !link.equalsIgnoreCase("")) {
                WebLinkDO webLinkDO = new WebLinkDO();
                // Link keys compare case-insensitively; a key outside this chain still reaches
                // buildDeepLinkIntent, with an unfilled WebLinkDO.
                if (link.equalsIgnoreCase("COMMUNITY_TAB")) {
                    ((AppHomePageActitvity) listener).selectCommunityTab();
                } else if (link.equalsIgnoreCase("SERVICE_TAB")) {
                    ((AppHomePageActitvity) listener).selectServicesTab();
                } else if (link.equalsIgnoreCase("PT_TAB")) {
                    ((AppHomePageActitvity) listener).selectPersonalTrainingTab();
                } else if (link.equalsIgnoreCase("COACH_TAB")) {
                    ((AppHomePageActitvity) listener).selectCoachTab();
                } else if (link.equalsIgnoreCase("SHOP_TAB")) {
                    ((AppHomePageActitvity) listener).selectShopTab();
                } else if (link.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                    ((AppHomePageActitvity) listener).selectMyAccountTab();
                } else if (link.equalsIgnoreCase("TESTIMONIALS_TAB")) {
                    ((AppHomePageActitvity) listener).selectTestimonialsTab(bean.getLinkId());
                } else if (link.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                    ((AppHomePageActitvity) listener).selectHowItWorksTab(bean.getLinkId());
                } else if (link.equalsIgnoreCase("PLANS_TAB")) {
                    ((AppHomePageActitvity) listener).selectPlansTab();
                } else if (link.equalsIgnoreCase("CUSTOM_SCREEN")) {
                    ((AppHomePageActitvity) listener).selectCustomScreenTab(bean.getLinkId());
                } else if (link.equalsIgnoreCase("TRAINER_FREE_TRIAL")) {
                    //Api call
                    FitnessCenterRepository repo = new FitnessCenterRepository((getActivity()));
                    AppUtils.showWaitDialog(getActivity());
                    // Null link ids are sent as empty strings.
                    repo.claimTrainerOffer(bean.getLinkId() == null ? "" : bean.getLinkId(),
                            bean.getLinkSubId() == null ? "" : bean.getLinkSubId());

                } else if (link.equalsIgnoreCase("WEB")) {
                    // For WEB links, linkSubId becomes the blog id and linkId the URL, with blank
                    // blog text, append flag "1" and external flag "0".
                    webLinkDO.setBlogId(bean.getLinkSubId());
                    webLinkDO.setWebURL(bean.getLinkId());
                    webLinkDO.setBlogBody("");
                    webLinkDO.setBlogTitle("");
                    webLinkDO.setBlogSubTitle("");
                    webLinkDO.setAppendData("1");
                    webLinkDO.setIsExternalLink("0");
                }
                // Runs after the tab switch or offer claim as well, not in place of it.
                Intent intent = AppUtils.buildDeepLinkIntent(getActivity(), link,
                        bean.getLinkId(), bean.getLinkSubId(),
                        bean.getCustomerUserType(), webLinkDO, "");
                if (intent != null) {
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Fills the horizontal action-item row from homePage through NotificationAdapter; it is hidden
     * for partner-brand category "10" builds or when there are no action items. A tapped item
     * reports a key: tab keys switch the host's tab, some through select methods and some by
     * setting the bottom navigation item id, and FREE_TRIAL claims the trainer offer with empty
     * ids behind a wait dialog.
     */
    public final void setupActionItems() {
        try {
            if(AppApplication.isPartnerBrandApp && AppApplication.appCategoryId.equalsIgnoreCase("10")) {
                AppUtils.hideViews(this.actionItemsList);
            } else {
                if (this.homePage.getActionItems() != null && this.homePage.getActionItems().size() > 0) {
                    AppUtils.showViews(this.actionItemsList);
                    NotificationAdapter notificationAdapter = new NotificationAdapter(this.getActivity(),
                            this.homePage.getActionItems(), screenWidth,
                            new ResultCallback() {
                                @Override
                                public void onResult(int position, String selectedValue, String selectedKey) {
                                    if (selectedValue.equalsIgnoreCase("COMMUNITY_TAB")) {
                                        ((AppHomePageActitvity) listener).selectCommunityTab();
                                    } else if (selectedValue.equalsIgnoreCase("SERVICE_TAB")) {
                                        ((AppHomePageActitvity) listener).selectServicesTab();
                                    } else if (selectedValue.equalsIgnoreCase("PT_TAB")) {
                                        ((AppHomePageActitvity) listener).selectPersonalTrainingTab();
                                    } else if (selectedValue.equalsIgnoreCase("COACH_TAB")) {
                                        ((AppHomePageActitvity) listener).selectCoachTab();
                                    } else if (selectedValue.equalsIgnoreCase("SHOP_TAB")) {
                                        ((AppHomePageActitvity) listener).selectShopTab();
                                    } else if (selectedValue.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                                        ((AppHomePageActitvity) listener).selectMyAccountTab();
                                    } else if (selectedValue.equalsIgnoreCase("TESTIMONIALS_TAB")) {
                                        ((AppHomePageActitvity) listener).bottomNavigationView.setSelectedItemId(R.id.testimonials);
                                    } else if (selectedValue.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                                        ((AppHomePageActitvity) listener).bottomNavigationView.setSelectedItemId(R.id.howitsworks);
                                    } else if (selectedValue.equalsIgnoreCase("PLANS_TAB")) {
                                        ((AppHomePageActitvity) listener).selectPlansTab();
                                    } else if (selectedValue.equalsIgnoreCase("CUSTOM_SCREEN")) {
                                        ((AppHomePageActitvity) listener).bottomNavigationView.setSelectedItemId(R.id.customScreen);
                                    } else if (selectedValue.equalsIgnoreCase("FREE_TRIAL")) {

                                        //Api call
                                        FitnessCenterRepository repo = new FitnessCenterRepository(CourseHomeFragment.this.getActivity());
                                        AppUtils.showWaitDialog(CourseHomeFragment.this.getActivity());
                                        repo.claimTrainerOffer("", "");
                                    }
                                }
                            },false);
                    actionItemsList.setLayoutManager(new LinearLayoutManager(CourseHomeFragment.this.getActivity(),LinearLayoutManager.HORIZONTAL,false));
                    actionItemsList.setHasFixedSize(true);
                    actionItemsList.setAdapter(notificationAdapter);
                } else {
                    AppUtils.hideViews(this.actionItemsList);
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows the sponsored banner carousel. A single card is shown as is; two or more get
     * snap-to-page scrolling, a page indicator following the first visible card, and an
     * auto-scroll task posted after 5000 ms. An empty feed hides the section. Tab keys reported by
     * BlogAdapter switch the host's tab as for the action items.
     */
    public final void setupSponsoredFeed() {
        try {
            if (this.homePage.getSponsoredFeed().size() > 0) {
                AppUtils.showViews(this.advertisementLayout);
                this.advertisementList.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                BlogAdapter adapter = new BlogAdapter(getActivity(), this.homePage.getSponsoredFeed(),true,0,false,new ResultCallback() {
                    @Override
                    public void onResult(int position, String selectedValue, String selectedKey) {
                        if (selectedValue.equalsIgnoreCase("COMMUNITY_TAB")) {
                            ((AppHomePageActitvity) listener).selectCommunityTab();
                        } else if (selectedValue.equalsIgnoreCase("SERVICE_TAB")) {
                            ((AppHomePageActitvity) listener).selectServicesTab();
                        } else if (selectedValue.equalsIgnoreCase("PT_TAB")) {
                            ((AppHomePageActitvity) listener).selectPersonalTrainingTab();
                        } else if (selectedValue.equalsIgnoreCase("COACH_TAB")) {
                            ((AppHomePageActitvity) listener).selectCoachTab();
                        } else if (selectedValue.equalsIgnoreCase("SHOP_TAB")) {
                            ((AppHomePageActitvity) listener).selectShopTab();
                        } else if (selectedValue.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                            ((AppHomePageActitvity) listener).selectMyAccountTab();
                        } else if (selectedValue.equalsIgnoreCase("TESTIMONIALS_TAB")) {
                            ((AppHomePageActitvity) listener).bottomNavigationView.setSelectedItemId(R.id.testimonials);
                        } else if (selectedValue.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                            ((AppHomePageActitvity) listener).bottomNavigationView.setSelectedItemId(R.id.howitsworks);
                        } else if (selectedValue.equalsIgnoreCase("PLANS_TAB")) {
                            ((AppHomePageActitvity) listener).selectPlansTab();
                        } else if (selectedValue.equalsIgnoreCase("CUSTOM_SCREEN")) {
                            ((AppHomePageActitvity) listener).bottomNavigationView.setSelectedItemId(R.id.customScreen);
                        }
                    }
                });
                this.advertisementList.setAdapter(adapter);

                if (this.homePage.getSponsoredFeed().size() > 1) {
                    AppUtils.showViews(this.pageIndicator);
                    this.advertisementList.setItemAnimator(new DefaultItemAnimator());
                    // PagerSnapHelper refuses to attach while an OnFlingListener is already set,
                    // so it is cleared first; this matters when a later response rebuilds the
                    // carousel on the same list.
                    this.advertisementList.setOnFlingListener(null);
                    new PagerSnapHelper().attachToRecyclerView(this.advertisementList);
                    // The indicator gets one dot per adapter item, so three cards give three dots.
                    this.pageIndicator.setCount(adapter.getItemCount());
                    // Both callbacks set currentPage to the first visible position: onScrolled
                    // updates it during motion and the idle state settles it once the snap
                    // finishes.
                    this.advertisementList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            CourseHomeFragment.this.currentPage = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            CourseHomeFragment.this.pageIndicator.setSelection(CourseHomeFragment.this.currentPage);
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                CourseHomeFragment.this.currentPage = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                CourseHomeFragment.this.pageIndicator.setSelection(CourseHomeFragment.this.currentPage);
                            }
                        }
                    });

                    // A pending post is removed before reposting, so rebuilding the carousel on a
                    // new response leaves one scheduled run, not several.
                    if (this.autoScrollTask != null) {
                        handler.removeCallbacks(this.autoScrollTask);
                    }

                    // The task is created once and reused; it receives this fragment, and onStop
                    // removes it by this same reference.
                    if (this.autoScrollTask == null) {
                        this.autoScrollTask = new AutoScrollTask(CourseHomeFragment.this);
                    }
                    handler.postDelayed(this.autoScrollTask, 5000);
                } else {
                    AppUtils.hideViews(this.pageIndicator);
                }
            } else {
                AppUtils.hideViews(this.advertisementLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows secondary banners from homePage, hidden when the list is null or empty.
     * AppApplication.allowOffersFlag is passed to BlogAdapter and also picks the layout: a
     * horizontal row when true, a vertical list otherwise. Nested scrolling is off so the list
     * moves with the page, and tab keys are handled as for the sponsored feed.
     */
    public final void setupSecondaryBanners() {
        try {
            if (this.homePage.getSecondaryBanners() != null && this.homePage.getSecondaryBanners().size() > 0) {
                AppUtils.showViews(this.secondaryBannerList);
                BlogAdapter adapter = new BlogAdapter(getActivity(), this.homePage.getSecondaryBanners(),
                        AppApplication.allowOffersFlag, screenWidth,false,new ResultCallback() {
                    @Override
                    public void onResult(int position, String selectedValue, String selectedKey) {
                        if (selectedValue.equalsIgnoreCase("COMMUNITY_TAB")) {
                            ((AppHomePageActitvity) listener).selectCommunityTab();
                        } else if (selectedValue.equalsIgnoreCase("SERVICE_TAB")) {
                            ((AppHomePageActitvity) listener).selectServicesTab();
                        } else if (selectedValue.equalsIgnoreCase("PT_TAB")) {
                            ((AppHomePageActitvity) listener).selectPersonalTrainingTab();
                        } else if (selectedValue.equalsIgnoreCase("COACH_TAB")) {
                            ((AppHomePageActitvity) listener).selectCoachTab();
                        } else if (selectedValue.equalsIgnoreCase("SHOP_TAB")) {
                            ((AppHomePageActitvity) listener).selectShopTab();
                        } else if (selectedValue.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                            ((AppHomePageActitvity) listener).selectMyAccountTab();
                        } else if (selectedValue.equalsIgnoreCase("TESTIMONIALS_TAB")) {
                            ((AppHomePageActitvity) listener).bottomNavigationView.setSelectedItemId(R.id.testimonials);
                        } else if (selectedValue.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                            ((AppHomePageActitvity) listener).bottomNavigationView.setSelectedItemId(R.id.howitsworks);
                        } else if (selectedValue.equalsIgnoreCase("PLANS_TAB")) {
                            ((AppHomePageActitvity) listener).selectPlansTab();
                        } else if (selectedValue.equalsIgnoreCase("CUSTOM_SCREEN")) {
                            ((AppHomePageActitvity) listener).bottomNavigationView.setSelectedItemId(R.id.customScreen);
                        }
                    }
                });
                if(AppApplication.allowOffersFlag) {
                    secondaryBannerList.setLayoutManager(new LinearLayoutManager(CourseHomeFragment.this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                } else {
                    this.secondaryBannerList.setLayoutManager(new LinearLayoutManager(CourseHomeFragment.this.getActivity()));
                }
                this.secondaryBannerList.setHasFixedSize(true);
                this.secondaryBannerList.setNestedScrollingEnabled(false);
                this.secondaryBannerList.setAdapter(adapter);
            } else {
                AppUtils.hideViews(this.secondaryBannerList);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Any BaseResponseDO posted while this fragment is registered dismisses progress and reloads
     * both data sets, each with a wait dialog.
     */
    @Subscribe
    public void onSuccessEvent(BaseResponseDO data) {
        AppUtils.dismissProgress(this.getActivity());
        try {
            loadDailyData(true);
            loadHomePage(true);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Marker type with no methods; onAttach requires the host activity to implement it, and the
     * tab callbacks cast the stored listener further to AppHomePageActitvity.
     */
    public interface OnHomeInteractionListener {
    }
}
