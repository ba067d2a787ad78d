/*
 * Runs the home dashboard screen. onCreateView binds every view, routes all taps to one onClick
 * switch, hides every section and requests the home page. The reply arrives through EventBus as a
 * HomePageDO in homeDataReceived, which stores it in homePage and calls the section binders in a
 * fixed order; each binder shows or hides its block from AppApplication flags, string-resource
 * switches and the data. Other EventBus handlers and repository listener callbacks handle traffic,
 * membership categories, subscriptions, member paging, check-out and generic success, and most
 * requests open a wait dialog that the matching handler dismisses. Public fields carry state
 * between a tap and its later callback, such as the booking flags, the live-session parameters and
 * the paging counters.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.libraries.other.TrafficMeter;
import com.zaldeto.arccustomerapp.model.community.GymClientListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCTrafficDO;
import com.zaldeto.arccustomerapp.model.home.CategoryListDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.GymClientListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.ServiceAlertCallback;
import com.zaldeto.arccustomerapp.viewModel.home.interfaces.HomeInterface;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rd.PageIndicatorView;
import com.vinay.ticker.lib.TickerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import android.graphics.Color;
import android.graphics.Paint;
import cc.cloudist.acplibrary.ACProgressFlower;
import android.app.AlarmManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import androidx.core.content.ContextCompat;
import com.zaldeto.arccustomerapp.model.home.Notifications;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.LiveTrainerAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.NotificationAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.LogWeightReminderNotificationReceiver;
import java.text.ParseException;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BatchSlotAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.MemberListAdapter;
import com.zaldeto.arccustomerapp.viewModel.profile.api.BookSlotAltCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.model.course.CourseList;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter.ChallengeImagesAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.classes.ClassListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.classes.ClassCardAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.course.adapter.CourseListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.TodayTaskAdapter;
import com.zaldeto.arccustomerapp.viewModel.home.api.LogManualTaskCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.BookSlotCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;
import java.util.Date;
import android.os.Build;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchList;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchListDO;
import com.zaldeto.arccustomerapp.view.dashboard.childyogis.AddChildFormActivity;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.VideoCallActivity;
import org.greenrobot.eventbus.Subscribe;
import androidx.recyclerview.widget.GridLayoutManager;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietNavigator;
import com.zaldeto.arccustomerapp.view.dashboard.diet.adapters.RecipeListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.HomeFeatureAdapter;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipListDO;
import com.zaldeto.arccustomerapp.model.workout.CheckoutDO;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet.BatchSelectListener;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters.MembershipCategoryAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet.VideoQualityListener;
import com.zaldeto.arccustomerapp.view.dashboard.workout.CheckoutActivity;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO.ChatUpdateListener;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO.ClassesListener;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository.CourseListener;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository.FitnessCenterListener;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.Window;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.AppointmentsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.CoinBalanceActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.LeaderboardActivity;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengeListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.classes.ClassesListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.FriendListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.course.CourseListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.course.VfnProgramActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.MyRecipesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CommerceProductListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.ClientTestimonials;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.NotificationsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileStatisticsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.waterintake.WaterIntakeActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.view.starter.FCListingActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;
import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import com.zaldeto.arccustomerapp.model.home.LogSetepDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter.PromoAdapter;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.fitness.Fitness;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import org.greenrobot.eventbus.EventBus;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.CategoryAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.LiveSessionAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementNotifReceiver;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutReminderNotificationReceiver;
import java.text.DateFormat;
import java.util.Arrays;
import android.util.Log;
import androidx.appcompat.app.AlertDialog;
import com.zaldeto.arccustomerapp.libraries.StepCounter;
import com.zaldeto.arccustomerapp.model.classes.CancelClassesDO;
import com.zaldeto.arccustomerapp.model.classes.ClassListDO;
import com.zaldeto.arccustomerapp.model.course.BuyCourseDO;
import com.zaldeto.arccustomerapp.model.course.CourseDetailsDO;
import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO;
import com.zaldeto.arccustomerapp.model.course.CourseLessionsDO;
import com.zaldeto.arccustomerapp.model.course.CourseListDO;
import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO;
import com.zaldeto.arccustomerapp.model.course.CustomerExamResultDO;
import com.zaldeto.arccustomerapp.model.course.ProgramListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.AddSubscriptionDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.StoreListingActivity;
import com.zaldeto.arccustomerapp.view.dashboard.physiotherapy.PhysiotherapyAssessmentActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters.TopCategoryAdapter;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityApi;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.TrafficCallback;
import com.zaldeto.arccustomerapp.viewModel.home.api.LiveTrainerCallback;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.types.AccountDetails;
import sdk.guru.common.RX;

/**
 * The listener interfaces let FitnessCenterRepository, ClassesBO and CourseRepository report back:
 * the code sets a repository's listener field to this before a request, and the reply comes
 * through one of these methods. Interface methods this screen does not use are left empty at the
 * end of the class.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BatchSlotSheet.BatchSelectListener,
        FitnessCenterRepository.FitnessCenterListener, ChatBO.ChatUpdateListener, VideoQualitySheet.VideoQualityListener, ClassesBO.ClassesListener, CourseRepository.CourseListener {

    /**
     * Marker type with no members: onAttach refuses any context that does not implement it. Every
     * tab switch casts the stored host to AppHomePageActitvity, so the host must in practice be
     * that activity.
     */
    public interface HomeActions {
    }

    /**
     * The check-in duration a DurationTextRunnable shows: from endTime (the last check-in) to
     * startTime (now).
     */
    public static class DurationHolder {
        public final SimpleDateFormat formatter;
        public final String startTime, endTime;
        public final HomeFragment homeFragment;

        public DurationHolder(SimpleDateFormat formatter, String startTime, String endTime, HomeFragment homeFragment) {
            this.formatter = formatter;
            this.startTime = startTime;
            this.endTime = endTime;
            this.homeFragment = homeFragment;
        }
    }

    /**
     * The fragment a membership dialog opens the plans from.
     */
    public static class MembershipHolder {
        public final HomeFragment homeFragment;

        public MembershipHolder(HomeFragment homeFragment) {
            this.homeFragment = homeFragment;
        }
    }

    /**
     * Static, so it is shared by all instances. populateHomeScreen fills it by splitting the
     * weight-log day string on commas, and isTodayWorkingDay searches it for today's upper-case
     * weekday name.
     */
    public static List<String> permissionList;
    /**
     * True from onStart/onResume until onPause/onStop. The membership-category event handler
     * returns without binding while this is false, so a reply that arrives while the screen is not
     * in front is dropped.
     */
    public static boolean isPermissionRequested;

    // UI components
    public RecyclerView homeGrid;
    public TextView offerText;
    public CardView liveCardView;
    public TextView coursesSMBtn;
    public TextView membershipLabel;
    public CardView combinedStatsCard;
    public TextView lytBookNow;
    public RecyclerView actionItemsRV;
    public ImageView headerImage;
    public FrameLayout frameContainer;
    public LinearLayout layoutHeader;
    public TextView footerText;
    public RelativeLayout checkinContainer;
    public TextView dateText;
    public RecyclerView pCoursesRV;
    public LinearLayout bottomSheetLayout;
    public ImageView notificationImg;
    public TextView bannerTitle;
    public RelativeLayout categoryLayout;
    public TextView checkInText;
    public TextView notificationCountTxt;
    public LinearLayout checkinsLayout;
    public TextView bookingText;
    public RelativeLayout contentLayout;
    public ImageView profileImage;
    public CardView notificationCard;
    public TextView stepsText;
    public TextView challengesSMBtn;
    public RelativeLayout liveCourseLayout;
    public TextView priceText;
    public CardView communityCard;
    public RecyclerView fitnessActionsRV;
    public RecyclerView allTrainerRV;
    public CardView chatCard;
    public ImageView forwardArrowImg;
    public RelativeLayout contentLayout2;
    public PageIndicatorView viewPagerIndicator;
    public TextView historyText;
    public RecyclerView classesList;
    public TextView classTitleText;
    public TextView tempLabel;
    public RelativeLayout goalsLayout;
    public LinearLayout classesLayout;
    public RecyclerView eventList;
    public RelativeLayout notificationLayout;
    public ImageView ecommerceImage;
    public TextView noticeText;
    public TextView currentWeight;
    public LinearLayout menuLayout;
    public TextView calorieText;
    public RelativeLayout fcTrafficLayout;
    public RelativeLayout chatLayout;
    public TextView weightDeviationText;
    public LinearLayout bookingLayout;
    /**
     * Traffic graph, filled point by point in showTrafficData. The method touches its public
     * values queue and point fields directly.
     */
    public TrafficMeter snake;
    public TextView classesSMBtn;
    public TickerView counterTicker;
    public CardView occupancyCard;
    public TextView maleCount;
    public RecyclerView categoryRecycler;
    public TextView date2Text;
    public TextView checkInsCountText;
    public TextView femaleCount;
    public TextView checkInsCountAltText;
    public LinearLayout linearTrainerChange;
    public TextView btnTerms;
    public TextView otherCount;
    public CardView assessmentCard;
    public TextView checkInsText;
    public CardView hydrationCV;
    public TextView timestampText;
    public ImageView offerImage;
    public TextView txtTrainerChange;
    public TextView checkInMessage;
    public TextView trafficDetails;
    public FloatingActionButton addFab;
    public CardView bookingCard;
    public CardView bookingCardSecondary;
    public TextView profileMeterTitle;
    public LinearLayout bottomActionsLayout;
    public TextView pCoursesTV;
    public RecyclerView homeRecyclerView;
    public TextView checkInsCount3Text;
    public RecyclerView todayClassesList;
    public TextView checkInsCount2Text;
    public LinearLayout goldLayout2;
    /**
     * Last traffic reply, stored by trafficReceived. The traffic card tap does nothing while this
     * is null and otherwise sends it to the detail screen as JSON.
     */
    public FCTrafficDO trafficData;
    public TextView footerLabel;
    public RelativeLayout transformationLayout;
    public RecyclerView fcTimeList;
    public LinearLayout announcementsLayout;
    public TextView pCoursesCountTV;
    public RecyclerView batchListRecycler;
    public CardView ownProgramCard;
    public NestedScrollView nestedScrollView;
    public TextView promoText;
    public CardView appointmentCardView;
    public LinearLayout linearTrainerChange2;
    public TextView menuTitle;
    public TextView meter2Label;
    public TextView bookingDateTV;
    public LinearLayout allTrainerLayout;
    public ImageView bottomSheetCancelImg;
    public TextView labelMsgTV;
    public View rootView;
    public TextView lblCheckin;
    public RecyclerView categoryPreferenceList;
    public TextInputLayout inputSearchClientTil;
    public ImageView imgArrowForward;
    public HomeActions actions;
    public ProgressBar progressBar;
    public RecyclerView challengesList;
    public EditText searchEdit;
    public LinearLayout actionLayout;
    public CardView chartCard;
    public LinearLayout contentLayout3;
    public RecyclerView clientsList;
    public ACProgressFlower progressDialog;
    public ImageView infoIcon;
    public RecyclerView advertisementRV;
    public TextView categoryTitle;
    public PendingIntent pendingIntent;
    /**
     * One of three one-shot flags (with isEmpty and isVisible) set by the service-choice dialogs.
     * onSuccessEvent(BaseResponseDO) uses them to choose which screen to open and clears the one
     * it used.
     */
    public boolean isLoaded;
    public CardView danceCV;
    public RecyclerView dayList;
    public SpinKitView loadingView;
    public ImageView danceImg;
    public LinearLayout infoContainer;
    /**
     * Obtained in bindViews from bottomSheetContainer. The member-list reply expands it, and the
     * cancel image collapses it.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public Runnable runnable;
    public CardView campaignBannerCard;
    public RecyclerView eventList2;
    public Intent launchIntent;
    public ImageView offerImage2;
    /**
     * Backing list of the member adapter. It is created in setupClientList and is cleared whenever
     * page 1 is requested. Each page reply appends to it.
     */
    public ArrayList<GymClientListDO.AllClient> clientList;
    /**
     * Chat thread whose unread count onResume shows while chat is enabled. Nothing is shown while
     * it is null.
     */
    public sdk.chat.core.dao.Thread chatThread;
    public TextView menu2Title;
    public LinearLayoutManager clientLayoutManager;
    /**
     * Screen width in pixels, read from the default display in onCreateView and passed to most
     * adapters. It stays 0 if onCreateView fails before that step.
     */
    public int adapterMode;
    public CardView timeCV;
    public LinearLayout dailyCheckLayout;
    public GymClientListAdapter clientAdapter;
    public LinearLayout campaignPointsLayout;
    public TextView lblViewMore;
    /**
     * Total member count reported by the server, parsed in the page handler. Paging stops asking
     * once the loaded rows reach this number.
     */
    public int clientTotalCount;
    /**
     * Guards against asking for the same next page twice. It is set before a next-page request and
     * cleared by the page reply and by onStop.
     */
    private boolean isLoadingMore = false;
    public TextView classesCountText;
    public RecyclerView dailyCheckList;
    public LinearLayout campaignRankLayout;
    public LinearLayout bottomSheetContainer;
    public FloatingActionButton callFab;
    public TextView classesTitle;
    public RecyclerView gridRecycler;
    public RelativeLayout workshopLayout;
    public CardView ecommerceCV;
    public RelativeLayout promoLayout;
    public TextView classesSubtitle;
    public ImageView customScreenImage;
    public RelativeLayout recipesLayout;
    /**
     * Latest home response. Every binder and many tap cases read it, so taps that use it before
     * the first reply hit a null and throw.
     */
    public HomePageDO homePage;
    public CardView bannerCard;
    public TextView homeText;
    public RecyclerView occupancyList;
    public ImageView headerBackground;
    public RecyclerView chartList;
    public RelativeLayout nutritionLayout;
    public CardView classesBookCard;
    public TextView membershipDayText;
    public TextView statusLabel;
    public TextView checkInTime;
    public ImageView dayIcon;
    public RecyclerView eventList3;
    public TextView durationString;
    public ImageView myActivityImg;
    public TextView stepsCountText;
    public Button checkoutButton;
    public ImageView actionIcon;
    public RelativeLayout advertisementLayout;
    public Button checkoutBtn;
    public RelativeLayout goldLayout;
    public TextView meterLabel;
    public CardView lastWODetailsCard;
    public TextView joinBatchText;
    public RecyclerView badgeList;
    public CoordinatorLayout coordinatorLayout;
    public RelativeLayout infoLayout;
    public RecyclerView featuresRV;
    public TextView dateCountText;
    public SwipeRefreshLayout refreshLayout;
    public TextView bannerTitle2;
    public TextView coursesCountText;
    public RelativeLayout batchInfoLayout;

    // State
    public String[] activityPermissions = {"android.permission.ACTIVITY_RECOGNITION"};
    /**
     * When true, a finished subscription books the chosen class instead of opening the summary
     * screen. The free class booking sets it; membership plan taps, subscriptionAdded itself and
     * every onResume reset it to false.
     */
    public boolean bookingFlag = false;
    /**
     * Holds the "taskId" argument and is sent with check-out and step logging, despite its name.
     */
    public String ownerType = "";
    public String filterCategory = "";
    /**
     * Set when the products option of one service dialog is chosen; the next generic success then
     * opens the store listing.
     */
    public boolean isEmpty = false;
    /**
     * Becomes true once a service-choice dialog is answered, so populateHomeScreen does not ask
     * again on later refreshes of this fragment instance.
     */
    public boolean checkInPending = false;
    public boolean bookingVal = false;
    /**
     * Set when the contact button had to fetch centre info first. The FCInfoDO handler opens the
     * contact dialog only while it is set.
     */
    public boolean contactLookupPending = false;
    /**
     * Passed as the alert type when "Fitness Services" is chosen in one service dialog, together
     * with minValue for the other option.
     */
    public int scrollThreshold = 470;
    public int secondaryThreshold = 469;
    /**
     * Alert type sent for the ONLINE choice; offlineRequestCode below is sent for OFFLINE.
     */
    public int defaultValue = 84;
    public int offlineRequestCode = 191;
    /**
     * Index of the first visible sponsored-feed item, kept up to date by the carousel scroll
     * listener. onPause pauses the video in the item at this index.
     */
    public int count = 0;
    public int dailyCheckModeCount = 0;
    /**
     * Plan id of the last tapped membership plan, passed on to SubscriptionSummaryActivity once
     * the subscription is created.
     */
    public String membershipPlanId = "";
    /**
     * Chosen video quality, defaulting to "480" when the sheet returns nothing.
     */
    public String titleValue = "";
    public String offerValue = "";
    public String selectedDate = "";
    public String planValue = "";
    public String bookingValue = "";
    public String historyValue = "";
    public String categoryName = "";
    /**
     * Despite its name, the class callbacks store a yyyy-MM-dd date here. subscriptionAdded later
     * sends that date on to requestClassBooking.
     */
    public String categoryId = "";
    public String bookMyDateVal = "";
    /**
     * Taken from the "challengeId" argument when present. It is sent with check-out and with
     * step-count logging.
     */
    public String challengeId = "";
    public String offerClientStatus = "";
    public ArrayList<CategoryListDO> categoryList = new ArrayList<>();
    public String filterClass = "";
    public String filterStatus = "";
    /**
     * Page of the member list last requested. It goes back to 1 for each new search or view-more,
     * and the scroll listener increments it.
     */
    public int pageNumber = 1;
    public String checkInValue = "";
    public String planMode = "";
    /**
     * No-argument Handler, bound to the looper of the thread that builds the fragment. It runs the
     * carousel auto-scroll task, which onStop removes.
     */
    public Handler handler = new Handler();
    // Fit option
    public FitnessOptions fitnessClient;
    /**
     * Copied from the host's isSignUpFlow in onCreateView. For service-mode apps the
     * ONLINE/OFFLINE dialog appears only when it is true.
     */
    public boolean hasPendingSync;

    /**
     * Builds the FitnessOptions once. Every GoogleSignIn.hasPermissions check here passes these
     * three step data types. The fragment needs a public no-argument constructor so the system can
     * recreate it.
     */
    public HomeFragment() {
        FitnessOptions.Builder builder = FitnessOptions.builder();
        builder.addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE);
        builder.addDataType(DataType.TYPE_STEP_COUNT_DELTA);
        builder.addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA);
        fitnessClient = builder.build();
        hasPendingSync = false;
    }

    /**
     * Static, so the dialog listeners can call it with the fragment. It opens a wait dialog and
     * posts the chosen alert type for the stored user. The flags the dialog set beforehand decide
     * what onSuccessEvent(BaseResponseDO) opens when a BaseResponseDO event arrives.
     */
    public static void sendServiceAlert(HomeFragment fragment, int alertType) {
        try {
            AppUtils.showWaitDialog(fragment.getContext());
            HomeRepository repository = new HomeRepository(fragment.getContext());
            PrefsManager preferences = PrefsManager.getInstance();
            // Falls back to "0" when no user id is stored.
            String userId = preferences.getString("USER_ID", "0");
            HomeInterface homeInterface = HomeRepository.homeApi;
            String authToken = AppConstants.apiKey;
            // The body is form-encoded, and the reply goes to ServiceAlertCallback with the
            // repository built above.
            homeInterface.serviceAlert(authToken, "application/x-www-form-urlencoded", userId, alertType)
                    .enqueue(new ServiceAlertCallback(repository));
        } catch (Exception error) {
            AppLog.logError(error.getLocalizedMessage());
        }
    }

    /**
     * Requests the home page. The wait dialog is shown only when isLoading is true; swipe refresh
     * and onResume pass false because they already show progress or run quietly.
     */
    public final void fetchHomePage(boolean isLoading) {
        if (isLoading)
            AppUtils.showWaitDialog(getActivity());

        String minDate = AppUtils.formatTime("1633679080040","hh:mm aa");
        String maxDate = AppUtils.formatTimestamp("1633679080040","dd/MM/yyyy");

        // The repository is tagged with this class name. onError compares that name to decide
        // whether an ErrorResponse belongs to this screen. The result returns as a HomePageDO
        // event to homeDataReceived.
        new HomeRepository(getActivity(), this.getClass().getName()).loadHomePage(this.categoryName, AppUtils.getCurrentTimestamp());
    }

    /**
     * Formats the current time and AppApplication.lastUpdate (the check-in time loadCheckIn
     * stored) with the same pattern. If the check-in time is showing, it posts one duration update
     * a second later; the runnable gets the times formatted now, not at run time.
     */
    public final void scheduleUiRefresh() {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDate = dateFormat.format(calendar.getTime());
            // If lastUpdate is null, as after check-out, format throws here; the outer catch logs
            // it and nothing is posted.
            String lastUpdateDate = dateFormat.format(AppApplication.lastUpdate);

            // Refresh the shown duration once a second while it is visible
            if(checkInTime.getVisibility() == View.VISIBLE)
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // getActivity() is null if the fragment was detached during the
                            // one-second wait; the inner catch logs the NullPointerException.
                            getActivity().runOnUiThread(
                                    new DurationTextRunnable(new DurationHolder(dateFormat, currentDate, lastUpdateDate, HomeFragment.this)));
                        }catch (Exception error) {
                            AppLog.logDebug(error.getLocalizedMessage());
                        }
                    }
                }, 1000);

        } catch (Exception error) {
            AppLog.logError(error.getLocalizedMessage());
        }
    }

    /**
     * Routes every tappable view to onClick, which switches on the view id. There is no try here:
     * a view left null by a failed bindViews throws into onCreateView's catch, which skips the
     * listeners after it and the rest of onCreateView, including the first home request.
     */
    public final void setClickListeners() {

        // Pull-to-refresh calls onRefresh, but onCreateView disables the layout until the first
        // response or matching error arrives.
        refreshLayout.setOnRefreshListener(this);

        checkinContainer.setOnClickListener(this);

        notificationImg.setOnClickListener(this);
        notificationCountTxt.setOnClickListener(this);
        profileImage.setOnClickListener(this);

        tempLabel.setOnClickListener(this);
        menuLayout.setOnClickListener(this);

        chartCard.setOnClickListener(this);

        infoIcon.setOnClickListener(this);

        danceCV.setOnClickListener(this);
        danceImg.setOnClickListener(this);
        campaignBannerCard.setOnClickListener(this);
        campaignPointsLayout.setOnClickListener(this);
        campaignRankLayout.setOnClickListener(this);
        ecommerceCV.setOnClickListener(this);
        bannerCard.setOnClickListener(this);

        linearTrainerChange.setOnClickListener(this);
        txtTrainerChange.setOnClickListener(this);

        bookingCard.setOnClickListener(this);
        checkoutButton.setOnClickListener(this);
        checkoutBtn.setOnClickListener(this);
        lastWODetailsCard.setOnClickListener(this);
        infoLayout.setOnClickListener(this);

        notificationCard.setOnClickListener(this);
        chatCard.setOnClickListener(this);
        bannerTitle.setOnClickListener(this);
        combinedStatsCard.setOnClickListener(this);
        goalsLayout.setOnClickListener(this);
        occupancyCard.setOnClickListener(this);
        fcTrafficCard.setOnClickListener(this);
        btnTerms.setOnClickListener(this);
        hydrationCV.setOnClickListener(this);
        bookingCardSecondary.setOnClickListener(this);
        homeRecyclerView.setOnClickListener(this);

        ownProgramCard.setOnClickListener(this);
        promoLayout.setOnClickListener(this);
        lblViewMore.setOnClickListener(this);
        bottomSheetCancelImg.setOnClickListener(this);

        dayIcon.setOnClickListener(this);
        homeText.setOnClickListener(this);
        myActivityImg.setOnClickListener(this);
        actionIcon.setOnClickListener(this);

        joinBatchText.setOnClickListener(this);
        liveCardView.setOnClickListener(this);

        lytBookNow.setOnClickListener(this);
        classesLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);

        stepsText.setOnClickListener(this);

        communityCard.setOnClickListener(this);
        callFab.setOnClickListener(this);
        addFab.setOnClickListener(this);
        footerLabel.setOnClickListener(this);

        actionLayout.setOnClickListener(this);
        imgArrowForward.setOnClickListener(this);
        // The method reference and the plain this are equivalent: both end in the same onClick
        // switch.
        statusLabel.setOnClickListener(this::onClick);
        coursesSMBtn.setOnClickListener(this::onClick);
        meterLabel.setOnClickListener(this::onClick);
        classesSMBtn.setOnClickListener(this::onClick);
        classTitleText.setOnClickListener(this::onClick);
        challengesSMBtn.setOnClickListener(this::onClick);
        assessmentCard.setOnClickListener(this::onClick);
        workshopSMBtn.setOnClickListener(this);
        recipesSMBtn.setOnClickListener(this);
        transformationSMBtn.setOnClickListener(this);
        pCoursesSMBtn.setOnClickListener(this);
        logWeightBtn.setOnClickListener(this);
        txtCategoryChange.setOnClickListener(this);
        changeCategoryLayout.setOnClickListener(this);
    }

    /**
     * Fills the traffic block from trafficData and feeds each meter point to the graph. It has no
     * try, so a bad percentage or point escapes to trafficReceived, which logs it and leaves the
     * graph partly drawn.
     */
    public final void showTrafficData() {
        // classesLayout is bound to R.id.classesLinear, not to the today's-classes block, which is
        // todayClassesLayout.
        AppUtils.hideViews(classesLayout);
        maleCount.setText(trafficData.getTotalMaleCheckins());
        femaleCount.setText(trafficData.getTotalFemaleCheckins());

        // A missing or empty "other" count shows "0"; the male and female counts are set without
        // that check.
        if (trafficData.getTotalOtherCheckins() != null &&
                !trafficData.getTotalOtherCheckins().equalsIgnoreCase(""))
            otherCount.setText(trafficData.getTotalOtherCheckins());
        else otherCount.setText("0");

        trafficDetails.setText("*" + trafficData.getTotalCheckins() + " people are working out now");

        // A server timestamp is formatted as hh:mm aa, for example 2:05 pm. Without one, the raw
        // time-now text is shown.
        if (trafficData.getTimeStamp() != null &&
                !trafficData.getTimeStamp().equalsIgnoreCase(""))
            timestampText.setText(AppUtils.formatTime(trafficData.getTimeStamp(),"hh:mm aa"));
        else
            timestampText.setText(trafficData.getTimeNow());

        // Parses the occupancy percentage. A null value throws NullPointerException and a
        // non-number throws NumberFormatException, both caught in trafficReceived.
        Float gymMeterPercent = Float.parseFloat(trafficData.getGymMeterPercent());
        // Three bands pick the background and stroke colour: above 66 is high, above 33 up to 66
        // is medium, 33 or less is low. For example, 66 is medium, 66.5 is high and 33 is low.
        if(gymMeterPercent > 66.00)    {
            fcTrafficLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.high_traffic_bg));
            snake.setStrokeColor(getActivity().getResources().getColor(R.color.graphHighColor));
        }
        else if(gymMeterPercent > 33.00 && gymMeterPercent <= 66.00) {
            fcTrafficLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.medium_traffic_bg));
            snake.setStrokeColor(getActivity().getResources().getColor(R.color.graphmedColor));
        }
        else {
            fcTrafficLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.low_traffic_bg));
            snake.setStrokeColor(getActivity().getResources().getColor(R.color.graphLowColor));
        }

        // Each server point is pushed into the graph one at a time, each with its own 0-to-1
        // animation.
        List<Integer> gymMeterPointsList = trafficData.getListGymMeter();
        for (int index = 0; index < gymMeterPointsList.size(); index++){
            TrafficMeter meterSnakesGraph = snake;
            float currentMeterValue = gymMeterPointsList.get(index);
            // A point outside the graph's minValue..maxValue range throws, so that point and all
            // points after it are never added.
            if (currentMeterValue < meterSnakesGraph.minValue || currentMeterValue > meterSnakesGraph.maxValue) {
                throw new IllegalArgumentException("The value is out of min or max limits.");
            } else {
                // The point set from before this value is kept, so the animation can move from the
                // old shape to the new one.
                meterSnakesGraph.previousPoints = meterSnakesGraph.buildPoints();
                // Drop the oldest value once the meter holds its maximum number of values
                if (meterSnakesGraph.values.size() == meterSnakesGraph.maxSize) {
                    meterSnakesGraph.values.poll();
                }

                // values acts as a bounded queue. With maxSize 3 and values [a, b, c], adding d
                // first polls a, leaving [b, c, d].
                meterSnakesGraph.values.add(currentMeterValue);
                meterSnakesGraph.currentPoints = meterSnakesGraph.buildPoints();
                // ObjectAnimator finds the property by name, so TrafficMeter needs a public
                // setAnimationProgress(float) setter. Progress runs linearly from 0 to 1 over the
                // graph's animationDuration.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(meterSnakesGraph, "animationProgress", new float[]{0.0F, 1.0F});
                objectAnimator.setTarget(meterSnakesGraph);
                objectAnimator.setDuration(meterSnakesGraph.animationDuration);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();
            }
        }
        // Starts the view's own animation once all points are added.
        snake.animate();
    }

    //region Variables
    public RelativeLayout headerLayout;
    public CardView lytBookAppointment;
    public TextView greetingText;
    public FrameLayout bannerFrame;
    public RecyclerView coursesRV;
    public ImageView gymLogoImage;
    public TextView lblTotalCheckInCount;
    public LinearLayout liveTrainerLayout;
    public TextView lblNoFreeCourses;
    public TextView lytBookNowDetails;
    public RecyclerView liveTrainersRV;
    public LinearLayout rewardPtLayout;
    public LinearLayout linearBasic;
    public RelativeLayout changeCategoryLayout;
    public TextView tvRewardPoints;
    public TextView txtCatgoryName;
    public RelativeLayout challengesLayout;
    public TextView txtCategoryChange;
    public ImageView communityBgImg;
    public RelativeLayout pCoursesLayout;
    public PageIndicatorView pageIndicator;
    public RelativeLayout stepCountLayout;
    public RecyclerView frndsRV;
    public TextView pCoursesSMBtn;
    /**
     * Traffic card container. Its tap opens the traffic details screen once traffic data has
     * arrived.
     */
    public LinearLayout fcTrafficCard;
    public TextView maleCountLbl;
    public TextView trafficCardHeader;
    public TextView lblNoLiveCourses;
    public TextView nutritionText;
    public TextView recipesSMBtn;
    public RecyclerView recipesRV;
    public TextView checkinMessage;
    public TextView lblNoTodayRecipe;
    public TextView txtTrainerName;
    public TextView hydrationTxt;
    public TextView trafficTimeTxt;
    public ImageView assessmentImage;
    public TextView txtTrafficTitle;
    public RecyclerView statsDaysRV;
    public LinearLayout membershipTopLayout;
    public TextView lblRefTitle;
    public TextView txtTrafficInfo;
    public RecyclerView membershipTopRV;
    /**
     * Opens the weight list screen, with screenType "weight".
     */
    public TextView logWeightBtn;
    public RecyclerView allTrainersRV;
    public TextView weightLoss;
    public RecyclerView liveSessionRV;
    public NestedScrollView bottomScrolling;
    public CardView profileMeterCard;
    public LinearLayout fitnessActionsLayout;
    public TextView bottomSheetTitleTxt;
    public TextView trainerName;
    public LinearLayout dietActionsLayout;
    public TextView lblTrainer;
    public TextView captionText;
    public ProgressBar loadingBar;
    public LinearLayout weightLossInfo;
    public LinearLayout chartLayout;
    /**
     * Progress indicator built in bindViews; only the signed-in-user chat path in onClick shows
     * it.
     */
    public ACProgressFlower loader;
    public TextView noClientLbl;
    public LinearLayout membershipLayout;
    public RecyclerView membershipRV;
    public TextView alertText;
    public LinearLayout linearGoldMember;
    public TextView campaignPointsText;
    public RecyclerView goldMemberRV;
    public TextView campaignRankText;
    public RelativeLayout callLayout;
    public TextView txtChatCount;
    public TextView transformationSMBtn;
    public CardView batchListCard;
    public TextView lblNoTransformation;
    public TextView workshopSMBtn;
    public ImageView transformationImg;
    public RecyclerView workshopRV;
    public TextView lblNoWorkshop;
    public ImageView myActivityLflImg;
    public RelativeLayout todayClassesLayout;
    public TextView lblNoTodayClasses;
    public TextView lastWODate;
    public TextView batchEmptyText;
    public RelativeLayout coursesLayout;
    //endregion

    public final void bindViews() {
        // Builds the loader and looks up every view field. Many fields are bound to ids whose
        // names differ, and onClick switches on those ids, so the id, not the field name, decides
        // what a tap does. One try covers the whole method, so any failure leaves every later
        // field null.
        try {
            // requireActivity throws IllegalStateException when the fragment is not attached. The
            // catch below then leaves every view field null.
            ACProgressFlower.Builder builder = new ACProgressFlower.Builder(requireActivity());
            builder.direction(100);
            builder.themeColor(Color.WHITE);
            builder.text("LOADING");
            builder.fadeColor(Color.DKGRAY);
            loader = builder.build();
            // The coordinator layout is hidden in onCreateView and shown only once the home data
            // arrives, so the screen stays blank until then.
            coordinatorLayout = rootView.findViewById(R.id.mainContainer);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            NestedScrollView scroller = rootView.findViewById(R.id.scroller);
            headerLayout = rootView.findViewById(R.id.headerLayout);
            greetingText = rootView.findViewById(R.id.txtTitle);
            gymLogoImage = rootView.findViewById(R.id.gymLogoImg);
            // checkinContainer is the notification area (R.id.notificationRelative). Tapping it
            // opens the notifications list, like the bell and the count badge.
            checkinContainer = rootView.findViewById(R.id.notificationRelative);
            notificationImg = rootView.findViewById(R.id.notificationImg);
            notificationCountTxt = rootView.findViewById(R.id.notificationCountTxt);
            profileImage = rootView.findViewById(R.id.userImg);
            advertisementLayout = rootView.findViewById(R.id.advertisementLayout);
            advertisementRV = rootView.findViewById(R.id.advertisementRV);
            pageIndicator = rootView.findViewById(R.id.pageIndicator);
            tempLabel = rootView.findViewById(R.id.txtFreeTrialNotification);
            notificationLayout = rootView.findViewById(R.id.notificationLayout);
            menuLayout = rootView.findViewById(R.id.singleNotifLayout);
            nutritionText = rootView.findViewById(R.id.txtNotification);
            checkinMessage = rootView.findViewById(R.id.txtImpNotification);
            counterTicker = rootView.findViewById(R.id.tickerView);
            linearTrainerChange = rootView.findViewById(R.id.linearTrainerChange);
            TextView txtLabel = rootView.findViewById(R.id.txtLabel);
            txtTrainerName = rootView.findViewById(R.id.txtTrainerName);
            txtTrainerChange = rootView.findViewById(R.id.txtTrainerChange);
            // bookingCard is the refer-a-friend card (R.id.refrenceCV). Its tap shares the
            // referral message.
            bookingCard = rootView.findViewById(R.id.refrenceCV);
            lblRefTitle = rootView.findViewById(R.id.lblRefTitle);
            historyText = rootView.findViewById(R.id.lblRefDesc);
            bookingLayout = rootView.findViewById(R.id.videoCallLayout);
            liveSessionRV = rootView.findViewById(R.id.liveSessionRV);
            profileMeterCard = rootView.findViewById(R.id.meterCV);
            profileMeterTitle = rootView.findViewById(R.id.profileMeterTitle);
            captionText = rootView.findViewById(R.id.profileMeterDescription);
            loadingBar = rootView.findViewById(R.id.profileMeter);
            // chartCard is the service card (R.id.serviceCV). Its tap opens the course list for
            // the selected category.
            chartCard = rootView.findViewById(R.id.serviceCV);
            infoIcon = rootView.findViewById(R.id.serviceImg);
            danceCV = rootView.findViewById(R.id.danceCV);
            danceImg = rootView.findViewById(R.id.danceImg);
            campaignBannerCard = rootView.findViewById(R.id.campaignCV);
            headerImage = rootView.findViewById(R.id.campaignImg);
            alertText = rootView.findViewById(R.id.campaignTxt);
            appointmentCardView = rootView.findViewById(R.id.campaignPointsRankCV);
            campaignPointsLayout = rootView.findViewById(R.id.campaignPointsLayout);
            campaignPointsText = rootView.findViewById(R.id.campaignPointsTxt);
            TextView campaignPointsLbl = rootView.findViewById(R.id.campaignPointsLbl);
            campaignRankLayout = rootView.findViewById(R.id.campaignRankLayout);
            campaignRankText = rootView.findViewById(R.id.campaignRankTxt);
            TextView campaignRankLbl = rootView.findViewById(R.id.campaignRankLbl);
            ecommerceCV = rootView.findViewById(R.id.ecommerceCV);
            ecommerceImage = rootView.findViewById(R.id.ecommerceImg);
            bannerCard = rootView.findViewById(R.id.customScreenCV);
            customScreenImage = rootView.findViewById(R.id.customScreenImg);
            // batchListCard is the checked-in card (R.id.checkedInCard), controlled by loadCheckIn
            // and hidden again after check-out.
            batchListCard = rootView.findViewById(R.id.checkedInCard);
            checkInTime = rootView.findViewById(R.id.checkInTime);
            TextView checkInTimeLbl = rootView.findViewById(R.id.checkInTimeL);
            checkInText = rootView.findViewById(R.id.lastCheckInTimeLbl);
            checkoutButton = rootView.findViewById(R.id.startWorkoutBtn);
            checkoutBtn = rootView.findViewById(R.id.checkoutBtn);
            lastWODetailsCard = rootView.findViewById(R.id.lastWODetailsCard);
            infoLayout = rootView.findViewById(R.id.lastWODetailsRL);
            TextView lastWOLbl = rootView.findViewById(R.id.lastWOL);
            lastWODate = rootView.findViewById(R.id.lastWODate);
            lastWO = rootView.findViewById(R.id.lastWO);
            // combinedStatsCard is the total check-ins card (R.id.lytTotalCheckIn). Its tap opens
            // the check-in history.
            combinedStatsCard = rootView.findViewById(R.id.lytTotalCheckIn);
            bannerFrame = rootView.findViewById(R.id.lytTotalCheckInImg);
            lblTotalCheckInCount = rootView.findViewById(R.id.lblTotalCheckInCount);
            lytBookNowDetails = rootView.findViewById(R.id.lytTotalCheckInDetails);
            linearBasic = rootView.findViewById(R.id.linearBasic);
            // notificationCard is the total-time card (R.id.totalTimeCV), and chatCard below is
            // the total check-ins card (R.id.totalCheckInCV).
            notificationCard = rootView.findViewById(R.id.totalTimeCV);
            calorieText = rootView.findViewById(R.id.totalTimeTxt);
            TextView totalTimeLbl = rootView.findViewById(R.id.totalTimeLbl);
            chatCard = rootView.findViewById(R.id.totalCheckInCV);
            checkInsText = rootView.findViewById(R.id.totalCheckInTxt);
            TextView totalCheckInLbl = rootView.findViewById(R.id.totalCheckInLbl);
            stepCountLayout = rootView.findViewById(R.id.newStepCountView);
            offerImage = rootView.findViewById(R.id.stepImg);
            maleCountLbl = rootView.findViewById(R.id.stepCountTxt);
            TextView stepCountLbl = rootView.findViewById(R.id.stepCountLbl);
            contentLayout = rootView.findViewById(R.id.linearStepHydration);
            // occupancyCard is the step-count card (R.id.stepCV), and priceText below is its step
            // text.
            occupancyCard = rootView.findViewById(R.id.stepCV);
            priceText = rootView.findViewById(R.id.stepTxt);
            btnTerms = rootView.findViewById(R.id.btnTerms);
            hydrationCV = rootView.findViewById(R.id.hydrationCV);
            hydrationTxt = rootView.findViewById(R.id.hydrationTxt);
            // bookingCardSecondary is the this-week card (R.id.thisWeekCV). Its tap opens profile
            // statistics.
            bookingCardSecondary = rootView.findViewById(R.id.thisWeekCV);
            TextView thisWeekWODaysLbl = rootView.findViewById(R.id.thisWeekWODaysL);
            statsDaysRV = rootView.findViewById(R.id.statsDaysRV);
            allTrainerLayout = rootView.findViewById(R.id.allTrainerLayout);
            TextView allTrainerLbl = rootView.findViewById(R.id.allTrainerLbl);
            allTrainersRV = rootView.findViewById(R.id.allTrainersRV);
            ownProgramCard = rootView.findViewById(R.id.programCV);
            // chartLayout wraps the quick-actions row whose list is featuresRV (tracking items).
            chartLayout = rootView.findViewById(R.id.linearQuickActions);
            TextView quickActionsLbl = rootView.findViewById(R.id.quickActionsLbl);
            featuresRV = rootView.findViewById(R.id.featuresRV);
            fitnessActionsLayout = rootView.findViewById(R.id.linearFitnessActions);
            dietActionsLayout = rootView.findViewById(R.id.linearDietActions);
            fitnessActionsRV = rootView.findViewById(R.id.fitnessActionsRV);
            // badgeList is the diet actions list, and eventList is the secondary banner list,
            // despite their names.
            badgeList = rootView.findViewById(R.id.dietActionsRV);
            eventList = rootView.findViewById(R.id.secondaryBannerRV);
            membershipLayout = rootView.findViewById(R.id.linearMembership);
            TextView membershipLbl = rootView.findViewById(R.id.membershipLbl);
            membershipRV = rootView.findViewById(R.id.membershipRV);
            linearGoldMember = rootView.findViewById(R.id.linearGoldMember);
            TextView goldmemberLbl = rootView.findViewById(R.id.goldmemberLbl);
            lblViewMore = rootView.findViewById(R.id.lblViewMore);
            goldMemberRV = rootView.findViewById(R.id.goldMemberRV);
            dailyCheckLayout = rootView.findViewById(R.id.todayTaskLayout);
            TextView lblTodayTask = rootView.findViewById(R.id.lblTodayTask);
            dailyCheckList = rootView.findViewById(R.id.todayTaskRV);
            // promoLayout is the upgrade-membership block. Its tap opens the plans only when
            // membership upgrade is enabled.
            promoLayout = rootView.findViewById(R.id.upgradeMembrshipLay);
            transformationLayout = rootView.findViewById(R.id.transformationLayout);
            TextView transformationTitle = rootView.findViewById(R.id.transformationTitle);
            transformationSMBtn = rootView.findViewById(R.id.transformationSMBtn);
            // homeGrid is the transformation list.
            homeGrid = rootView.findViewById(R.id.transformationRV);
            lblNoTransformation = rootView.findViewById(R.id.lblNoTransformation);
            transformationImg = rootView.findViewById(R.id.transformationImg);
            myActivityImg = rootView.findViewById(R.id.myActivityImg);
            myActivityLflImg = rootView.findViewById(R.id.myActivityLflImg);
            batchInfoLayout = rootView.findViewById(R.id.batchInfoLayout);
            TextView batchesLbl = rootView.findViewById(R.id.batchesLbl);
            joinBatchText = rootView.findViewById(R.id.joinBatchesLbl);
            batchListRecycler = rootView.findViewById(R.id.rvBatch);
            batchEmptyText = rootView.findViewById(R.id.lblNoBatch);
            lytBookAppointment = rootView.findViewById(R.id.lytBookAppointment);
            lytBookNow = rootView.findViewById(R.id.lytBookNow);
            liveTrainerLayout = rootView.findViewById(R.id.liveTrainerLayout);
            TextView liveTrainerLbl = rootView.findViewById(R.id.liveTrainerLbl);
            liveTrainersRV = rootView.findViewById(R.id.liveTrainersRV);
            changeCategoryLayout = rootView.findViewById(R.id.changeCategoryLayout);
            txtCatgoryName = rootView.findViewById(R.id.txtCatgoryName);
            txtCategoryChange = rootView.findViewById(R.id.txtCategoryChange);
            communityCard = rootView.findViewById(R.id.communityCard);
            communityBgImg = rootView.findViewById(R.id.communityBgImg);
            frndsRV = rootView.findViewById(R.id.frndsRV);
            fcTrafficCard = rootView.findViewById(R.id.fcTrafficCard);
            trafficCardHeader = rootView.findViewById(R.id.trafficCardHeader);
            fcTrafficLayout = rootView.findViewById(R.id.fcTrafficLayout);
            snake = rootView.findViewById(R.id.snake);
            ImageView maleImg = rootView.findViewById(R.id.maleImg);
            maleCount = rootView.findViewById(R.id.maleCount);
            ImageView femaleImg = rootView.findViewById(R.id.femaleImg);
            femaleCount = rootView.findViewById(R.id.femaleCount);
            ImageView otherImg = rootView.findViewById(R.id.otherImg);
            otherCount = rootView.findViewById(R.id.otherCount);
            trafficTimeTxt = rootView.findViewById(R.id.trafficTimeTxt);
            trafficDetails = rootView.findViewById(R.id.trafficDetails);
            txtTrafficTitle = rootView.findViewById(R.id.txtTrafficTitle);
            txtTrafficInfo = rootView.findViewById(R.id.txtTrafficInfo);
            bottomSheetContainer = rootView.findViewById(R.id.bottomSheetContainer);
            bottomScrolling = rootView.findViewById(R.id.bottomScrolling);
            bottomSheetTitleTxt = rootView.findViewById(R.id.bottomSheetTitleTxt);
            bottomSheetCancelImg = rootView.findViewById(R.id.bottomSheetCancelImg);
            inputSearchClientTil = rootView.findViewById(R.id.inputSearchClientTil);
            searchEdit = rootView.findViewById(R.id.searchClientEt);
            // setupClientList attaches the member adapter to chartList, not to this clientsList.
            clientsList = rootView.findViewById(R.id.clientListsRV);
            noClientLbl = rootView.findViewById(R.id.noClientLbl);
            loadingView = rootView.findViewById(R.id.loadMoreLoader);
            // from() throws IllegalArgumentException unless bottomSheetContainer's layout params
            // come from a CoordinatorLayout and carry a BottomSheetBehavior. A throw here skips
            // setupClientList() and every binding after it, including the chat and call buttons.
            // Views the sections use that had no lookup.
            actionIcon = rootView.findViewById(R.id.actionIcon);
            actionLayout = rootView.findViewById(R.id.actionLayout);
            articleText = rootView.findViewById(R.id.articleText);
            articleTitle = rootView.findViewById(R.id.articleTitle);
            bannerTitle = rootView.findViewById(R.id.bannerTitle);
            cardioBRV = rootView.findViewById(R.id.cardioBRV);
            categoriesList = rootView.findViewById(R.id.categoriesList);
            categoryLayout = rootView.findViewById(R.id.categoryLayout);
            categoryRecycler = rootView.findViewById(R.id.categoryRecycler);
            // chartList holds the member list in the bottom sheet. It must be bound before
            // setupClientList runs.
            chartList = rootView.findViewById(R.id.chartList);
            checkInsCountAltText = rootView.findViewById(R.id.checkInsCountAltText);
            classTitleText = rootView.findViewById(R.id.classTitleText);
            // classesLayout (R.id.classesLinear) is what the traffic code hides. The
            // today's-classes block is todayClassesLayout (R.id.classesLayout), bound further
            // down.
            classesLayout = rootView.findViewById(R.id.classesLinear);
            classesList = rootView.findViewById(R.id.classesList);
            dateText = rootView.findViewById(R.id.dateText);
            dayIcon = rootView.findViewById(R.id.dayIcon);
            emptyMessage = rootView.findViewById(R.id.emptyMessage);
            footerLabel = rootView.findViewById(R.id.footerLabel);
            footerText = rootView.findViewById(R.id.footerText);
            goalsLayout = rootView.findViewById(R.id.goalsLayout);
            gridRecycler = rootView.findViewById(R.id.gridRecycler);
            homeRecyclerView = rootView.findViewById(R.id.homeRecyclerView);
            homeText = rootView.findViewById(R.id.homeText);
            liveCardView = rootView.findViewById(R.id.liveCardView);
            menuText = rootView.findViewById(R.id.menuText);
            meterLabel = rootView.findViewById(R.id.meterLabel);
            noticeText = rootView.findViewById(R.id.noticeText);
            occupancyList = rootView.findViewById(R.id.occupancyList);
            promoText = rootView.findViewById(R.id.promoText);
            statusLabel = rootView.findViewById(R.id.statusLabel);
            stepsText = rootView.findViewById(R.id.stepsText);
            timestampText = rootView.findViewById(R.id.timestampText);
            weightDeviationText = rootView.findViewById(R.id.weightDeviationText);
            workshopRecycler = rootView.findViewById(R.id.workshopRecycler);
            checkinsLayout = rootView.findViewById(R.id.checkinsLayout);
            contentLayout2 = rootView.findViewById(R.id.contentLayout2);
            chatLayout = rootView.findViewById(R.id.chatLayout);
            bottomActionsLayout = rootView.findViewById(R.id.bottomActionsLayout);
            announcementsLayout = rootView.findViewById(R.id.announcementsLayout);
            classesTitle = rootView.findViewById(R.id.classesTitle);
            chartImage = rootView.findViewById(R.id.chartImage);
            articleCard = rootView.findViewById(R.id.articleCard);
            articleLayout = rootView.findViewById(R.id.articleLayout);
            categoryContainer = rootView.findViewById(R.id.categoryContainer);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
            // Needs searchEdit, chartList and bottomScrolling, all bound above, so it must stay
            // after those lookups.
            setupClientList();
            // The field names are crossed: callFab is the chat button (R.id.chatFAB), and addFab
            // further down is the contact button (R.id.callFAB).
            callFab = rootView.findViewById(R.id.chatFAB);
            callLayout = rootView.findViewById(R.id.chatContainer);
            txtChatCount = rootView.findViewById(R.id.txtChatCount);
            actionItemsRV = rootView.findViewById(R.id.actionItemsRV);
            workshopLayout = rootView.findViewById(R.id.workshopLayout);
            workshopSMBtn = rootView.findViewById(R.id.workshopSMBtn);
            workshopRV = rootView.findViewById(R.id.workshopRV);
            lblNoWorkshop = rootView.findViewById(R.id.lblNoWorkshop);
            // Bound to R.id.classesLayout, the block loadClasses controls.
            todayClassesLayout = rootView.findViewById(R.id.classesLayout);
            classesSMBtn = rootView.findViewById(R.id.classesSMBtn);
            todayClassesList = rootView.findViewById(R.id.classesRV);
            lblNoTodayClasses = rootView.findViewById(R.id.lblNoTodayClasses);
            coursesLayout = rootView.findViewById(R.id.coursesLayout);
            coursesSMBtn = rootView.findViewById(R.id.coursesSMBtn);
            coursesRV = rootView.findViewById(R.id.coursesRV);
            lblNoFreeCourses = rootView.findViewById(R.id.lblNoFreeCourses);
            pCoursesLayout = rootView.findViewById(R.id.pCoursesLayout);
            pCoursesSMBtn = rootView.findViewById(R.id.pCoursesSMBtn);
            pCoursesRV = rootView.findViewById(R.id.pCoursesRV);
            lblNoLiveCourses = rootView.findViewById(R.id.lblNoLiveCourses);
            rewardPtLayout = rootView.findViewById(R.id.rewardPtLayout);
            tvRewardPoints = rootView.findViewById(R.id.tvRewardPoints);
            challengesLayout = rootView.findViewById(R.id.challengesLayout);
            challengesSMBtn = rootView.findViewById(R.id.challengesSMBtn);
            challengesList = rootView.findViewById(R.id.challengesRV);
            recipesLayout = rootView.findViewById(R.id.recipesLayout);
            TextView recipesTitle = rootView.findViewById(R.id.recipesTitle);
            recipesSMBtn = rootView.findViewById(R.id.recipesSMBtn);
            recipesRV = rootView.findViewById(R.id.recipesRV);
            lblNoTodayRecipe = rootView.findViewById(R.id.lblNoTodayRecipe);
            assessmentCard = rootView.findViewById(R.id.showAssessmentCV);
            assessmentImage = rootView.findViewById(R.id.showAssessmentImg);
            // Contact button (R.id.callFAB). Its tap opens the centre's phone number dialog and
            // fetches the centre info first if it is not cached.
            addFab = rootView.findViewById(R.id.callFAB);
            membershipTopLayout = rootView.findViewById(R.id.linearMembershipTop);
            TextView membershipTopLbl = rootView.findViewById(R.id.membershipTopLbl);
            membershipTopRV = rootView.findViewById(R.id.membershipTopRV);
            logWeightBtn = rootView.findViewById(R.id.logWeightBtn);
            weightLossInfo = rootView.findViewById(R.id.weightLossInfo);
            weightLoss = rootView.findViewById(R.id.weightLoss);
            currentWeight = rootView.findViewById(R.id.currentWeight);
            trainerName = rootView.findViewById(R.id.trainerName);
            lblTrainer = rootView.findViewById(R.id.lblTrainer);
            imgArrowForward = rootView.findViewById(R.id.imgArrowForward);
            // OR-ing the flag adds the underline and keeps any paint flags already set.
            btnTerms.setPaintFlags(btnTerms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Fonts apply only to the traffic block's texts. These run last, so an earlier failure
            // skips them too.
            AppUtils.setBoldFont(getActivity(), trafficCardHeader, txtTrafficTitle);
            AppUtils.setRegularFont(getActivity(), maleCount, femaleCount, otherCount, trafficTimeTxt, trafficDetails, txtTrafficInfo);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    public RelativeLayout liveFitnessCenterContainer;
    /**
     * Set in onAttach and cleared in onDetach. Tab switches cast it to AppHomePageActitvity; once
     * detached it is null, and those taps throw into their catch.
     */
    public HomeActions host;
    public String filterType = "";
    /**
     * Plain flag with no reader in this class.
     */
    public  boolean shouldRefresh=false;
    /**
     * Batch id from the last free class booking. subscriptionAdded passes it as the class id when
     * it books.
     */
    public String filterBatchId = "";

    /**
     * Returns true only if today's weekday name is in permissionList. The match is exact and
     * case-sensitive, so "MONDAY,THURSDAY" matches on Thursday, but " THURSDAY" with a space after
     * the comma never does. A null or empty list returns false.
     */
    public final boolean isTodayWorkingDay()
    {
        try
        {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // Sunday is the default, so the chain below only needs the other six days.
            String dayText="SUNDAY";
            if(day == Calendar.MONDAY){
                dayText="MONDAY";
            }
            else if(day == Calendar.TUESDAY){
                dayText="TUESDAY";
            }
            else if(day == Calendar.WEDNESDAY){
                dayText="WEDNESDAY";
            }
            else if(day == Calendar.THURSDAY){
                dayText="THURSDAY";
            }
            else if(day == Calendar.FRIDAY){
                dayText="FRIDAY";
            }
            else if(day == Calendar.SATURDAY){
                dayText="SATURDAY";
            }
            // Any exception, even one unlikely here, ends in the catch, and the method then
            // returns false.
            if(permissionList!=null && permissionList.size()>0 && permissionList.contains(dayText)){
               return true;
            }
        }
        catch (Exception e)
        {
            AppLog.logDebug(e.getLocalizedMessage());
        }
        return false;
    }
    /**
     * Binds the header notification area: the check-in message, the unread badge and the
     * notification banner or ticker. One try covers everything, so a bad colour code or a missing
     * value stops all steps after it.
     */
    public final void bindHomeData()
    {
        try
        {
            AppUtils.showViews(checkinContainer);
            // tempLabel (free-trial notice) appears only for one fixed package string; its tap
            // claims the trainer offer.
            if (getActivity().getPackageName().equals("com.zaldeto.arccustomerapp//TEMP")) {
                AppUtils.showViews(tempLabel);
            } else {
                AppUtils.hideViews(tempLabel);
            }
            // A non-empty after-check-in message is shown with padding on the shared rounded
            // background.
            if (homePage.getAfterCheckinMsg() != null && !homePage.getAfterCheckinMsg().equalsIgnoreCase("")) {
                AppUtils.showViews(checkinMessage);
                checkinMessage.setText(homePage.getAfterCheckinMsg());
                checkinMessage.setBackgroundResource(R.drawable.rounded_corners);
                checkinMessage.setPadding(20, 20, 20, 20);
                // The cast only works while rounded_corners is a shape drawable; otherwise
                // ClassCastException ends the method here.
                GradientDrawable drawable = (GradientDrawable) checkinMessage.getBackground();
                if (homePage.getCheckinMsgColorCode() != null && !homePage.getCheckinMsgColorCode().equalsIgnoreCase("")) {
                    // Color.parseColor throws IllegalArgumentException on an invalid code, which
                    // aborts the rest of the method. An empty code falls back to black.
                    drawable.setColor(Color.parseColor(homePage.getCheckinMsgColorCode()));
                } else {
                    drawable.setColor(Color.parseColor("#000000"));
                }
            } else {
                AppUtils.hideViews(checkinMessage);
            }
            // Null here throws. Otherwise any value other than "0" is shown, padded with a space
            // on each side; the notification tap trims it before parsing.
            if (!homePage.getUnReadNotifications().equalsIgnoreCase("0")) {
                AppUtils.showViews(notificationCountTxt);
                notificationCountTxt.setText(" " + homePage.getUnReadNotifications() + " ");
            } else {
                AppUtils.hideViews(notificationCountTxt);
            }
            // A global switch. When it is off, both the single banner and the ticker are hidden,
            // whatever the data holds.
            if (AppApplication.showHomeNotification) {
                if (homePage.getNotifications() != null) {
                    if (homePage.getNotifications().size() > 0) {
                        AppUtils.showViews(notificationLayout);
                        // Two or more notifications scroll in the ticker, one TextView each;
                        // exactly one uses the static banner in the else branch.
                        if (homePage.getNotifications().size() > 1) {
                            AppUtils.showViews(counterTicker);
                            AppUtils.hideViews(menuLayout);
                            ArrayList<View> mViewList = new ArrayList<>();
                            // Starts the ticker from an empty child list, so the loop's views are
                            // the only items.
                            counterTicker.setChildViews(mViewList);
                            counterTicker.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
                            for (int i = 0; i < homePage.getNotifications().size(); i++) {
                                final Notifications notifications = homePage.getNotifications().get(i);
                                TextView textView = new TextView(getActivity());
                                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                textView.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                textView.setMaxLines(3);
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                textView.setGravity(Gravity.CENTER);
                                textView.setBackgroundResource(R.drawable.rounded_corners);
                                textView.setPadding(20, 20, 20, 20);
                                GradientDrawable drawable = (GradientDrawable) textView.getBackground();
                                if (!notifications.getColorCode().equalsIgnoreCase("")) {
                                    drawable.setColor(Color.parseColor(notifications.getColorCode()));
                                } else {
                                    drawable.setColor(Color.parseColor("#000000"));
                                }
                                // When this resource flag is "1", the theme colour replaces the
                                // per-notification colour, because it is set after the parsed one.
                                if (getResources().getString(R.string.NOTIFICATION_PRIMARY_BG).equalsIgnoreCase("1")) {
                                    drawable.setColor(this.getResources().getColor(R.color.notification_bg_color));
                                }
                                textView.setText(notifications.getText());
                                // The tag holds the list index, so the tap handler can open the
                                // matching notification.
                                textView.setTag(i);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        int pos = (int) view.getTag();
                                        onNotificationClicked(pos);
                                    }
                                });
                                counterTicker.addChildView(textView);
                                AppUtils.setSemiBoldFont(getActivity(), textView);
                            }
                            // Sets the ticker's displacement to 70, then starts it once all
                            // children are added.
                            counterTicker.setDisplacement(70);
                            counterTicker.startTicker();
                        } else
                        {
                            // Only the first notification is shown. A tap on its layout
                            // (R.id.singleNotifLayout) reaches onNotificationClicked with index 0.
                            Notifications notifications = homePage.getNotifications().get(0);
                            AppUtils.hideViews(counterTicker);
                            AppUtils.showViews(menuLayout);
                            nutritionText.setText( notifications.getText());
                            AppUtils.setSemiBoldFont(getActivity(), nutritionText);
                            nutritionText.setBackgroundResource(R.drawable.rounded_corners);
                            nutritionText.setPadding(20, 20, 20, 20);
                            GradientDrawable drawable = (GradientDrawable) nutritionText.getBackground();
                            if (notifications.getColorCode() != null && !notifications.getColorCode().equalsIgnoreCase("")) {
                                drawable.setColor(Color.parseColor(notifications.getColorCode()));
                            } else {
                                drawable.setColor(Color.parseColor("#000000"));
                            }
                            if (getResources().getString(R.string.NOTIFICATION_PRIMARY_BG).equalsIgnoreCase("1")) {
                                drawable.setColor(this.getResources().getColor(R.color.notification_bg_color));
                            }
                        }
                        NotificationAdapter notificationAdapter = new NotificationAdapter(getActivity(), homePage.getNotifications(), adapterMode, new ResultCallback() {
                            @Override
                            public void onResult(int position, String action, String actionId) {
                                 {
                                    ((AppHomePageActitvity) host).selectCommunityTab();
                                }
                            }
                        }, true);
                    } else {
                        AppUtils.hideViews(notificationLayout);
                    }
                } else {
                    AppUtils.hideViews(notificationLayout);
                }
            } else {
                AppUtils.hideViews(notificationLayout, counterTicker);
            }
        }
        catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Opens the target of the notification at pos. Tab keywords switch the host's bottom tab, and
     * the trainer free-trial keyword claims the offer. Every non-empty link then also goes through
     * buildDeepLinkIntent, and the result is started if it is not null.
     */
    public final void onNotificationClicked(final int pos)
    {
        try {
            Notifications notifications = homePage.getNotifications().get(pos);
            String action=notifications.getLink();
            // A notification without a link does nothing when tapped.
            if (action==null ||action.equalsIgnoreCase("")) {
                return;
            }
            // Only the WEB branch fills this object; every other action passes it empty to the
            // deep-link builder.
            WebLinkDO webLink=new WebLinkDO();
            // Keywords are matched ignoring case. The testimonials and how-it-starts tabs also
            // receive the link id.
            if (action.equalsIgnoreCase("COMMUNITY_TAB")) {
                ((AppHomePageActitvity) host).selectCommunityTab();
            } else if (action.equalsIgnoreCase("SERVICE_TAB")) {
                ((AppHomePageActitvity) host).selectServicesTab();
            } else if (action.equalsIgnoreCase("PT_TAB")) {
                ((AppHomePageActitvity) host).selectPersonalTrainingTab();
            } else if (action.equalsIgnoreCase("COACH_TAB")) {
                ((AppHomePageActitvity) host).selectCoachTab();
            } else if (action.equalsIgnoreCase("SHOP_TAB")) {
                ((AppHomePageActitvity) host).selectShopTab();
            } else if (action.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                ((AppHomePageActitvity) host).selectMyAccountTab();
            } else if (action.equalsIgnoreCase("TESTIMONIALS_TAB")) {
                ((AppHomePageActitvity) host).selectTestimonialsTab(notifications.getLinkId());
            } else if (action.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                ((AppHomePageActitvity) host).selectHowItWorksTab(notifications.getLinkId());
            } else if (action.equalsIgnoreCase("PLANS_TAB")) {
                ((AppHomePageActitvity) host).selectPlansTab();
            } else if (action.equalsIgnoreCase("TRAINER_FREE_TRIAL")) {
                // Null link ids become empty strings before the claim is sent.
                FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getActivity());
                AppUtils.showWaitDialog(getActivity());
                fitnessCenterRepository.claimTrainerOffer(notifications.getLinkId()==null?"":notifications.getLinkId(), notifications.getLinkSubId()==null?"":notifications.getLinkSubId());
            } else if (action.equalsIgnoreCase("WEB")) {
                // For WEB links the link id is the URL and the sub-id is the blog id; the title,
                // subtitle and body are blank.
                webLink.setBlogId(notifications.getLinkSubId());
                webLink.setWebURL(notifications.getLinkId());
                webLink.setBlogBody("");
                webLink.setBlogTitle("");
                webLink.setBlogSubTitle("");
                webLink.setAppendData("1");
                webLink.setIsExternalLink("0");
            }
            // This also runs after a tab switch or claim, so the action string decides whether
            // another screen opens as well.
            Intent intent = AppUtils.buildDeepLinkIntent(getActivity(), action, notifications.getLinkId(), notifications.getLinkSubId(), notifications.getCustomerUserType(), webLink,"");
            if(intent!=null){
                startActivity(intent);
            }
        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    /**
     * Fills the horizontal action-items strip. It is hidden for partner-brand apps with app mode
     * "10", when the SHOW_ACTION_ITEM_HOME resource is not "1", or when there are no items.
     */
    public final void bindActionItems()
    {
        try
        {
            // appMode "10" together with isPartnerBrandApp hides this block; other binders test
            // the same "10" against appType, userType, rncAppType or appModeCode.
            if(AppApplication.isPartnerBrandApp && AppApplication.appMode.equalsIgnoreCase("10"))
            {
                AppUtils.hideViews(actionItemsRV);
            }
            else {
                // String resources act as per-build switches: "1" turns the block on.
                if(getContext().getResources().getString(R.string.SHOW_ACTION_ITEM_HOME).equalsIgnoreCase("1")) {
                    if (homePage.getActionItems() != null && homePage.getActionItems().size() > 0)
                    {
                        AppUtils.showViews(actionItemsRV);
                        NotificationAdapter notificationAdapter = new NotificationAdapter(getActivity(), homePage.getActionItems(),
                                adapterMode, new ResultCallback() {
                            @Override
                            public void onResult(int position, String action, String actionId) {
                                // The same tab keywords as the notifications. Testimonials and
                                // how-it-starts select the bottom navigation item directly here,
                                // so no link id is passed.
                                if (action.equalsIgnoreCase("COMMUNITY_TAB")) {
                                    ((AppHomePageActitvity) host).selectCommunityTab();
                                } else if (action.equalsIgnoreCase("SERVICE_TAB")) {
                                    ((AppHomePageActitvity) host).selectServicesTab();
                                } else if (action.equalsIgnoreCase("PT_TAB")) {
                                    ((AppHomePageActitvity) host).selectPersonalTrainingTab();
                                } else if (action.equalsIgnoreCase("COACH_TAB")) {
                                    ((AppHomePageActitvity) host).selectCoachTab();
                                } else if (action.equalsIgnoreCase("SHOP_TAB")) {
                                    ((AppHomePageActitvity) host).selectShopTab();
                                } else if (action.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                                    ((AppHomePageActitvity) host).selectMyAccountTab();
                                } else if (action.equalsIgnoreCase("TESTIMONIALS_TAB")) {
                                    ((AppHomePageActitvity)host).bottomNavigationView.setSelectedItemId(R.id.testimonials);
                                } else if (action.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                                    ((AppHomePageActitvity)host).bottomNavigationView.setSelectedItemId(R.id.howitsworks);
                                } else if (action.equalsIgnoreCase("PLANS_TAB")) {
                                    ((AppHomePageActitvity) host).selectPlansTab();
                                } else if (action.equalsIgnoreCase("FREE_TRIAL")) {
                                    // FREE_TRIAL claims the trainer offer with empty ids.
                                    FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getActivity());
                                    AppUtils.showWaitDialog(getActivity());
                                    fitnessCenterRepository.claimTrainerOffer("", "");
                                }
                            }
                        }, false);
                        // A new layout manager is set on every refresh, so the strip always starts
                        // at its first item.
                        actionItemsRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        actionItemsRV.setHasFixedSize(true);
                        actionItemsRV.setAdapter(notificationAdapter);
                    } else {
                        AppUtils.hideViews(actionItemsRV);
                    }
                } else {
                    AppUtils.hideViews(actionItemsRV);
                }
            }
        }
        catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }



    /**
     * Schedules two groups of periodic WorkManager reminders, each repeating every 30 days.
     * Weight-log reminders fall on days 7, 14, 21 and 27 at 10:00 PM, and body-measurement
     * reminders on days 8, 15, 22 and 28 at 6:00 AM. Each group's flag and count go into prefs for
     * cancelReminders. Work is added with enqueue, so calling this twice without cancelling
     * doubles the reminders.
     */
    public final void scheduleReminders(){
        try {


            // The list and arrays only size the loops: alarm.length equals the number of days.
            List<PendingIntent> pendingIntents=new ArrayList<>();
            List<Integer>weeklyDays=new ArrayList<>();
            // Days of the month on which the weight reminders start.
            weeklyDays.add(7);
            weeklyDays.add(14);
            weeklyDays.add(21);
            weeklyDays.add(27);
            AlarmManager[] alarm = new AlarmManager[weeklyDays.size()];
            Intent[] intent = new Intent[weeklyDays.size()];

            // 30 days in milliseconds
            long interval = 1000L * 60 * 60 * 24 * 30;
            // The list is never empty, so this check always passes; the flags are still written
            // only inside it.
            if (weeklyDays.size() > 0) {
                for (int j = 0; j < alarm.length; j++) {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        // Stores the fixed time and parses it back. The parsed value is not used,
                        // but a ParseException would skip that day's reminder.
                        PrefsManager.getInstance().putString("LOG_WEIGHT_REMINDER_TIME", "10:00 PM");
                        java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("hh:mm aa");
                        // Must match the "hh:mm aa" pattern, otherwise this day is skipped by the
                        // ParseException catch.
                        dateFormat.parse(PrefsManager.getInstance().getString("LOG_WEIGHT_REMINDER_TIME", ""));

                        // Sets this month's day. For example, day 21 with HOUR 10 and PM below
                        // gives the 21st at 22:00:00.
                        calendar.set(Calendar.DAY_OF_MONTH, weeklyDays.get(j));
                        // HOUR is the 12-hour field, so 10 together with the PM set below means
                        // 22:00.
                        calendar.set(Calendar.HOUR, 10);
                        calendar.set(Calendar.MINUTE, 00);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.AM_PM, Calendar.PM);
                        // A start already past moves 30 days forward, not one month. On 20
                        // January, day 7 at 22:00 becomes 6 February, while day 21 at 22:00 stays
                        // and starts about a day later.
                        if (calendar.before(Calendar.getInstance())) {
                            calendar.add(Calendar.DATE, 30);
                        }

                        // The reminder is a Worker: WorkManager runs it every 30 days from the
                        // chosen day, tagged as WeightListsActivity's reminder, which cancels it by
                        // that tag. If the fragment is detached, getContext() returns null and the
                        // NullPointerException aborts the remaining reminders.
                        WorkManager.getInstance(getContext()).enqueue(new PeriodicWorkRequest.Builder(LogWeightReminderNotificationReceiver.class, interval, TimeUnit.MILLISECONDS)
                                .setInitialDelay(calendar.getTimeInMillis() - System.currentTimeMillis(), TimeUnit.MILLISECONDS).addTag("LOG_WEIGHT_REMINDER").build());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Marks the weight reminders on and records four of them, so cancelReminders knows
                // there is tagged work to cancel.
                PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", true);
                PrefsManager.getInstance().putInt("NO_OF_LOG_WEIGHT_REMINDER", weeklyDays.size());
            }

            ////////Body Measurement//////////
            pendingIntents.clear();
            weeklyDays.clear();
            // Days of the month for the body-measurement reminders, each one day after a weight
            // reminder day.
            weeklyDays.add(8);
            weeklyDays.add(15);
            weeklyDays.add(22);
            weeklyDays.add(28);
            alarm = new AlarmManager[weeklyDays.size()];
            intent = new Intent[weeklyDays.size()];

            if (weeklyDays.size() > 0) {
                for (int j = 0; j < alarm.length; j++) {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        PrefsManager.getInstance().putString("BODY_MEASUREMENT_REMINDER_TIME", "06:00 AM");
                        java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("hh:mm aa");
                        dateFormat.parse(PrefsManager.getInstance().getString("BODY_MEASUREMENT_REMINDER_TIME", ""));

                        calendar.set(Calendar.DAY_OF_MONTH, weeklyDays.get(j));
                        // 06 is an integer literal equal to 6. Together with AM, the time is
                        // 06:00.
                        calendar.set(Calendar.HOUR, 06);
                        calendar.set(Calendar.MINUTE, 00);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.AM_PM, Calendar.AM);
                        if (calendar.before(Calendar.getInstance())) {
                            calendar.add(Calendar.DATE, 30);
                        }

                        // Tagged BODY_MEASUREMENT_REMINDER, the tag cancelReminders cancels, with
                        // the same 30-day interval and past-date handling as above.
                        WorkManager.getInstance(getContext()).enqueue(new PeriodicWorkRequest.Builder(MeasurementNotifReceiver.class, interval, TimeUnit.MILLISECONDS)
                                .setInitialDelay(calendar.getTimeInMillis() - System.currentTimeMillis(), TimeUnit.MILLISECONDS).addTag("BODY_MEASUREMENT_REMINDER").build());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // The flag and count let cancelReminders find and clear this group later.
                PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", true);
                PrefsManager.getInstance().putInt("NO_OF_BODY_MEASUREMENT_REMINDER", weeklyDays.size());
            }
        }
        catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }








    /**
     * Shows all trainers in a horizontal list, or hides the block when the list is empty or the
     * app is a partner brand with mode "10". The adapter's callback does nothing here.
     */
    public final void bindTrainers()
    {
        try
        {
            // Returns early, so the list is left as it was.
            if(AppApplication.isPartnerBrandApp && AppApplication.appMode.equalsIgnoreCase("10")) {
                AppUtils.hideViews(allTrainerLayout);
                return;
            }
            if (homePage.getAllTrainerDOS() != null && homePage.getAllTrainerDOS().size() > 0) {
                AppUtils.showViews(allTrainerLayout);
                LiveTrainerAdapter trainerAdapter;
                allTrainersRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                // The final true argument differs from the live-trainer list, which passes false
                // for the same adapter.
                allTrainersRV.setAdapter(trainerAdapter=new LiveTrainerAdapter(getActivity(), homePage.getAllTrainerDOS(), "", new ItemActionCallback() {
                    @Override
                    public void onAction(View view, String action, String params) {

                    }

                    @Override
                    public void onActionWithPosition(View view, int i, String action, int pos) {

                    }
                }, true));
            } else {
                AppUtils.hideViews(allTrainerLayout);
            }
        }
        catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    /**
     * Auto-scroll task for the sponsored carousel. It is created once and reused, so
     * removeCallbacks can find the earlier posting.
     */
    public Runnable feedAutoScrollTask;

    public CardView videoCallBtn;

    public ImageView chartImage;
    /**
     * Current member search text. Next-page requests reuse it.
     */
    public String clientSearchTerm = "";



    /**
     * Shows the sponsored feed as a horizontal carousel. With two or more items it adds page
     * snapping, a page indicator and a five-second auto-scroll. A null feed throws in the size
     * check, and the block stays hidden as onCreateView left it.
     */
    public final void setupSponsoredFeed() {
        try {
            // No null check: a null feed goes straight to the catch.
            if (homePage.getSponsoredFeed().size() > 0) {
                AppUtils.showViews(advertisementLayout);
                advertisementRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                // Banner taps switch tabs by keyword through the host activity; unknown keywords
                // do nothing here.
                BlogAdapter blogAdapter = new BlogAdapter(getActivity(), homePage.getSponsoredFeed(), true, 0, false,
                        new ResultCallback() {
                            @Override
                            public void onResult(int position, String feature, String id) {

                                if (feature.equalsIgnoreCase("COMMUNITY_TAB")) {
                                    ((AppHomePageActitvity) host).selectCommunityTab();
                                } else if (feature.equalsIgnoreCase("SERVICE_TAB")) {
                                    ((AppHomePageActitvity) host).selectServicesTab();
                                } else if (feature.equalsIgnoreCase("PT_TAB")) {
                                    ((AppHomePageActitvity) host).selectPersonalTrainingTab();
                                } else if (feature.equalsIgnoreCase("COACH_TAB")) {
                                    ((AppHomePageActitvity) host).selectCoachTab();
                                } else if (feature.equalsIgnoreCase("SHOP_TAB")) {
                                    ((AppHomePageActitvity) host).selectShopTab();
                                } else if (feature.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                                    ((AppHomePageActitvity) host).selectMyAccountTab();
                                } else if (feature.equalsIgnoreCase("TESTIMONIALS_TAB")) {
                                    ((AppHomePageActitvity) host).bottomNavigationView.setSelectedItemId(R.id.testimonials);
                                } else if (feature.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                                    ((AppHomePageActitvity) host).bottomNavigationView.setSelectedItemId(R.id.howitsworks);
                                } else if (feature.equalsIgnoreCase("PLANS_TAB")) {
                                    ((AppHomePageActitvity) host).selectPlansTab();
                                }
                            }
                        });
                advertisementRV.setAdapter(blogAdapter);

                // A single item needs no indicator or auto-scroll.
                if (homePage.getSponsoredFeed().size() > 1) {

                    AppUtils.showViews(pageIndicator);
                    advertisementRV.setItemAnimator(new DefaultItemAnimator());
                    // This runs on every refresh with the same RecyclerView. attachToRecyclerView
                    // throws IllegalStateException if a fling listener is already set, so the
                    // previous helper's listener is cleared first.
                    advertisementRV.setOnFlingListener(null);
                    // Snaps each fling to exactly one banner, so the first visible position is the
                    // current page.
                    new PagerSnapHelper().attachToRecyclerView(advertisementRV);
                    // One dot per item, from the adapter's count.
                    pageIndicator.setCount(blogAdapter.getItemCount()); // specify total count of indicators
                    advertisementRV.addOnScrollListener(new RecyclerView.OnScrollListener() {

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy)

                        {

                            // Keeps count equal to the current banner. With three banners, swiping
                            // to the second sets count and the indicator to 1, and onPause pauses
                            // that banner's video.
                            count = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            pageIndicator.setSelection(count);
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // update page indicator
                                count = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                pageIndicator.setSelection(count);
                            }
                        }

                    });

                    // restart the carousel auto-scroll
                    if (feedAutoScrollTask != null) {
                        // Clears any earlier posting of the task, so refreshes do not stack
                        // several scroll loops.
                        handler.removeCallbacks(feedAutoScrollTask);
                    }
                    // The task is built only once and then reused.
                    if (feedAutoScrollTask == null) {
                        feedAutoScrollTask = new HomeCarouselRunnable(this);
                    }

                    // Starts the first auto-scroll five seconds from now; onStop removes the
                    // pending posting.
                    handler.postDelayed(feedAutoScrollTask, 5000);
                } else {
                    AppUtils.hideViews(pageIndicator);
                }
            } else {
                AppUtils.hideViews(advertisementLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Decides whether the batch block and its join link appear. The branches are tried in order: a
     * partner brand with type "10" hides both; one package without its permission flag hides both;
     * one package always shows both; otherwise showBatchInfo shows the block, with the link only
     * when the home data allows joining.
     */
    public final void updateJoinBatchVisibility() {
        try {
            // appType "10" on a partner-brand app hides both views.
            if (AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(batchInfoLayout, joinBatchText);
            } else if (AppApplication.packageName.equalsIgnoreCase("com.example.tenant.alpha") && !AppApplication.isFitogramAllowed) {
                AppUtils.hideViews(batchInfoLayout, joinBatchText);
            } else if (getContext().getPackageName().equalsIgnoreCase("com.example.tenant.beta")) {
                AppUtils.showViews(batchInfoLayout, joinBatchText);
                setupBatchList();
            } else if (AppApplication.showBatchInfo) {
                AppUtils.showViews(batchInfoLayout);
                // "1" is the only value that shows the join link; null or any other value hides
                // it.
                if ((homePage.getCanJoinBatch() != null) && homePage.getCanJoinBatch().equalsIgnoreCase("1")) {
                    AppUtils.showViews(joinBatchText);
                } else {
                    AppUtils.hideViews(joinBatchText);
                }
                setupBatchList();
            } else {
                AppUtils.hideViews(batchInfoLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Wires member search and paging for the bottom sheet list. Search reloads page 1, and
     * scrolling to the bottom asks for the next page. The text watcher is added before clientList
     * and clientAdapter exist, which is safe only because the text does not change until later.
     */
    public final void setupClientList() {
        try {
            // Only onTextChanged acts; the other two callbacks are empty.
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Two or more characters start a new search from page 1. Exactly one character
                    // is ignored, so typing "a" does nothing, typing "ab" searches, and clearing
                    // the field reloads the full list.
                    if (s.length() >= 2) {
                        clientList.clear();
                        clientAdapter.notifyDataSetChanged();
                        clientSearchTerm = String.valueOf(s);
                        pageNumber = 1;
                        loadClientsPage(pageNumber, clientSearchTerm);
                    } else if (s.length() == 0) {
                        clientList.clear();
                        clientAdapter.notifyDataSetChanged();
                        clientSearchTerm = String.valueOf(s);
                        pageNumber = 1;
                        loadClientsPage(pageNumber, clientSearchTerm);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            // The adapter keeps a reference to this list; the paging handler appends to it and
            // calls notifyDataSetChanged.
            clientList = new ArrayList<>();
            clientAdapter = new GymClientListAdapter(getContext(), clientList, new ItemActionCallback() {
                @Override
                public void onAction(View view, String buttonText, String position) {


                }

                @Override
                public void onActionWithPosition(View view, int which, String id, int position) {

                }
            }, "1");
            // The member list is chartList, the RecyclerView found as R.id.chartList.
            chartList.setAdapter(clientAdapter);

            clientLayoutManager = new LinearLayoutManager(getContext());
            chartList.setLayoutManager(clientLayoutManager);
            // Nested scrolling is off, so the enclosing NestedScrollView does the scrolling. That
            // is why paging listens to bottomScrolling and not to the RecyclerView.
            chartList.setNestedScrollingEnabled(false);
            chartList.setHasFixedSize(true);

            // load the next page when scrolled to the bottom
            bottomScrolling.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The scroll view's last child is its content; without one there is nothing to
                    // measure.
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        // Bottom reached: scrollY has reached content height minus viewport
                        // height, and the user is scrolling down. For example, with 3000 px of
                        // content in a 1000 px view, this fires at scrollY 2000 or more.
                        if (scrollY >= (v.getChildAt(v.getChildCount() - 1)
                                .getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                            int visibleItemCount = clientLayoutManager.getChildCount();
                            int totalItemCount = clientLayoutManager.getItemCount();
                            int pastVisiblesItems = clientLayoutManager.findFirstVisibleItemPosition();
                            // Stops once all rows are loaded and while a page is already in
                            // flight. With a total of 45 and 20 rows loaded, the next page is
                            // requested.
                            if (totalItemCount < clientTotalCount && !isLoadingMore) {
                                // Rows seen so far (first visible position plus visible count)
                                // must reach the loaded total before a new page is requested.
                                if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                                    isLoadingMore = true;
                                    ++pageNumber;
                                    loadClientsPage(pageNumber, clientSearchTerm);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows the community card when the feature is on and the home data has a community object. It
     * loads the background image and lists the members horizontally.
     */
    public final void setupCommunityCard() {
        try {
            if (AppApplication.isCommunityAllowed) {
                if (homePage.getCommunity() != null) {
                    AppUtils.showViews(communityCard);
                    // The community background goes into chartImage, and the members go into
                    // classesList, despite their names.
                    AppUtils.loadImage(getActivity(), chartImage, homePage.getCommunity().getBgImg());

                    classesList.setLayoutManager(new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.HORIZONTAL, false));

                    classesList.setNestedScrollingEnabled(false);

                    // The tap handler reads the community link, so the card is shown only when the
                    // community object is not null.
                    MemberListAdapter memberListAdapter = new MemberListAdapter(getActivity(), homePage.getCommunity().getMembers());
                    classesList.setAdapter(memberListAdapter);
                } else {
                    AppUtils.hideViews(communityCard);
                }
            } else {
                AppUtils.hideViews(communityCard);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    /**
     * Binds the secondary banners. allowOffersFlag is both passed to the adapter and decides the
     * layout: horizontal when set, vertical when not.
     */
    public final void setupSecondaryBanners() {
        try {
            if (homePage.getSecondaryBanners() != null && homePage.getSecondaryBanners().size() > 0) {

                AppUtils.showViews(eventList);
                // Banner taps switch tabs by keyword, the same way as the sponsored feed.
                BlogAdapter eventAdapter = new BlogAdapter(getActivity(), homePage.getSecondaryBanners(), AppApplication.allowOffersFlag, adapterMode, false,
                        new ResultCallback() {
                            @Override
                            public void onResult(int position, String feature, String id) {
                                if (feature.equalsIgnoreCase("COMMUNITY_TAB")) {
                                    ((AppHomePageActitvity) host).selectCommunityTab();
                                } else if (feature.equalsIgnoreCase("SERVICE_TAB")) {
                                    ((AppHomePageActitvity) host).selectServicesTab();
                                } else if (feature.equalsIgnoreCase("PT_TAB")) {
                                    ((AppHomePageActitvity) host).selectPersonalTrainingTab();
                                } else if (feature.equalsIgnoreCase("COACH_TAB")) {
                                    ((AppHomePageActitvity) host).selectCoachTab();
                                } else if (feature.equalsIgnoreCase("SHOP_TAB")) {
                                    ((AppHomePageActitvity) host).selectShopTab();
                                } else if (feature.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                                    ((AppHomePageActitvity) host).selectMyAccountTab();
                                } else if (feature.equalsIgnoreCase("TESTIMONIALS_TAB")) {
                                    ((AppHomePageActitvity) host).bottomNavigationView.setSelectedItemId(R.id.testimonials);
                                } else if (feature.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                                    ((AppHomePageActitvity) host).bottomNavigationView.setSelectedItemId(R.id.howitsworks);
                                } else if (feature.equalsIgnoreCase("PLANS_TAB")) {
                                    ((AppHomePageActitvity) host).selectPlansTab();
                                }
                            }
                        });
                // The orientation follows the same global flag the adapter received.
                if (AppApplication.allowOffersFlag) {
                    eventList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                } else {
                    eventList.setLayoutManager(new LinearLayoutManager(getActivity()));
                }
                eventList.setHasFixedSize(true);
                eventList.setNestedScrollingEnabled(false);
                eventList.setAdapter(eventAdapter);
            } else {
                AppUtils.hideViews(eventList);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows the thread's unread count on the chat button badge, or hides the badge at zero. A null
     * thread throws, which is why onResume checks it first.
     */
    public final void showUnreadCount(sdk.chat.core.dao.Thread thread) {
        int unreadCount = thread.getUnreadMessagesCount();
        if (unreadCount > 0) {
            txtChatCount.setText("" + unreadCount);
            AppUtils.showViews(txtChatCount);
        } else {
            AppUtils.hideViews(txtChatCount);
        }
    }

    /**
     * ClassesBO reports a booked class here, after requestClassBooking set this fragment as its
     * listener. The dialog closes, a toast confirms, and the home page reloads with a wait dialog
     * so the class list shows the new state.
     */
    @Override
    public void onAttendedClassAdded(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(getActivity());
        try {
            AppUtils.showInfoToast(getActivity(), getResources().getString(R.string.class_attendance_successful));
            fetchHomePage(true);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Reschedules both reminder groups. Each flag is forced true right before it is read, so both
     * cancelReminders and scheduleReminders run twice. The second cancel clears the weight work
     * scheduled just before it, and the second schedule adds both groups again, so each group ends
     * up with four requests and its flag set.
     */
    public final void checkReminderFlags() {
        try {
            // Forcing the flag true makes the following check always pass.
            PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", true);
            if (PrefsManager.getInstance().getBoolean("LOG_WEIGHT_REMINDER", false)) {
                cancelReminders();
                PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", true);
            }
            // cancelReminders set the flag false, and the line above set it back to true, so
            // scheduling always follows.
            if (PrefsManager.getInstance().getBoolean("LOG_WEIGHT_REMINDER", false)) {
                scheduleReminders();
            }
            // Same sequence for body measurements. Because cancelReminders clears both tags, the
            // weight work from the first pass is cancelled here too.
            PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", true);
            if (PrefsManager.getInstance().getBoolean("BODY_MEASUREMENT_REMINDER", false)) {
                cancelReminders();
                PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", true);
            }
            // The final scheduleReminders call sets both flags and both counts again.
            if (PrefsManager.getInstance().getBoolean("BODY_MEASUREMENT_REMINDER", false)) {
                scheduleReminders();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows the batches the user has joined in a horizontal list. Tapping a batch's action leaves
     * that batch on the server; the reply goes to BookSlotAltCallback. With no joined batches, the
     * list is replaced by a fixed message.
     */
    public final void setupBatchList() {
        try {
            if (homePage.getBatchListInfo() != null && homePage.getBatchListInfo().size() > 0) {
                AppUtils.showViews(batchListRecycler);
                AppUtils.hideViews(batchEmptyText);
                // The callback's first string is the batch id that the delete call sends.
                BatchSlotAdapter batchSlotAdapter = new BatchSlotAdapter(getContext(), homePage.getBatchListInfo(), new ItemActionCallback() {
                    @Override
                    public void onAction(View view, String id, String extra) {
                        // leave the selected batch
                        AppUtils.showWaitDialog(getContext());
                        ProfileRepository repo = new ProfileRepository(getContext());
                        // The stored user id defaults to "0", and the body is form-encoded like
                        // the other direct API calls here.
                        ProfileRepository.api.customerDeleteBatch(AppConstants.apiKey, "application/x-www-form-urlencoded",
                                PrefsManager.getInstance().getString("USER_ID", "0"),
                                id).enqueue(new BookSlotAltCallback(repo));
                    }

                    @Override
                    public void onActionWithPosition(View view, int which, String id, int position) {

                    }
                }, adapterMode);
                batchListRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL, false));

                batchListRecycler.setHasFixedSize(true);
                batchListRecycler.setNestedScrollingEnabled(false);
                batchListRecycler.setAdapter(batchSlotAdapter);
            } else {
                // An empty or missing list shows the message in place of the list.
                AppUtils.hideViews(batchListRecycler);
                AppUtils.showViews(batchEmptyText);
                batchEmptyText.setText("You are yet to join a batch");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Binds the campaign points and rank card and the campaign banner texts, and sets the global
     * AppConstants.campaignId. The id is cleared when there is no campaign and set whenever the
     * campaign has one; the leaderboard and coin screens read the same campaign from homePage.
     */
    public final void setupCampaignCard() {
        try {
            // A partner brand with type "10" or one named package hides both campaign views and
            // leaves the stored campaign id untouched.
            if ((AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) ||
                    AppApplication.packageName.equalsIgnoreCase("com.example.tenant.gamma")) {
                AppUtils.hideViews(campaignBannerCard, appointmentCardView);
            } else if (homePage.getCampaign() == null) {
                // Clearing the id makes other screens see no active campaign.
                AppUtils.hideViews(campaignBannerCard, appointmentCardView);
                AppConstants.campaignId = "";
            } else if ((homePage.getCampaign().getCampaignId() != null && !homePage.getCampaign().getCampaignId().equalsIgnoreCase(""))) {
                // A campaign with an id always shows the points and rank card, whether or not it
                // has a banner image or button text.
                AppUtils.showViews(appointmentCardView);
                // This branch already checked that the id is present, so the ternary always yields
                // the id here.
                AppConstants.campaignId = (homePage.getCampaign().getCampaignId() != null && !homePage.getCampaign().getCampaignId().equalsIgnoreCase("") ? homePage.getCampaign().getCampaignId() : "");
                // The banner texts are updated when the campaign has either an image or button
                // text; with neither, the banner card is hidden.
                if ((homePage.getCampaign().getImage() != null && !homePage.getCampaign().getImage().equalsIgnoreCase(""))
                        || (homePage.getCampaign().getButtonText() != null && !homePage.getCampaign().getButtonText().equalsIgnoreCase(""))) {
                    if (homePage.getCampaign().getButtonText() != null && !homePage.getCampaign().getButtonText().equalsIgnoreCase("")) {
                        AppUtils.showViews(alertText);
                        alertText.setText(homePage.getCampaign().getButtonText());
                    } else {
                        AppUtils.hideViews(alertText);
                    }
                    if (homePage.getCampaign().getImage() != null && !homePage.getCampaign().getImage().equalsIgnoreCase("")) {
                        AppUtils.showViews(headerImage);
                        AppUtils.loadImage(getContext(), headerImage, homePage.getCampaign().getImage());
                    } else {
                        AppUtils.hideViews(headerImage);
                        headerImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                } else {
                    AppUtils.hideViews(campaignBannerCard);
                }
                // Points default to "0" and rank to "--" when the server leaves them empty.
                if ((homePage.getCampaign().getCampaignPoint() != null && !homePage.getCampaign().getCampaignPoint().equalsIgnoreCase(""))) {
                    campaignPointsText.setText(homePage.getCampaign().getCampaignPoint());
                } else {
                    campaignPointsText.setText("0");
                }
                if ((homePage.getCampaign().getCampaignRank() != null && !homePage.getCampaign().getCampaignRank().equalsIgnoreCase(""))) {
                    campaignRankText.setText(homePage.getCampaign().getCampaignRank());
                } else {
                    campaignRankText.setText("--");
                }
            } else {
                AppUtils.hideViews(campaignBannerCard, appointmentCardView);
                // This branch is reached only when the id is null or empty, so the global id
                // becomes "".
                AppConstants.campaignId = (homePage.getCampaign().getCampaignId() != null && !homePage.getCampaign().getCampaignId().equalsIgnoreCase("") ? homePage.getCampaign().getCampaignId() : "");
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }
    public TextView lastWO;
    public RecyclerView cardioBRV;
    public TextView coursesTitle;
    /**
     * Alert type sent for the "Fitness Products" option of one service dialog.
     */
    public int minValue = 469;
    /**
     * Mode passed to TodayTaskAdapter; this class never changes it from 0.
     */
    public int dailyCheckMode = 0;
    /**
     * Set from the live session's startTime argument and passed to the video call as an extra.
     */
    public String jitsiDomain = "";

    /**
     * Shows the challenges as a horizontal list of images, or hides the block when there are none
     * or the app is a partner brand with type "10".
     */
    public final void loadChallenges() {
        try {
            // The partner-brand test comes first, so such apps never show challenges.
            if (AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(challengesLayout);
            } else {
                if (homePage.getChallenges() != null && homePage.getChallenges().size() > 0) {
                    AppUtils.showViews(challengesLayout, challengesList);
                    challengesList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    challengesList.setNestedScrollingEnabled(false);
                    challengesList.setHasFixedSize(true);
                    challengesList.setAdapter(new ChallengeImagesAdapter(getActivity(), homePage.getChallenges(), adapterMode, true));
                } else {
                    AppUtils.hideViews(challengesLayout);
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Shows the checked-in card when the home data says the user is checked in. It records the
     * check-in time in AppApplication.lastUpdate for the duration display and the check-in id in
     * AppApplication.checkInId, then shows the check-in time.
     */
    public final void loadCheckIn() {
        try {
            if (AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(batchListCard);
            } else {
                // The SHOW_CHECK_IN_CARD resource set to "0" turns the card off for the build.
                if (getContext().getResources().getString(R.string.SHOW_CHECK_IN_CARD).equalsIgnoreCase("0")) {
                    AppUtils.hideViews(batchListCard);
                } else if (homePage.getIsCheckedIn().trim().equalsIgnoreCase("1")) {
                    AppUtils.showViews(batchListCard);
                    if (homePage.getCheckInTimeStamp() != null && !homePage.getCheckInTimeStamp().equalsIgnoreCase("")) {
                        // A server timestamp is converted to "yyyy-MM-dd HH:mm:ss" and parsed back
                        // into a Date for the duration display.
                        String convertedTime = AppUtils.formatTime(homePage.getCheckInTimeStamp(), "yyyy-MM-dd HH:mm:ss");
                        AppApplication.lastUpdate = AppUtils.parseDate(convertedTime, "yyyy-MM-dd HH:mm:ss");
                    } else {
                        // Without a timestamp, the text is cut at the first dot: "2021-10-08
                        // 14:30:12.000" becomes "2021-10-08 14:30:12". With no dot, substring
                        // throws, and the catch leaves the card shown with its old text.
                        AppApplication.lastUpdate = AppUtils.parseDate(homePage.getCheckInTime().substring(0, homePage.getCheckInTime().indexOf(".")), "yyyy-MM-dd HH:mm:ss");
                    }
                    // Other screens read this id, for example for check-out; onCheckout clears it
                    // again.
                    AppApplication.checkInId = homePage.getCheckedInId();
                    // lastUpdate and checkInId are assigned before scheduleUiRefresh runs, and
                    // isCheckedIn only becomes true after it returns.
                    scheduleUiRefresh();
                    AppApplication.isCheckedIn = true;
                    // The check-in time is shown as hh:mm aa from the timestamp, or as the
                    // server's preformatted text when there is no timestamp.
                    if (homePage.getCheckInTimeStamp() != null && !homePage.getCheckInTimeStamp().equalsIgnoreCase("")) {
                        String convertedTime = AppUtils.formatTime(homePage.getCheckInTimeStamp(), "hh:mm aa");
                        checkInText.setText("You checked in at " + convertedTime);
                    } else {
                        checkInText.setText("You checked in at " + homePage.getCheckinTimeFormated());
                    }
                } else {
                    AppUtils.hideViews(batchListCard);
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Shows the last-workout card, only while checked in and when the last session has a body part
     * or session name plus a date. The body part is preferred over the session name.
     */
    public final void loadLastWorkout() {
        try {
            if (AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(lastWODetailsCard);
            } else {
                if (getContext().getResources().getString(R.string.SHOW_LAST_WORKOUT).equalsIgnoreCase("0")) {
                    AppUtils.hideViews(lastWODetailsCard);
                } else if (homePage.getIsCheckedIn().trim().equalsIgnoreCase("1")) {
                    // A null last-session object throws here; the catch leaves the card in its
                    // previous state.
                    if ((homePage.getLastSessionDetailsObject().getBodypart() != null && !homePage.getLastSessionDetailsObject().getBodypart().trim().equalsIgnoreCase("")) || (homePage.getLastSessionDetailsObject().getSession() != null && !homePage.getLastSessionDetailsObject().getSession().trim().equalsIgnoreCase(""))) {
                        if (homePage.getLastSessionDetailsObject().getDate() != null && !homePage.getLastSessionDetailsObject().getDate().trim().equalsIgnoreCase("")) {
                            AppUtils.showViews(lastWODetailsCard);
                            footerText.setText(homePage.getLastSessionDetailsObject().getDate());
                            // Values are trimmed before the blank test, so a body part of only
                            // spaces falls back to the session name.
                            if (homePage.getLastSessionDetailsObject().getBodypart() != null && !homePage.getLastSessionDetailsObject().getBodypart().trim().equalsIgnoreCase("")) {
                                lastWO.setText(homePage.getLastSessionDetailsObject().getBodypart());
                            } else if (homePage.getLastSessionDetailsObject().getSession() != null && !homePage.getLastSessionDetailsObject().getSession().trim().equalsIgnoreCase("")) {
                                lastWO.setText(homePage.getLastSessionDetailsObject().getSession());
                            }
                        } else {
                            AppUtils.hideViews(lastWODetailsCard);
                        }
                    } else {
                        AppUtils.hideViews(lastWODetailsCard);
                    }
                } else {
                    AppUtils.hideViews(lastWODetailsCard);
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Shows today's classes with booking callbacks. It is hidden for partner brands with type
     * "10", for the app's base package, and when classes are turned off. Every callback stores a
     * yyyy-MM-dd date in categoryId (today when the adapter passes none) before calling the
     * server.
     */
    public final void loadClasses() {
        try {
            // Comparing AppApplication.packageName with the base package hides classes in that
            // build.
            if ((AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) || AppApplication.packageName.equalsIgnoreCase("com.zaldeto.arccustomerapp")) {
                AppUtils.hideViews(todayClassesLayout);
            } else if (AppApplication.showClasses) {
                AppUtils.showViews(todayClassesLayout);
                if (homePage.getClasses() != null && homePage.getClasses().size() > 0) {
                    AppUtils.hideViews(classesTitle);
                    AppUtils.showViews(todayClassesList);
                    todayClassesList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    // Today's date in the same yyyy-MM-dd form the callbacks store, passed so the
                    // adapter can tell which classes are today's.
                    String todaysDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                    // Only this package uses ClassCardAdapter, with request and book callbacks.
                    // Every other package gets ClassListAdapter, which adds free booking.
                    if (AppApplication.packageName.equalsIgnoreCase("com.ydl.benefitfitnessstudio")) {
                        // The book callback records attendance through requestClassBooking, and
                        // the cancel callback removes it through bookClass.
                        ClassCardAdapter classesAdapter = new ClassCardAdapter(getActivity(), homePage.getClasses(), new ClassCardAdapter.ClassActionListener() {
                            @Override
                            public void onBookClick(String classId, String date) {
                                if (date != null && !date.equalsIgnoreCase("")) {
                                    // A date from the adapter wins; otherwise today is used. On 8
                                    // Oct 2021 with no date this stores "2021-10-08".
                                    HomeFragment.this.categoryId = date;
                                } else {
                                    HomeFragment.this.categoryId = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                                }
                                requestClassBooking(classId, HomeFragment.this.categoryId);
                            }

                            @Override
                            public void onCancelClick(String classId, String date) {
                                if (date != null && !date.equalsIgnoreCase("")) {
                                    HomeFragment.this.categoryId = date;
                                } else {
                                    HomeFragment.this.categoryId = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                                }
                                // bookClass calls cancelAttendedClass, so this undoes attendance;
                                // the result arrives in onAttendedClassCancelled.
                                bookClass(classId, HomeFragment.this.categoryId);
                            }
                        }, todaysDate, adapterMode, true);
                        todayClassesList.setAdapter(classesAdapter);
                    } else {
                        // The listener here has four callbacks: attendance delete, booking change,
                        // attendance mark and an empty cancelBooking.
                        ClassListAdapter classesAdapter = new ClassListAdapter(getActivity(), homePage.getClasses(), new ClassListAdapter.ClassActionListener() {
                            @Override
                            public void onAttendanceDeleted(String classId, String date) {
                                if (date != null && !date.equalsIgnoreCase("")) {
                                    HomeFragment.this.categoryId = date;
                                } else {
                                    HomeFragment.this.categoryId = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                                }
                                // Deleting attendance goes through bookClass, which cancels the
                                // attended class.
                                bookClass(classId, HomeFragment.this.categoryId);
                            }

                            @Override
                            public void onBookingChanged(String batchId, String classId, boolean isBooked, String date) {
                                // Stores isBooked and the batch id so subscriptionAdded can book
                                // the class once the free subscription exists.
                                bookingFlag = isBooked;
                                filterBatchId = batchId;
                                if (date != null && !date.equalsIgnoreCase("")) {
                                    HomeFragment.this.categoryId = date;
                                } else {
                                    HomeFragment.this.categoryId = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                                }
                                String bookingDate = HomeFragment.this.categoryId;
                                AppUtils.showWaitDialog(getActivity());
                                try {
                                    FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getActivity());
                                    // Creates a "FREE" subscription for this class and batch on
                                    // the chosen date; the reply reaches subscriptionAdded.
                                    fitnessCenterRepository.addSubscription(classId, "", "", batchId, "FREE", bookingDate, AppUtils.getCurrentTimestamp(), "", "", "", "", "", "", "");
                                } catch (Exception e) {
                                    AppLog.logError(e.getLocalizedMessage());
                                }
                            }

                            @Override
                            public void onAttendanceMarked(String classId, String date) {
                                if (date != null && !date.equalsIgnoreCase("")) {
                                    HomeFragment.this.categoryId = date;
                                } else {
                                    HomeFragment.this.categoryId = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                                }
                                // Marking attendance goes through requestClassBooking with the
                                // chosen date.
                                requestClassBooking(classId, HomeFragment.this.categoryId);
                            }

                            @Override
                            public void cancelBooking(String first, String second, String third) {
                            }
                        }, todaysDate, adapterMode, true);

                        todayClassesList.setAdapter(classesAdapter);
                    }
                } else {
                    AppUtils.showViews(classesTitle);
                    AppUtils.hideViews(todayClassesList);
                }
            } else {
                AppUtils.hideViews(todayClassesLayout);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Shows the free and private course lists when courses are allowed. It is hidden for partner
     * brands with type "10" and for the base package. Each list is copied into a new ArrayList
     * before it reaches the adapter.
     */
    public final void loadCourses() {
        try {
            // Same exclusion rule as the classes block.
            if ((AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) || AppApplication.packageName.equalsIgnoreCase("com.zaldeto.arccustomerapp")) {
                AppUtils.hideViews(coursesLayout);
            } else {
                if (AppApplication.allowCourses) {
                    AppUtils.showViews(coursesLayout);
                    if (homePage.getCourses() != null && homePage.getCourses().size() > 0) {
                        AppUtils.hideViews(lblNoLiveCourses);
                        // The free-course list is cardioBRV.
                        AppUtils.showViews(cardioBRV, coursesLayout);
                        cardioBRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        ArrayList<CourseList> courseList = new ArrayList<>();
                        // The copy gives the adapter its own ArrayList.
                        courseList.addAll(homePage.getCourses());
                        CourseListAdapter coursesAdapter = new CourseListAdapter(getActivity(), courseList, "0", adapterMode, "0", true);
                        cardioBRV.setAdapter(coursesAdapter);
                    } else {
                        AppUtils.hideViews(coursesLayout, cardioBRV);
                        AppUtils.showViews(lblNoLiveCourses);
                    }
                    // Private courses show inside chatLayout. An empty list shows
                    // lblNoTransformation in place of the list.
                    if (homePage.getPcourses() != null && homePage.getPcourses().size() > 0) {
                        AppUtils.showViews(chatLayout);
                        AppUtils.hideViews(lblNoTransformation);
                        AppUtils.showViews(pCoursesRV);
                        pCoursesRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        ArrayList<CourseList> privateCourseList = new ArrayList<>();
                        privateCourseList.addAll(homePage.getPcourses());
                        CourseListAdapter privateCoursesAdapter = new CourseListAdapter(getActivity(), privateCourseList, "0", adapterMode, "0", true);
                        pCoursesRV.setAdapter(privateCoursesAdapter);
                    } else {
                        AppUtils.hideViews(pCoursesRV);
                        AppUtils.showViews(lblNoTransformation);
                    }
                    // Three packages hide the private-course block, unless the app runs as a
                    // legacy app.
                    if ((AppApplication.packageName.equalsIgnoreCase("com.ydl.examplegym") || AppApplication.packageName.equalsIgnoreCase("com.ydl.voltagefitness") || AppApplication.packageName.equalsIgnoreCase("com.ydl.fitv")) && !AppApplication.isLegacyApp) {
                        AppUtils.hideViews(chatLayout);
                    }
                } else {
                    AppUtils.hideViews(coursesLayout, chatLayout);
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Shows the notice bar with AppConstants.noticeMessage for multi-gym universal apps and for
     * one package, and hides it for all others.
     */
    public final void loadNotice() {
        try {
            // Both multi-gym and universal must be true, or the package must match.
            if ((AppApplication.isMultiGym && AppApplication.isUniversalApp) || AppApplication.packageName.equalsIgnoreCase("com.ydl.lyfwellness")) {
                AppUtils.showViews(linearTrainerChange);
                noticeText.setText(AppConstants.noticeMessage);
            } else {
                AppUtils.hideViews(linearTrainerChange);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Shows the member list horizontally, or hides it when it is empty or the app is a partner
     * brand with type "10".
     */
    public final void loadMembers() {
        try {
            if (AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(linearGoldMember);
            } else {
                if (homePage.getMemberList() != null && homePage.getMemberList().size() > 0) {
                    AppUtils.showViews(linearGoldMember);
                    goldMemberRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    goldMemberRV.setHasFixedSize(true);
                    goldMemberRV.setAdapter(new MemberListAdapter(getActivity(), homePage.getMemberList()));
                } else {
                    AppUtils.hideViews(linearGoldMember);
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Shows today's task checklist. Tapping a task logs it for today's date on the server.
     * onResume also calls this when step tracking is off; before the first home reply, homePage is
     * null and the inner catch swallows the NullPointerException.
     */
    public final void loadDailyChecks() {
        try {
            if (AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(dailyCheckLayout);
            } else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.g10") && !AppApplication.isLegacyApp) {
                AppUtils.hideViews(dailyCheckLayout);
            } else {
                // The track-activity flag gates the whole checklist.
                if (AppApplication.showTrackActivity) {
                    // The inner catch only prints the stack trace, so a failure here never reaches
                    // AppLog.
                    try {
                        if (homePage.getDailyCheckList() != null && homePage.getDailyCheckList().size() > 0) {
                            AppUtils.showViews(dailyCheckLayout);
                            dailyCheckList.setLayoutManager(new LinearLayoutManager(getContext()));
                            dailyCheckList.setHasFixedSize(true);
                            dailyCheckList.setNestedScrollingEnabled(false);
                            TodayTaskAdapter todayTaskAdapter = new TodayTaskAdapter(getContext(), homePage.getDailyCheckList(), dailyCheckMode, new ItemActionCallback() {
                                @Override
                                public void onAction(View view, String taskId, String status) {
                                    // Tasks are logged with dd/MM/yyyy dates, for example
                                    // "08/10/2021", unlike the yyyy-MM-dd dates the class calls
                                    // use.
                                    String todaysDate = AppUtils.formatDate(new Date(), "dd/MM/yyyy");
                                    HomeRepository homeRepository = new HomeRepository(getActivity(), HomeFragment.class.getName());
                                    String timestamp = AppUtils.getCurrentTimestamp();
                                    HomeInterface homeApi = HomeRepository.homeApi;
                                    // The callback's first string is the task id; the status
                                    // argument is not sent.
                                    homeApi.logManualTask(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), taskId, todaysDate, timestamp).enqueue(new LogManualTaskCallback(homeRepository));
                                }

                                @Override
                                public void onActionWithPosition(View view, int position, String id, int status) {
                                }
                            });
                            dailyCheckList.setAdapter(todayTaskAdapter);
                        } else {
                            AppUtils.hideViews(dailyCheckLayout);
                        }

                        // This package hides the checklist even after it has been filled, unless
                        // it runs as a legacy app.
                        if (AppApplication.packageName.equalsIgnoreCase("com.ydl.bodytransformationbyk10") && !AppApplication.isLegacyApp) {
                            AppUtils.hideViews(dailyCheckLayout);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    AppUtils.hideViews(dailyCheckLayout);
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Chat id updates are only logged.
     */
    @Override
    public void onChatUpdated(boolean isUpdated) {
        AppLog.logDebug("Chat id update res" + isUpdated);
    }

    /**
     * Asks for the centre's membership plans when service banners are on; with this fragment as
     * listener, the plans arrive in onMembershipsLoaded. The message argument is not read.
     */
    public void onMembershipRefresh(String message) {
        try {
            if (AppApplication.showServiceBanners) {
                AppUtils.showWaitDialog(getContext());
                FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getContext());
                // Setting the listener routes the repository's reply to this fragment's callbacks.
                fitnessCenterRepository.listener = this;
                fitnessCenterRepository.getFCMemberShips(PrefsManager.getInstance().getString("USER_ID", ""), "", AppApplication.otTrainerId);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * A failed batch, membership, class or course request: its wait dialog closes.
     */
    @Override
    public void onError5(String message) {
        AppLog.logError(message);
        AppUtils.dismissProgress(getActivity());
    }

    /**
     * Swipe refresh reloads without the wait dialog; homeDataReceived turns the spinner off.
     */
    @Override
    public void onRefresh() {
        // Turns the spinner on explicitly, then reloads.
        refreshLayout.setRefreshing(true);
        fetchHomePage(false);
    }

    /**
     * BatchSlotSheet returns the chosen batch here. The user is joined to it on the server, and
     * the reply goes to BookSlotCallback.
     */
    @Override
    public void onBatchSelected(String batchId) {
        try {
            AppUtils.showWaitDialog(getContext());
            ProfileRepository profileRepository = new ProfileRepository(getContext());
            String userId = PrefsManager.getInstance().getString("USER_ID", "0");
            ProfileInterface profileApi = ProfileRepository.api;
            // The body is form-encoded; the user id defaults to "0" when none is stored.
            profileApi.customerJoinBatch(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, batchId).enqueue(new BookSlotCallback(profileRepository));
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }
    public CardView articleCard;
    public Intent intent;
    //endregion

    public final void updateProfileMeter() {
        // Shows profile completion as a title and a progress bar. It is hidden for partner brands
        // with user type "10", when the resource switch is off, and when the percentage is empty
        // or "101".
        try {
            // Here the partner-brand test reads userType; other binders test appType, appMode or
            // rncAppType.
            if (AppApplication.isPartnerBrandApp && AppApplication.userType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(articleCard);
            } else {
                if (getResources().getString(R.string.SHOW_PROFILE_METER).equalsIgnoreCase("1")) {
                    // A value of "101" hides the card just like an empty one.
                    if (homePage.getProfileMeterPercent() != null && !homePage.getProfileMeterPercent().equals("") &&
                            !homePage.getProfileMeterPercent().equals("101")) {
                        AppUtils.showViews(articleCard);
                        profileMeterTitle.setText("Your Profile is " + homePage.getProfileMeterPercent() + "% complete");
                        captionText.setText(homePage.getProfileMeterMsg());
                        // "75" gives the title "Your Profile is 75% complete" and progress 75. A
                        // non-number throws NumberFormatException after the card is already shown;
                        // the catch logs it at debug level.
                        loadingBar.setProgress(Integer.parseInt(homePage.getProfileMeterPercent()));
                    } else {
                        AppUtils.hideViews(articleCard);
                    }
                } else {
                    AppUtils.hideViews(articleCard);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    /**
     * The batch list asked for by the join-batch link arrives here. Each batch is marked as booked
     * or not by comparing its id with the joined batches in homePage, and as full or not by
     * comparing enrolment with capacity; the rest go to the selection sheet.
     */
    @Override
    public void onBatchListLoaded(BatchListDO bldo) {
        // The wait dialog closes first, even if processing below fails.
        AppUtils.dismissProgress(getContext());
        try {
            String userGender = PrefsManager.getInstance().getString("USER_GENDER", "");

            if (userGender.equalsIgnoreCase("male")) {

            } else if (userGender.equalsIgnoreCase("female")) {

            }
            // A null or empty list shows the "No batches found" alert.
            if (bldo.getBatchList() != null && bldo.getBatchList().size() > 0) {
                ArrayList<BatchList> results = new ArrayList<BatchList>();
                for (int i = 0; i < bldo.getBatchList().size(); i++) {
                    // A batch without an id is marked not booked.
                    if (bldo.getBatchList().get(i).getBatchId() != null && !bldo.getBatchList().get(i).getBatchId().equalsIgnoreCase("")) {
                        // If the user has joined no batches, this loop never runs and batchBooked
                        // keeps its server value. A null joined list throws, the catch logs it,
                        // and no sheet opens.
                        for (int j = 0; j < homePage.getBatchListInfo().size(); j++) {
                            if (homePage.getBatchListInfo().get(j).getBatchId() != null && !homePage.getBatchListInfo().get(j).getBatchId().equalsIgnoreCase("")) {
                                if (homePage.getBatchListInfo().get(j).getBatchId().equalsIgnoreCase(bldo.getBatchList().get(i).getBatchId())) {
                                    // Marks a match and stops, so the last value written is "1"
                                    // when any joined batch matches. With joined [B2], B2 gets "1"
                                    // and B1 gets "0".
                                    bldo.getBatchList().get(i).setBatchBooked("1");
                                    break;
                                } else {
                                    bldo.getBatchList().get(i).setBatchBooked("0");
                                }
                            } else {
                                bldo.getBatchList().get(i).setBatchBooked("0");
                            }
                        }
                    } else {
                        bldo.getBatchList().get(i).setBatchBooked("0");
                    }
                    // Batches missing capacity or enrolment are left out of the results entirely.
                    if (bldo.getBatchList().get(i).getCapacity() != null && !bldo.getBatchList().get(i).getCapacity().equalsIgnoreCase("") &&
                            bldo.getBatchList().get(i).getTotalEnrolled() != null && !bldo.getBatchList().get(i).getTotalEnrolled().equalsIgnoreCase("")) {
                        // Fewer enrolled than capacity means space is left. With capacity "20" and
                        // 20 enrolled, the else branch marks the batch full, but it is still
                        // listed.
                        if (Integer.parseInt(bldo.getBatchList().get(i).getTotalEnrolled()) < Integer.parseInt(bldo.getBatchList().get(i).getCapacity())) {
                            bldo.getBatchList().get(i).setBatchFull("0");
                            if (bldo.getBatchList().get(i).getGenderType().equalsIgnoreCase("men")) {

                                results.add(bldo.getBatchList().get(i));

                            } else if (bldo.getBatchList().get(i).getGenderType().equalsIgnoreCase("women")) {

                                results.add(bldo.getBatchList().get(i));


                            } else {
                                results.add(bldo.getBatchList().get(i));

                            }
                        } else {
                            // Full batches are still added below, marked with batchFull "1".
                            bldo.getBatchList().get(i).setBatchFull("1");
                            if (bldo.getBatchList().get(i).getGenderType().equalsIgnoreCase("men")) {

                                results.add(bldo.getBatchList().get(i));

                            } else if (bldo.getBatchList().get(i).getGenderType().equalsIgnoreCase("women")) {
                                results.add(bldo.getBatchList().get(i));


                            } else {
                                results.add(bldo.getBatchList().get(i));

                            }
                        }
                    }
                }

                // A list where every batch lacked capacity or enrolment counts as empty and shows
                // the alert.
                if (results.size() > 0) {
                    // Shown in the child fragment manager; the selection comes back through
                    // onBatchSelected.
                    BatchSlotSheet bottomSheet = BatchSlotSheet.newInstance(results, true, "");
                    bottomSheet.show(getChildFragmentManager(), "");
                } else {
                    AppUtils.showAlert(getContext(), "No batches found", "Alert");
                }
            } else {
                AppUtils.showAlert(getContext(), "No batches found", "Alert");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Receives the home page through EventBus. It stores the data, saves the profile id, and then
     * either forces the child form or runs every section binder. Each binder has its own try, so
     * one failing section does not stop the rest.
     */
    @Subscribe
    public void homeDataReceived(HomePageDO homeResponse) {
        // Closes the wait dialog and stops the refresh spinner before any data handling, so
        // neither stays on if binding fails.
        AppUtils.dismissProgress(getActivity());
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        // Pull-to-refresh becomes usable after the first reply; onCreateView disabled it.
        refreshLayout.setEnabled(true);

        try {
            homePage = homeResponse;
            // The profile id is saved only when the server sends a non-empty one.
            if (homePage.getCustomerProfileId() != null && !homePage.getCustomerProfileId().equalsIgnoreCase("")) {
                PrefsManager.getInstance().putString("PROFILE_ID", homePage.getCustomerProfileId());
            }
            // Only "0" forces the child form. The binders are then skipped, so the home sections
            // stay hidden until a later reply.
            if (homePage.getIsChildFormFilled() != null && homePage.getIsChildFormFilled().equalsIgnoreCase("0")) {
                AppUtils.showInfoToast(getContext(), "Please add your child information");
                Intent intent = new Intent(getContext(), AddChildFormActivity.class);
                startActivity(intent);
                AppApplication.childFormDone = false;
            } else {
                AppApplication.childFormDone = true;
                // Only this package reschedules the reminders, and only on Android 8.0 (API 26) or
                // later.
                if(AppApplication.packageName.equalsIgnoreCase("com.ydl.healthwalafitness")){
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        checkReminderFlags();
                    }
                }
                // The layout manager is set here; this class never sets an adapter on that list.
                homeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                // Starts the side requests (live trainers, traffic, membership categories) before
                // the sections are bound.
                loadHomeData();
                AppUtils.showViews(coordinatorLayout);
                // Runs first among the binders: it sets AppApplication.isOnlineSubscribed and
                // fills permissionList from the data.
                populateHomeScreen();
                bindActionItems();
                setupSponsoredFeed();
                bindHomeData();
                loadNotice();
                setupLiveSessions();
                updateProfileMeter();
                setupCampaignCard();
                loadCheckIn();
                loadLastWorkout();
                updateWorkoutTotals();
                updateStepCountVisibility();
                updateWaterSection();
                setupWorkshops();
                loadClasses();
                loadCourses();
                loadChallenges();
                updateRecipesSection();
                bindTrainers();
                applyQuickActionVisibility();
                setupSecondaryBanners();
                loadMembers();
                loadDailyChecks();
                updateTransformationView();
                updateJoinBatchVisibility();
                setupCommunityCard();
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * VideoQualitySheet returns the chosen quality here. The method tells the server the user is
     * joining, then opens the video call with the parameters that onSessionAction stored. roomName
     * gets the session action, subject the booking id, jwtToken the centre id, and the remaining
     * extras the title, image and start time.
     */
    @Override
    public void onQualitySelected(String quality) {
        try {
            // An empty or null quality falls back to "480".
            if (quality != null && !quality.equalsIgnoreCase("")) {
                titleValue = quality;
            } else {
                titleValue = "480";
            }

            // One timestamp for the join call.
            String timeStamp = AppUtils.getCurrentTimestamp();
            HomeRepository homeRepository = new HomeRepository(getActivity(), getClass().getName());
            // filterClass holds the class plan id that onSessionAction stored.
            homeRepository.joinSession(filterClass, timeStamp);

            // The extras are read from fields, so a session tapped earlier decides what this call
            // opens.
            Intent vc = new Intent(getActivity(), VideoCallActivity.class);
            vc.putExtra("roomName", filterStatus);
            vc.putExtra("subject", offerValue);
            vc.putExtra("videoQuality", titleValue);
            vc.putExtra("jwtToken", bookingValue);
            vc.putExtra("apiKeyJitsi", filterType);
            vc.putExtra("isPaidJitsi", historyValue);
            vc.putExtra("jitsiDomain", jitsiDomain);
            startActivity(vc);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    /**
     * articleLayout and chartLayout hold quick-action rows one, two and
     * three. contentLayout holds the hydration block, and recipesLayout holds the recipe block.
     */
    public LinearLayout articleLayout;

    /**
     * Shows today's recipes, in the first branch that applies: hidden for partner brands with type
     * "10", for one package until subscribed, when the SHOW_RECIPE_ON_HOME resource is "0", or
     * unless recipes are allowed and the block is not hidden by resource.
     */
    public final void updateRecipesSection() {
        try {
            // Here the partner-brand test reads rncAppType.
            if (AppApplication.isPartnerBrandApp && AppApplication.rncAppType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(recipesLayout);
            } else if (AppApplication.packageName.equalsIgnoreCase("com.example.clienteight") && !AppApplication.isSubscribed) {
                AppUtils.hideViews(recipesLayout);
            } else if (getContext().getResources().getString(R.string.SHOW_RECIPE_ON_HOME).equalsIgnoreCase("0")) {
                AppUtils.hideViews(recipesLayout);
            } else if (AppApplication.allowRecipes && getResources().getString(R.string.HIDE_HOME_RECIPE_BLOCK).equalsIgnoreCase("0")) {

                AppUtils.showViews(recipesLayout);

                // An empty list keeps the block and shows its no-recipe label in place of the
                // list.
                if (homePage.getRecipes() != null && homePage.getRecipes().size() > 0) {
                    AppUtils.hideViews(lblNoTodayRecipe);
                    AppUtils.showViews(occupancyList);
                    occupancyList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

                    // The recipes are copied into a new list; the navigator callbacks passed to
                    // the adapter do nothing.
                    final ArrayList<DietList> diets = new ArrayList<>();
                    diets.addAll(homePage.getRecipes());

                    RecipeListAdapter listAdapter = new RecipeListAdapter(getActivity(), diets, new DietNavigator() {
                        @Override
                        public void openDietList(Context activity, DietList obj) {

                        }

                        @Override
                        public void openDietDay(Context activity, String title, int dayNo) {

                        }
                    }, adapterMode, true);
                    occupancyList.setAdapter(listAdapter);
                } else {
                    AppUtils.hideViews(occupancyList);
                    AppUtils.showViews(lblNoTodayRecipe);
                }
            } else {
                AppUtils.hideViews(recipesLayout);
            }


        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows today's water intake in the hydration block, or "0 L" when the server sends nothing.
     * The block is hidden for partner brands with type "10" and when the step-and-hydration
     * resource is "0".
     */
    public final void updateWaterSection() {
        try {
            if (AppApplication.isPartnerBrandApp && AppApplication.rncAppType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(contentLayout);
            } else if (getContext().getResources().getString(R.string.SHOW_STEP_COUNT_HYDRATION).equalsIgnoreCase("0")) {
                AppUtils.hideViews(contentLayout);
            } else {
                AppUtils.showViews(contentLayout);

                // The server value is shown as sent, units included.
                if (homePage.getWaterConsumedToday() != null && !homePage.getWaterConsumedToday().equalsIgnoreCase("")) {
                    hydrationTxt.setText(homePage.getWaterConsumedToday());
                } else {
                    hydrationTxt.setText("0 L");
                }
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * ClassesBO reports a cancelled attendance here, after bookClass; the home page reloads with a
     * wait dialog.
     */
    @Override
    public void onAttendedClassCancelled(BaseResponseDO response) {
        AppUtils.dismissProgress(getActivity());
        try {

            AppUtils.showInfoToast(getActivity(), getResources().getString(R.string.class_attendance_cancel));

            // reload the home page
            fetchHomePage(true);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    // Drops quick actions of features that are turned off, then fills the three quick-action rows.
    public final void applyQuickActionVisibility() {

        // AppConstants.workoutItems, dietItems and trackingItems are static lists shared by the
        // whole app. A label removed here stays removed until those lists are rebuilt elsewhere,
        // even if the feature is turned back on. Each removal looks the label up by its string
        // resource, so list entries must use the same strings, and only the first match goes.
        try {
            // With quick actions off, the three rows are hidden and the lists are not changed.
            if (!AppApplication.showQuickAction) {
                AppUtils.hideViews(chartLayout, articleLayout, announcementsLayout);

            } else {

                // Each disabled feature has its label removed from all three rows that contain it.
                if (!AppApplication.isWOPlanAllowed) {
                    // remove(int) is used because indexOf has already found the position; a
                    // missing label (-1) is skipped.
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_workout_plan)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_workout_plan)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_workout_plan)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_workout_plan)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_workout_plan)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_workout_plan)));
                    }
                }
                if (!AppApplication.isWeightTrainingAllowed) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_workout_analysis)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_workout_analysis)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_workout_analysis)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_workout_analysis)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_workout_analysis)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_workout_analysis)));
                    }
                }
                if (!AppApplication.showExerciseVolumeGraph) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_exercise_graph)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_exercise_graph)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_exercise_graph)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_exercise_graph)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_exercise_graph)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_exercise_graph)));
                    }
                }
                if (!AppApplication.isCardioAllowed) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_cardio_analysis)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_cardio_analysis)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_cardio_analysis)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_cardio_analysis)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_cardio_analysis)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_cardio_analysis)));
                    }
                }
                // Diet planning off removes both the diet plan and the weekly diet analysis
                // labels.
                if (!AppApplication.isDietPlanAllowed) {
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_weekly_diet_analysis)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_weekly_diet_analysis)));
                    }
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)));
                    }
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_weekly_diet_analysis)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_weekly_diet_analysis)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_weekly_diet_analysis)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_weekly_diet_analysis)));
                    }
                }
                // With video upload allowed, one package still drops the diary until the user is
                // subscribed.
                if (!AppApplication.canUploadVideo) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_diary)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_diary)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_diary)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_diary)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diary)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diary)));
                    }
                } else {
                    // Unsubscribed users of this package lose the diary entry even when upload is
                    // allowed.
                    if (AppApplication.packageName.equalsIgnoreCase("com.example.clientone") && !AppApplication.isSubscribed) {
                        if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_diary)) != -1) {
                            AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_diary)));
                        }
                        if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_diary)) != -1) {
                            AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_diary)));
                        }
                        if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diary)) != -1) {
                            AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diary)));
                        }
                    }
                }
                if (!AppApplication.allowRecipes) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_recipes)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_recipes)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_recipes)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_recipes)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_recipes)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_recipes)));
                    }
                }
                if (!AppApplication.showWaterIntake) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_my_water_consumption)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_my_water_consumption)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_my_water_consumption)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_my_water_consumption)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_my_water_consumption)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_my_water_consumption)));
                    }

                }
                // Only the tracking row carries the e-commerce entry.
                if (!AppApplication.isAllowedEcommerce) {
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_ecommerce)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_ecommerce)));
                    }
                }
                if (!AppApplication.showSleepTracker) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_sleep_tracker)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_sleep_tracker)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_sleep_tracker)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_sleep_tracker)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_sleep_tracker)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_sleep_tracker)));
                    }

                }
                // Package- and subscription-specific removals; they change the shared lists just
                // like the feature checks above.
                if (AppApplication.packageName.equalsIgnoreCase("com.example.clienttwo") && !AppApplication.isSubscribed) {
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_my_programs)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_my_programs)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_herbalife_products)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_herbalife_products)));
                    }

                }
                if (AppApplication.packageName.equalsIgnoreCase("com.example.clientthree") && !AppApplication.isSubscribed) {
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_subscriptions)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_subscriptions)));
                    }
                }
                if (AppApplication.packageName.equalsIgnoreCase("com.example.clientone") && !AppApplication.isSubscribed) {
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)));
                    }
                }
                // Partner brands with rncAppType "10" hide the row; otherwise a non-empty list
                // shows it.
                if (AppApplication.isPartnerBrandApp && AppApplication.rncAppType.equalsIgnoreCase("10")) {
                    AppUtils.hideViews(articleLayout);
                } else if (AppConstants.workoutItems.size() > 0) {
                    // articleLayout wraps fitnessActionsRV, which lists workoutItems.
                    AppUtils.showViews(articleLayout);

                    fitnessActionsRV.setNestedScrollingEnabled(false);
                    boolean isHorizontal;
                    // The SHOW_VERTICAL_ACTIONS resource set to "1" shows a grid; anything else
                    // gives a horizontal strip.
                    if (getActivity().getResources().getString(R.string.SHOW_VERTICAL_ACTIONS).equalsIgnoreCase("1")) {
                        // A non-numeric qaRowCount throws NumberFormatException and skips the
                        // remaining rows. With "4", the grid has four columns.
                        int spanCount = Integer.parseInt(getContext().getResources().getString(R.string.qaRowCount));
                        fitnessActionsRV.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
                        isHorizontal = false;
                    } else {
                        fitnessActionsRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        isHorizontal = true;
                    }

                    // The adapter receives the shared list itself, along with the per-feature
                    // badge indicators from the home data.
                    fitnessActionsRV.setAdapter(new HomeFeatureAdapter(getActivity(), AppConstants.workoutItems, homePage.getNotifIndicators(), isHorizontal));
                } else {
                    AppUtils.hideViews(articleLayout);
                }

                if (AppApplication.isPartnerBrandApp && AppApplication.rncAppType.equalsIgnoreCase("10")) {
                    AppUtils.hideViews(announcementsLayout);
                } else if (AppConstants.dietItems.size() > 0) {
                    // announcementsLayout wraps badgeList, which lists dietItems.
                    AppUtils.showViews(announcementsLayout);

                    badgeList.setNestedScrollingEnabled(false);
                    boolean isHorizontal;
                    if (getActivity().getResources().getString(R.string.SHOW_VERTICAL_ACTIONS).equalsIgnoreCase("1")) {
                        int spanCount = Integer.parseInt(getContext().getResources().getString(R.string.qaRowCount));
                        badgeList.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
                        isHorizontal = false;
                    } else {
                        badgeList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        isHorizontal = true;
                    }

                    badgeList.setAdapter(new HomeFeatureAdapter(getActivity(), AppConstants.dietItems, homePage.getNotifIndicators(), isHorizontal));
                } else {
                    AppUtils.hideViews(announcementsLayout);
                }

                if (AppApplication.isPartnerBrandApp && AppApplication.rncAppType.equalsIgnoreCase("10")) {
                    AppUtils.hideViews(chartLayout);
                } else if (AppConstants.trackingItems.size() > 0) {
                    // chartLayout wraps featuresRV, which lists trackingItems.
                    AppUtils.showViews(chartLayout);

                    featuresRV.setNestedScrollingEnabled(false);
                    boolean isHorizontal;
                    if (getActivity().getResources().getString(R.string.SHOW_VERTICAL_ACTIONS).equalsIgnoreCase("1")) {
                        int spanCount = Integer.parseInt(getContext().getResources().getString(R.string.qaRowCount));
                        featuresRV.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
                        isHorizontal = false;
                    } else {
                        featuresRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        isHorizontal = true;
                    }

                    featuresRV.setAdapter(new HomeFeatureAdapter(getActivity(), AppConstants.trackingItems, homePage.getNotifIndicators(), isHorizontal));
                } else {
                    AppUtils.hideViews(chartLayout);
                }
                // Four packages hide all three rows until subscribed, after they have already been
                // filled.
                if ((AppApplication.packageName.equalsIgnoreCase("com.example.clientfour") || AppApplication.packageName.equalsIgnoreCase("com.example.clientfive") || AppApplication.packageName.equalsIgnoreCase("com.example.clientsix") || AppApplication.packageName.equalsIgnoreCase("com.example.clientseven")) && !AppApplication.isSubscribed) {
                    AppUtils.hideViews(articleLayout, announcementsLayout, chartLayout);

                }
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    /**
     * Holds the membership plan or category list. Several handlers show or hide it.
     */
    public LinearLayout categoryContainer;

    /**
     * The plan list asked for by onMembershipRefresh arrives here and is shown in
     * categoryRecycler. Tapping a plan creates a subscription, and subscriptionAdded then opens
     * its summary.
     */
    @Override
    public void onMembershipsLoaded(MembershipListDO data) {
        AppUtils.dismissProgress(getContext());
        try {
            // A null or empty plan list hides the container.
            if (data.getMembershipPlans() != null && data.getMembershipPlans().size() > 0) {
                AppUtils.showViews(categoryContainer);
                boolean showMode;
                // The SHOW_PLAN_ON_HORIZONTAL resource set to "1" gives a horizontal list, and
                // showMode tells the adapter which layout it is in.
                if (getActivity().getResources().getString(R.string.SHOW_PLAN_ON_HORIZONTAL).equalsIgnoreCase("1")) {
                    categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    showMode = true;
                } else {
                    categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    showMode = false;
                }
                MembershipCategoryAdapter adapter = new MembershipCategoryAdapter(getContext(), data.getMembershipPlans(), new ItemActionCallback() {
                    @Override
                    public void onAction(View anchor, String option, String value) {
                        // The plan id and name are kept for the summary screen, and bookingFlag is
                        // cleared so subscriptionAdded opens the summary, not a class booking.
                        membershipPlanId = option;
                        filterCategory = value;
                        bookingFlag = false;
                        AppUtils.showWaitDialog(getContext());
                        FitnessCenterRepository model = new FitnessCenterRepository(getContext());
                        // Subscribes to the plan for the current trainer; most other arguments are
                        // empty.
                        model.addSubscription(membershipPlanId, AppApplication.otTrainerId, "", "", "", "", AppUtils.getCurrentTimestamp(), "", "", "", "", "", "", "");
                    }

                    @Override
                    public void onActionWithPosition(View anchor, int position, String action, int value) {

                    }
                }, showMode, adapterMode);

                categoryRecycler.setHasFixedSize(true);
                categoryRecycler.setNestedScrollingEnabled(false);
                categoryRecycler.setAdapter(adapter);
            } else {
                AppUtils.hideViews(categoryContainer);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows the step-goal block unless the app is a partner brand with user type "10" or the
     * SHOW_STEP_COUNT resource is "0". When STEP_COUNT_IMG_PRIMARY_BG is "1", the step icon is
     * tinted.
     */
    public final void updateStepCountVisibility() {
        try {
            if (AppApplication.isPartnerBrandApp && (AppApplication.userType.equalsIgnoreCase("10"))) {
                AppUtils.hideViews(goalsLayout);
            } else if (getContext().getResources().getString(R.string.SHOW_STEP_COUNT).equalsIgnoreCase("0")) {
                AppUtils.hideViews(goalsLayout);
            } else {
                AppUtils.showViews(goalsLayout);
                // Tints the step icon with the step_count_img colour.
                if (getContext().getResources().getString(R.string.STEP_COUNT_IMG_PRIMARY_BG).equalsIgnoreCase("1")) {
                    offerImage.setColorFilter(getContext().getResources().getColor(R.color.step_count_img));
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Records attendance for a class, with this fragment as listener: success reaches
     * onAttendedClassAdded, failure onError5. Every caller passes a yyyy-MM-dd date as the second
     * argument, whatever its name.
     */
    public void requestClassBooking(String classId, String batchId) {
        try {
            AppUtils.showWaitDialog(getActivity());
            ClassesBO model = new ClassesBO(getActivity());
            // Setting the listener before the call routes the result back here.
            model.listener = this;
            model.addAttendedClass(classId, batchId, AppUtils.getCurrentTimestamp());
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds the workout totals. Partner brands with user type "10" and two packages hide them all;
     * the base package shows only the combined card; online-training apps, and builds where both
     * resource switches are "0", hide them. Otherwise each resource decides its own card.
     */
    public final void updateWorkoutTotals() {
        try {
            // Both excluded packages and partner brands with user type "10" hide all four views.
            if ((AppApplication.isPartnerBrandApp && (AppApplication.userType.equalsIgnoreCase("10"))) || AppApplication.packageName.equalsIgnoreCase("com.ydl.zone360") || AppApplication.packageName.equalsIgnoreCase("com.ydl.aasp")) {
                AppUtils.hideViews(combinedStatsCard, linearBasic, notificationCard, chatCard);
            } else if (getContext().getPackageName().equalsIgnoreCase("com.zaldeto.arccustomerapp")) {
                // The base package shows only the combined card, with total time and check-ins;
                // "0" stands in for missing values.
                AppUtils.hideViews(linearBasic, notificationCard, chatCard);
                AppUtils.showViews(combinedStatsCard);
                if (homePage.getTotalWorkoutTime() != null && !homePage.getTotalWorkoutTime().equalsIgnoreCase("")) {
                    dateText.setText(homePage.getTotalWorkoutTime());
                } else {
                    dateText.setText("0");
                }
                if (homePage.getTotalCheckins() != null && !homePage.getTotalCheckins().equalsIgnoreCase("")) {
                    checkInsText.setText(homePage.getTotalCheckins());
                    checkInsCountAltText.setText(homePage.getTotalCheckins());
                } else {
                    checkInsText.setText("0");
                    checkInsCountAltText.setText("0");
                }
            } else if (AppApplication.isOnlineTrainingApp || (getContext().getResources().getString(R.string.SHOW_TOTAL_HOURS).equalsIgnoreCase("0") && getContext().getResources().getString(R.string.SHOW_TOTAL_CHECK_IN).equalsIgnoreCase("0"))) {
                // Hides the combined card and the basic row.
                AppUtils.hideViews(combinedStatsCard, linearBasic);
            } else {
                // SHOW_TOTAL_HOURS "1" shows the total-time card, or "0" when there is no value.
                if (getContext().getResources().getString(R.string.SHOW_TOTAL_HOURS).equalsIgnoreCase("1")) {
                    AppUtils.showViews(notificationCard);
                    if (homePage.getTotalWorkoutTime() != null && !homePage.getTotalWorkoutTime().equalsIgnoreCase("")) {
                        dateText.setText(homePage.getTotalWorkoutTime());
                    } else {
                        dateText.setText("0");
                    }
                } else {
                    AppUtils.hideViews(notificationCard);
                }
                if (getContext().getResources().getString(R.string.SHOW_TOTAL_CHECK_IN).equalsIgnoreCase("1")) {
                    AppUtils.showViews(chatCard);
                    if (homePage.getTotalCheckins() != null && !homePage.getTotalCheckins().equalsIgnoreCase("")) {
                        checkInsText.setText(homePage.getTotalCheckins());
                        checkInsCountAltText.setText(homePage.getTotalCheckins());
                    } else {
                        checkInsText.setText("0");
                        checkInsCountAltText.setText("0");
                    }
                } else {
                    AppUtils.hideViews(chatCard);
                }

                // The basic row is always hidden in this branch.
                AppUtils.hideViews(linearBasic);
                // The combined card is shown either way. The check-in switch only decides whether
                // its counts are refreshed here; "12" from the server shows as 12 in both count
                // texts.
                if (getContext().getResources().getString(R.string.SHOW_TOTAL_CHECK_IN).equalsIgnoreCase("1")) {
                    AppUtils.showViews(combinedStatsCard);
                    if (homePage.getTotalCheckins() != null && !homePage.getTotalCheckins().equalsIgnoreCase("")) {
                        checkInsCountAltText.setText(homePage.getTotalCheckins());
                        checkInsText.setText(homePage.getTotalCheckins());
                    } else {
                        checkInsCountAltText.setText("0");
                        checkInsText.setText("0");
                    }
                } else {
                    AppUtils.showViews(combinedStatsCard);
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Starts step tracking when a result with request code 4097 and RESULT_OK comes back; every
     * other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the code and RESULT_OK must match.
        if (resultCode == Activity.RESULT_OK && requestCode == 4097) {
            subscribeSteps();
        }
    }

    /**
     * Stores the host. Attaching to a context that does not implement HomeActions throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The later casts expect AppHomePageActitvity, which must implement HomeActions to pass
        // this check.
        if (context instanceof HomeActions) {
            host = (HomeActions) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Check-out confirmation from EventBus. It resets the session state shared in AppApplication,
     * hides the checked-in card and the start-workout button, opens CheckoutActivity for this
     * check-in, and then clears the stored id.
     */
    @Subscribe
    public void onCheckout(CheckoutDO data) {
        AppUtils.dismissProgress(getActivity());
        try {
            // These globals carry the check-out state; clearing lastUpdate stops further duration
            // updates.
            AppApplication.checkoutInProgress = false;
            AppApplication.lastUpdate = null;
            AppApplication.sessionOpen = true;
            AppApplication.showRatingPrompt = false;
            AppApplication.pendingNote = "";
            AppApplication.sessionRecorded = data.getSessionRecorded();
            AppApplication.checkInId = data.getCheckInId();
            // Hiding these removes the check-in controls without waiting for a home reload.
            AppUtils.hideViews(batchListCard, checkoutButton);
            Intent checkoutIntent = new Intent(getActivity(), CheckoutActivity.class);
            checkoutIntent.putExtra("checkInID", data.getCheckInId());
            // The intent already holds the id from the event, so clearing the global on the next
            // line does not affect the opened screen.
            getActivity().startActivity(checkoutIntent);
            // Cleared after the launch, so no later screen sees a stale check-in.
            AppApplication.checkInId = "";
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Single tap handler for all views wired in setClickListeners, chosen by view id. An id with
     * no case does nothing. There is no surrounding try, so a null homePage or campaign in a case
     * that reads one throws out of the tap.
     */
    @Override
    public void onClick(View v) {
        // Ids must be compile-time constants for this switch, as they are in an application
        // module.
        switch (v.getId()) {
            // Collapses the member bottom sheet.
            case R.id.bottomSheetCancelImg:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            // Opens the course list in workshop mode ("1"); the course buttons below pass "0".
            case R.id.workshopSMBtn:
                launchIntent = new Intent(getActivity(), CourseListActivity.class);
                launchIntent.putExtra("isWorkshop", "1");
                getActivity().startActivity(launchIntent);
                break;

            case R.id.classesSMBtn:
                launchIntent = new Intent(getActivity(), ClassesListActivity.class);
                getActivity().startActivity(launchIntent);
                break;

            case R.id.recipesSMBtn:
                launchIntent = new Intent(getActivity(), MyRecipesActivity.class);
                getActivity().startActivity(launchIntent);
                break;

            case R.id.challengesSMBtn:
                startActivity(new Intent(getActivity(), ChallengeListActivity.class));
                break;
            // The step view and the step card open the same screen.
            case R.id.newStepCountView:
            case R.id.stepCV:
                // Names the step screen by its class string, so a missing activity is only
                // discovered at launch time.
                startActivity(new Intent().setClassName(getActivity(), "com.zaldeto.arccustomerapp.view.dashboard.home.steps.StepCountActivity"));
                break;

            // Contact button (addFab). It opens the phone dialog at once if the centre info is
            // cached; otherwise it fetches the info and sets contactLookupPending, so the info
            // event opens the dialog.
            case R.id.callFAB:
                // AppApplication.fcInfo is the cache; the FCInfoDO handler fills it.
                if (AppApplication.fcInfo != null)
                    showContactDialog();
                else {
                    AppUtils.showWaitDialog(getActivity());
                    FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getActivity());
                    fitnessCenterRepository.getFitnessCenterInfo(true);
                    // The flag is set after the request starts. The FCInfoDO handler reads it, so
                    // the dialog opens only for this path.
                    contactLookupPending = true;
                }
                break;

            // Chat button (callFab). With chat allowed, it logs into the chat SDK, or uses a
            // Firebase account whose email is derived from the user id. Otherwise it opens the URL
            // from a string resource.
            case R.id.chatFAB:
                if (AppApplication.canChat) {
                    // Chat through the chat SDK, showing the wait dialog.
                    if (!AppApplication.isFlutterChatFeature) {
                        authenticateChat(true);
                    } else {
                        loader.show();
                        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
                        // An already signed-in Firebase user with the expected email goes straight
                        // to the profile check; anyone else is signed in first.
                        if (currentUser != null && currentUser.getEmail().equalsIgnoreCase("CUSTOMER" +
                                PrefsManager.getInstance().getString("USER_ID", "") + ".CLIENT@CHAT.EXAMPLE")) {
                            observeUserProfile();
                        } else {
                            // Signs in with the derived email; the result goes to
                            // CustomerSignInListener.
                            firebaseAuth.signInWithEmailAndPassword("CUSTOMER" + PrefsManager.getInstance().getString("USER_ID", "") + ".CLIENT@CHAT.EXAMPLE", "CHAT_PASSWORD_PLACEHOLDER")
                                    .addOnCompleteListener(requireActivity(), new CustomerSignInListener(this, firebaseAuth));
                        }
                    }
                } else {
                    // The chat button then opens the URL from the
                    // home_float_btn_whatsapp_no_intent_url string resource; onCreateView changed
                    // its colour and icon for this case.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getActivity().getResources().getString(R.string.home_float_btn_whatsapp_no_intent_url))));
                }
                break;

            // Opens the weight log list.
            case R.id.logWeightBtn:
                launchIntent = new Intent(getActivity(), WeightListsActivity.class);
                launchIntent.putExtra("screenType", "weight");
                startActivity(launchIntent);
                break;
            // Both activity images open the activities screen.
            case R.id.myActivityImg:
            case R.id.myActivityLflImg:
                if (getContext().getPackageName().equalsIgnoreCase("com.example.tenant.alpha") && AppApplication.packageName.equalsIgnoreCase("com.example.tenant.beta")
                        && AppApplication.packageName.equalsIgnoreCase("com.example.tenant.beta") && AppApplication.packageName.equalsIgnoreCase("com.example.tenant.beta")
                        && AppApplication.packageName.equalsIgnoreCase("com.example.tenant.gamma")) {
                    break;
                }
                launchIntent = new Intent(getActivity(), MyActivitiesActivity.class);
                startActivity(launchIntent);
                break;
            // Opens the assessment exercises for the body-part ids from the home data, not
            // personalised, with a silent call.
            case R.id.showAssessmentCV:
                launchIntent = new Intent(getActivity(), ExercisesActivity.class);
                launchIntent.putExtra("title", "assessment");
                launchIntent.putExtra("screenType", "assessment");
                // Ids come from the home data, so a tap before the first reply throws.
                launchIntent.putExtra("ids", homePage.getAssessmentBodyPartId());
                launchIntent.putExtra("isPersonalized", false);
                launchIntent.putExtra("makeSilentCall", true);
                getActivity().startActivity(launchIntent);
                break;
            // Online-training apps open the workout days; all others open the activities screen.
            case R.id.startWorkoutBtn:
                if (AppApplication.isOnlineTrainingApp) {
                    launchIntent = new Intent(getActivity(), WorkoutDaysActivity.class);
                    startActivity(launchIntent);
                } else {
                    launchIntent = new Intent(getActivity(), MyActivitiesActivity.class);
                    startActivity(launchIntent);
                }
                break;
            // Opens the user's own community profile as a customer.
            case R.id.userImg:
                launchIntent = new Intent(getContext(), CommunityProfileActivity.class);
                launchIntent.putExtra("profileUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                launchIntent.putExtra("profileUserType", "Customer");
                startActivity(launchIntent);
                break;
            // The badge, the bell and the area around them open the notifications list. For one
            // fixed package string, a confirmation dialog comes first.
            case R.id.notificationRelative:
            case R.id.notificationImg:
            case R.id.notificationCountTxt:
                String packageName = getActivity().getApplicationContext().getPackageName();
                // Tests the application context's package name against the same fixed string used
                // for the free-trial notice.
                if (packageName.equals("com.zaldeto.arccustomerapp//TEMP")) {
                    AppUtils.showConfirmDialog(getActivity(), "If you go to notifications listing screen, scrolling notifications on homescreen will get cleared. Are you sure?", "Alert!!!", "Ok", "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            launchIntent = new Intent(getActivity(), NotificationsActivity.class);
                            try {
                                // The badge text is " 5 " with spaces, so trim makes it parse as
                                // 5. A bad number is logged and the screen opens without the
                                // count.
                                if (notificationCountTxt.getVisibility() == View.VISIBLE)
                                    launchIntent.putExtra("newCount", Integer.parseInt(notificationCountTxt.getText().toString().trim()));
                            } catch (Exception e) {
                                AppLog.logError(e.getLocalizedMessage());
                            }
                            startActivity(launchIntent);
                        }
                    });
                } else {
                    launchIntent = new Intent(getActivity(), NotificationsActivity.class);
                    try {
                        if (notificationCountTxt.getVisibility() == View.VISIBLE)
                            launchIntent.putExtra("newCount", Integer.parseInt(notificationCountTxt.getText().toString().trim()));
                    } catch (Exception e) {
                        AppLog.logError(e.getLocalizedMessage());
                    }
                    startActivity(launchIntent);
                }
                break;
            // "FIND_FRIENDS" opens the friend list; any other link switches to the community tab.
            case R.id.communityCard:
                // With the constant first, a null link does not throw; it switches tabs.
                if ("FIND_FRIENDS".equalsIgnoreCase(homePage.getCommunity().getLink())) {
                    startActivity(new Intent(getActivity(), FriendListActivity.class));
                } else {
                    ((AppHomePageActitvity) host).selectCommunityTab();
                }
                break;
            // Shows the trainer's profile when the home page shows the trainer name, otherwise the
            // weight log.
            case R.id.imgArrowForward:
            case R.id.weightLossInfo:
                if (AppApplication.showTrainerNameInHomePage) {
                    launchIntent = new Intent(getActivity(), TrainerProfileActivity.class);
                    launchIntent.putExtra("TrainerId", homePage.getTrainerId());
                } else {
                    launchIntent = new Intent(getActivity(), WeightListsActivity.class);
                    launchIntent.putExtra("screenType", "weight");
                }
                startActivity(launchIntent);
                break;
            // Both booking views open the appointments screen.
            case R.id.lytBookAppointment:
            case R.id.lytBookNow:
                launchIntent = new Intent(getActivity(), AppointmentsActivity.class);
                startActivity(launchIntent);
                break;
            // The traffic card opens the detail screen with the data as JSON; it does nothing
            // before traffic arrives.
            case R.id.fcTrafficCard:
                // Null until the first traffic reply.
                if (trafficData != null) {
                    Gson gson = new Gson();
                    Intent intent = new Intent(getActivity(), FCTrafficActivity.class);
                    intent.putExtra("data", gson.toJson(trafficData));
                    startActivity(intent);
                }
                break;

            // Opens the course list, filtered to the selected category when one is set.
            case R.id.serviceCV:
            case R.id.serviceImg:
                launchIntent = new Intent(getActivity(), CourseListActivity.class);
                if (AppApplication.selectedCategoryId != null && !AppApplication.selectedCategoryId.equalsIgnoreCase("")) {
                    launchIntent.putExtra("categoryId", AppApplication.selectedCategoryId);
                } else {
                    launchIntent.putExtra("categoryId", "");
                }
                startActivity(launchIntent);
                break;

            // Opens the full-screen category chooser. It cannot be cancelled by back or outside
            // touch, so its two image listeners must handle it.
            case R.id.txtCategoryChange:
            case R.id.changeCategoryLayout:
                try {
                    final Dialog setPopupDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    setPopupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Neither back nor a touch outside closes it.
                    setPopupDialog.setCancelable(false);
                    setPopupDialog.setCanceledOnTouchOutside(false);
                    setPopupDialog.setContentView(R.layout.select_service_dialog);
                    ImageView imgServiceOpen = setPopupDialog.findViewById(R.id.firstImg);
                    ImageView imgServiceClose = setPopupDialog.findViewById(R.id.secondImg);
                    // The two images get listener objects that hold this fragment.
                    imgServiceOpen.setOnClickListener(new ServiceOpenClickListener(this));
                    imgServiceClose.setOnClickListener(new BackToHomeClickListener(this));
                    setPopupDialog.show();
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
                break;


            // Opens the centre list, with goToHome so the choice returns to home.
            case R.id.txtTrainerChange:
            case R.id.linearTrainerChange:
                launchIntent = new Intent(getActivity(), FCListingActivity.class);
                launchIntent.putExtra("goToHome", true);
                startActivity(launchIntent);
                break;

            // Opens the campaign leaderboard. Null ids and names become empty strings, but a null
            // campaign throws.
            case R.id.campaignRankLayout:
                launchIntent = new Intent(getContext(), LeaderboardActivity.class);
                // Both extras have null-safe defaults.
                launchIntent.putExtra("campaignId", homePage.getCampaign().getCampaignId() == null ? "" : homePage.getCampaign().getCampaignId());
                launchIntent.putExtra("campaignName", homePage.getCampaign().getCampaignName() == null ? "" : homePage.getCampaign().getCampaignName());
                launchIntent.putExtra("screenType", "leaderboard");
                startActivity(launchIntent);
                break;
            // Opens the coin balance for the current campaign, with the same null handling as the
            // leaderboard.
            case R.id.campaignPointsLayout:
                launchIntent = new Intent(getContext(), CoinBalanceActivity.class);
                launchIntent.putExtra("campaignId", homePage.getCampaign().getCampaignId() == null ? "" : homePage.getCampaign().getCampaignId());
                launchIntent.putExtra("campaignName", homePage.getCampaign().getCampaignName() == null ? "" : homePage.getCampaign().getCampaignName());
                startActivity(launchIntent);
                break;
            // Opens the terms page in the in-app web view.
            case R.id.btnTerms:
                Intent intent = new Intent(getActivity(), ArcWebViewActivity.class);
                intent.putExtra("url", AppConstants.TERMS_CONDITIONS_URL);
                intent.putExtra("title", "Terms and Privacy Policy");
                startActivity(intent);
                break;
            // The free-trial notice claims the trainer offer with empty ids.
            case R.id.txtFreeTrialNotification:
                FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getActivity());
                AppUtils.showWaitDialog(getActivity());
                fitnessCenterRepository.claimTrainerOffer("", "");
                break;
            // Shows recorded workouts in the check-in history screen.
            case R.id.lastWODetailsCard:
            case R.id.lastWODetailsRL:
                launchIntent = new Intent(getActivity(), TotalCheckInsActivity.class);
                launchIntent.putExtra("title", "");
                launchIntent.putExtra("type", "RECORDED_WORKOUTS");
                launchIntent.putExtra("displayName", "recorded workouts");
                startActivity(launchIntent);
                break;
            // All three total check-in views open the check-in history at the last recorded date.
            case R.id.totalCheckInCV:
            case R.id.lytTotalCheckIn:
            case R.id.lytTotalCheckInDetails:
                launchIntent = new Intent(getActivity(), TotalCheckInsActivity.class);
                launchIntent.putExtra("type", "TOTAL_CHECKINS");
                launchIntent.putExtra("goToLastRecordDate", true);
                startActivity(launchIntent);
                break;
            // The total-time card opens the same check-in history with the same extras.
            case R.id.totalTimeCV:
                launchIntent = new Intent(getActivity(), TotalCheckInsActivity.class);
                launchIntent.putExtra("type", "TOTAL_CHECKINS");
                launchIntent.putExtra("goToLastRecordDate", true);
                startActivity(launchIntent);
                break;
            // Opens water intake tracking.
            case R.id.hydrationCV:
                startActivity(new Intent(getActivity(), WaterIntakeActivity.class));
                break;
            // For one package the transformation views open the diet plan from home; for all
            // others they open the testimonials.
            case R.id.transformationSMBtn:
            case R.id.transformationImg:
                // Compared against AppApplication.packageName.
                if (AppApplication.packageName.equalsIgnoreCase("com.example.tenant.delta")) {
                    launchIntent = new Intent(getActivity(), DietPlanActivity.class);
                    launchIntent.putExtra("screen", "home");
                    startActivity(launchIntent);
                } else {
                    launchIntent = new Intent(getActivity(), ClientTestimonials.class);
                    startActivity(launchIntent);
                }
                break;
            // Opens the own-program screen.
            case R.id.programCV:
                startActivity(new Intent(getActivity(), VfnProgramActivity.class));
                break;
            // Asks for the batch list with this fragment as listener, so the reply reaches
            // onBatchListLoaded.
            case R.id.joinBatchesLbl:
                try {
                    AppUtils.showWaitDialog(getContext());
                    FitnessCenterRepository newFcRepo = new FitnessCenterRepository(getContext());
                    // Needed, or the batch list reply would not reach onBatchListLoaded.
                    newFcRepo.listener = this;
                    newFcRepo.getBatchList("");
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
                break;
            // The upgrade block opens the centre's plans only when upgrades are enabled; otherwise
            // the tap does nothing.
            case R.id.upgradeMembrshipLay:
                if (AppApplication.isMembershipUpgradeEnabled) {
                    launchIntent = new Intent(getActivity(), FCMembershipsActivity.class);
                    launchIntent.putExtra("trainerId", AppApplication.otTrainerId);
                    launchIntent.putExtra("categoryId", "");
                    launchIntent.putExtra("isFromSignUp", true);
                    startActivity(launchIntent);
                }
                break;
            // Opens the custom screen behind the banner.
            case R.id.customScreenCV:
                startActivity(new Intent(getActivity(), CustomScreenActivity.class));
                break;
            // Opens the exercise list for the fixed body-part id string, in body-part-wise flow.
            case R.id.danceImg:
            case R.id.danceCV:
                launchIntent = new Intent(getActivity(), ExercisesActivity.class);
                // Fixed id string passed as "ids".
                launchIntent.putExtra("ids", "259");
                launchIntent.putExtra("title", "dance");
                launchIntent.putExtra("categoryId", "");
                launchIntent.putExtra("bodyPartWiseFlow", true);
                startActivity(launchIntent);
                break;
            // Asks for confirmation, then sends check-out with the challenge id and the taskId
            // argument. The tag lets onError match failures, and the reply arrives in onCheckout.
            case R.id.checkoutBtn:
                AppUtils.showCancelableOptionDialog(getActivity(),
                        "Are you sure want to check out?", "Checkout", "Yes", "No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button checks out; any other button dismisses
                                // the dialog.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    FitnessCenterRepository newFcRepo = new FitnessCenterRepository(getActivity(), HomeFragment.class.getName());
                                    // The wait dialog opens right after the request is sent.
                                    newFcRepo.checkout(AppUtils.getCurrentTimestamp(), challengeId, ownerType);
                                    AppUtils.showWaitDialog(getActivity());
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }, true, false);
                break;
            // Both course buttons open the course list in non-workshop mode for the selected
            // category.
            case R.id.pCoursesSMBtn:
            case R.id.coursesSMBtn:
                launchIntent = new Intent(getActivity(), CourseListActivity.class);
                launchIntent.putExtra("isWorkshop", "0");
                if (AppApplication.selectedCategoryId != null && !AppApplication.selectedCategoryId.equalsIgnoreCase("")) {
                    launchIntent.putExtra("categoryId", AppApplication.selectedCategoryId);
                } else {
                    launchIntent.putExtra("categoryId", "");
                }
                getActivity().startActivity(launchIntent);
                break;
            // Opens the product listing.
            case R.id.ecommerceCV:
                startActivity(new Intent(getActivity(), CommerceProductListActivity.class));
                break;
            // The single-notification banner always opens the first notification.
            case R.id.singleNotifLayout:
                onNotificationClicked(0);
                break;
            // Both views open profile statistics.
            case R.id.thisWeekCV:
            case R.id.statsDaysRV:
                launchIntent = new Intent(getActivity(), ProfileStatisticsActivity.class);
                startActivity(launchIntent);
                break;

            // Shares the referral text through the system chooser.
            case R.id.refrenceCV:
                launchIntent = new Intent(Intent.ACTION_SEND);
                launchIntent.setType("text/plain");
                String sAux = homePage.getReferMsg();
                // A null referral message puts a null text in the share intent.
                launchIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(launchIntent, "Select App"));
                break;
            // Resets the search and reloads page 1 of the members.
            case R.id.lblViewMore:
                clientList.clear();
                clientAdapter.notifyDataSetChanged();
                clientSearchTerm = "";
                pageNumber = 1;
                loadClientsPage(pageNumber, clientSearchTerm);
                // If the field held text, clearing it fires the watcher's empty branch, which asks
                // for page 1 again.
                searchEdit.setText(clientSearchTerm);
        }
    }
    /**
     * List of the live trainers that onTrainersRecieved fills.
     */
    public RecyclerView categoriesList;
    public TextView menuText;
    /**
     * Copied from AppApplication.chatId in onCreateView.
     */
    public String chatId = "";

    /**
     * Inflates the layout, binds views and listeners, records the screen width, hides every
     * section, reorders two blocks when configured, reads the arguments, starts the first home
     * request and sets up the floating buttons. One try covers all of it: a failure at any step is
     * logged and the rest of the setup is skipped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated outside the try, so rootView is always returned, even when setup fails.
        rootView = inflater.inflate(R.layout.new_home_fragment, container, false);
        try {

            // Must run before setClickListeners, which uses the bound fields.
            bindViews();

            // Throws on any unbound view, which jumps straight to the catch and skips the home
            // request.
            setClickListeners();

            /*
             * Getting Default display
             **/
            DisplayMetrics displaymetrics = new DisplayMetrics();
            // Screen width from the default display; adapters use adapterMode to size their items.
            WindowManager windowManager = (WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(displaymetrics);
            // Screen width in pixels, for example 1080 on a 1080x2340 display.
            adapterMode = displaymetrics.widthPixels;

            // All sections start hidden; each binder shows its own block only when it has data and
            // is allowed.
            AppUtils.hideViews(coordinatorLayout, headerLayout, checkinContainer, advertisementLayout, notificationLayout, linearTrainerChange, contentLayout2, batchListCard, lastWODetailsCard, classesLayout, linearBasic, goalsLayout, bookingCardSecondary, allTrainerLayout, chartLayout, dailyCheckLayout, dayIcon, myActivityImg
                    , todayClassesLayout, coursesLayout, actionItemsRV, recipesLayout, chatLayout, batchInfoLayout, checkinsLayout, communityCard, linearGoldMember, categoryContainer, campaignBannerCard, appointmentCardView, articleCard, chartCard, danceCV, categoryLayout, assessmentCard, combinedStatsCard, liveCardView, transformationLayout, workshopLayout, contentLayout, eventList, bookingCard, articleLayout, announcementsLayout, ownProgramCard, ecommerceCV, challengesLayout, bannerCard, bookingLayout, footerLabel, bottomActionsLayout);
            // The SHOW_ECOMMERCE_BOARDERLESS_BANNER resource set to "1" removes padding from both
            // banner lists.
            if (getResources().getString(R.string.SHOW_ECOMMERCE_BOARDERLESS_BANNER).equalsIgnoreCase("1")) {
                advertisementLayout.setPadding(0, 0, 0, 0);
                eventList.setPadding(0, 0, 0, 0);
            }
            if (AppApplication.showTransformationBeforeTrackActivity) {
                // Swap the positions of the daily check and transformation sections
                ViewGroup parent = (ViewGroup) dailyCheckLayout.getParent();
                // Nothing moves when the checklist has no parent.
                if (parent != null) {
                    int dailyCheckIndex = parent.indexOfChild(dailyCheckLayout);
                    int transformationIndex = parent.indexOfChild(transformationLayout);

                    // Removing first shifts later indices, but the swap still works. With the
                    // checklist at 1 and transformations at 3, the checklist goes to 3 and
                    // transformations to 1; reversed positions or neighbours also come out
                    // swapped.
                    parent.removeView(dailyCheckLayout);
                    parent.addView(dailyCheckLayout, transformationIndex);

                    parent.removeView(transformationLayout);
                    parent.addView(transformationLayout, dailyCheckIndex);
                }
            }

            // Pull-to-refresh is blocked until the first reply or a matching error turns it back
            // on.
            refreshLayout.setEnabled(false);
            // Today as yyyy-MM-dd, for example "2021-10-08".
            selectedDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
            // getArguments() must not be null: without an arguments bundle this throws, and the
            // first home request is never made.
            if (getArguments().getString("challengeId") != null &&
                    !getArguments().getString("challengeId").equalsIgnoreCase("")) {
                challengeId = getArguments().getString("challengeId");
            }
            if (getArguments().getString("taskId") != null &&
                    !getArguments().getString("taskId").equalsIgnoreCase("")) {
                // The "taskId" argument is stored in ownerType and sent with check-out and step
                // logging.
                ownerType = getArguments().getString("taskId");
            }
            // The cast requires the host to be AppHomePageActitvity; isSignUpFlow decides whether
            // service-mode apps ask for a service choice.
            hasPendingSync = ((AppHomePageActitvity) getActivity()).isSignUpFlow;
            // First load, with the wait dialog.
            fetchHomePage(true);

            // Copied from AppApplication at creation time.
            chatId = AppApplication.chatId;
            // Shows the chat button when chat is on. Otherwise it is shown only when the URL
            // setting is non-empty, then tinted green with the messaging icon.
            if (AppApplication.canChat) {
                AppUtils.showViews(callLayout);
            } else {
                // Reads the same URL setting the button opens.
                if (!AppApplication.homeFloatBtnWhatsAppNoIntentUrl.equalsIgnoreCase("")) {
                    AppUtils.showViews(callLayout);
                    callFab.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
                    callFab.setImageResource(R.drawable.whatsapp_icon);
                } else {
                    AppUtils.hideViews(callLayout);
                }
            }

            // Only this package shows the contact button.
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
        // Clears the host so later tab switches cannot reach a detached activity; they throw into
        // their catch.
        super.onDetach();
        this.host = null;
    }

    /**
     * Handles failures only when the class name matches this screen's; errors for other screens
     * are ignored. It re-enables pull-to-refresh and closes the wait dialog.
     */
    @Subscribe
    public void onError(ErrorResponse response) {
        // Repository calls made with this class's name as tag produce the matching ErrorResponse.
        if (response.getClassName().equals(getClass().getName())) {
            AppLog.logError("error in home");
            refreshLayout.setEnabled(true);
            AppUtils.dismissProgress(getActivity());
        }
    }

    /**
     * Pauses the video in the current sponsored banner and marks the screen as not active for
     * category events.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Category replies that arrive from here on are dropped until the screen starts again.
        isPermissionRequested = false;

        try {
            // Each step of the chain can fail (no adapter, no view at count, no player view); any
            // failure is logged at debug level.
            if (advertisementRV.getAdapter().getItemCount() > 0) {
                // count is the banner the scroll listener last saw first, so that banner's player
                // is paused.
                PlayerView playerView = ((PlayerView) advertisementRV.getLayoutManager().findViewByPosition(count).findViewById(R.id.videoView));
                SimpleExoPlayer player = ((SimpleExoPlayer) playerView.getPlayer());
                if (playerView.getPlayer() != null) {
                    player.setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    /**
     * Handles request code 190, the activity-recognition request from onResume. Granting it turns
     * on step tracking and, when the Google account already has fitness access, starts it. Denying
     * it turns tracking off and shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            // 190 is the code onResume uses.
            case 190:

                if (grantResults.length > 0) {

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // G_FIT_IS_ON becomes true here; onResume reads it on the next visit.
                        PrefsManager.getInstance().putBoolean("G_FIT_IS_ON", true);
                        // The last signed-in account must already hold the step data permissions
                        // in fitnessClient.
                        if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getActivity()), fitnessClient)) {
                            menuText.setText("0");
                            if (homePage != null) {
                                // Shows a zero count against the target: "8000" gives "0/8000". A
                                // missing or "0" target shows plain "0".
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

                            // Without fitness access, both texts show "Enable" and the checklist
                            // is redrawn.
                            menuText.setText("Enable");
                            priceText.setText("Enable");
                            try {
                                loadDailyChecks();
                            } catch (Exception e) {
                                AppLog.logError(e.getLocalizedMessage());
                            }

                        }

                    } else {
                        // Denial stores G_FIT_IS_ON as false, so onResume stops asking.
                        PrefsManager.getInstance().putBoolean("G_FIT_IS_ON", false);
                        Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    /**
     * Refreshes data quietly once the first load is done, updates the profile image and the chat
     * badge, and restarts step tracking if it is on. On Android 10 and later that may first
     * request activity recognition, which returns here through onRequestPermissionsResult.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Category replies are accepted again from here.
        isPermissionRequested = true;
        // Drops any class booking left waiting for a subscription from before the pause.
        bookingFlag = false;
        // The thread is null until chat has loaded one, so the badge stays as it was.
        if (chatThread != null) {
            if (AppApplication.canChat) {
                showUnreadCount(chatThread);
            }
        }

        // The first resume comes before the first reply, so this runs only once data exists,
        // avoiding a double request.
        if (homePage != null)
            fetchHomePage(false);

        // An empty URL or the bare static-folder URL counts as no photo and shows the default
        // icon.
        if (!PrefsManager.getInstance().getString("USER_DP_URL", "").trim().equalsIgnoreCase("")
                && !PrefsManager.getInstance().getString("USER_DP_URL", "").trim().equalsIgnoreCase("https://www.vendor.example/static/")) {
            AppUtils.loadProfileImage(getContext(), profileImage, PrefsManager.getInstance().getString("USER_DP_URL", ""));
        } else {
            AppUtils.loadResourceImage(getContext(), profileImage, R.drawable.ic_user_color);
        }
        if (getContext().getPackageName().equalsIgnoreCase("com.example.coachapp")) {
            menuText.setTextColor(Color.parseColor("#000000"));
        }
        // G_FIT_IS_ON comes from an earlier permission result.
        if (PrefsManager.getInstance().getBoolean("G_FIT_IS_ON", false)) {
            // Activity recognition became a runtime permission in Android 10 (API 29).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACTIVITY_RECOGNITION")
                        != PackageManager.PERMISSION_GRANTED) {

                    // Code 190 brings the answer back to onRequestPermissionsResult, which
                    // continues the setup.
                    requestPermissions(activityPermissions, 190);
                    // The rest of step setup waits for the permission answer.
                    return;
                }
            }

            // Same steps as the permission-granted path: placeholder texts, then subscribeSteps
            // through checkStepPermission.
            if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getActivity()), fitnessClient)) {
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
            // Tracking off: both texts show "Enable" and the checklist is redrawn from homePage.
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
        // Paired with the unregister in onStop; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters from EventBus, clears the paging lock and stops the carousel auto-scroll.
     */
    @Override
    public void onStop() {
        super.onStop();
        isPermissionRequested = false;
        // Events posted from here on no longer reach this fragment.
        EventBus.getDefault().unregister(this);
        // A members page that answers while stopped is not delivered, so paging may ask again on return.
        isLoadingMore = false;

        // Removes the pending auto-scroll; setupSponsoredFeed posts it again on the next reply.
        if (feedAutoScrollTask != null) {
            handler.removeCallbacks(feedAutoScrollTask);
        }
    }

    /**
     * A step log event only closes the wait dialog.
     */
    @Subscribe
    public void onSuccessEvent(LogSetepDO stepDO) {
        AppUtils.dismissProgress(getContext());
    }

    /**
     * Shows live trainers horizontally, unless the app is an online-training app or the
     * SHOW_LIVE_TRAINERS resource is "0". An empty list hides the block.
     */
    @Subscribe
    public void onTrainersRecieved(List<LiveTrainerDO> list) {
        try {
            // Both conditions must pass for the block to appear.
            if (!AppApplication.isOnlineTrainingApp && !getContext().getResources().getString(R.string.SHOW_LIVE_TRAINERS).equalsIgnoreCase("0")) {
                if (list.size() > 0) {
                    LiveTrainerDO liveTrainerDO = list.get(0);
                    AppUtils.showViews(checkinsLayout);
                    // categoriesList holds the live trainers; the callback passed below does
                    // nothing.
                    categoriesList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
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

    /**
     * Sets the transformation block and the activity icons. The transformation list is shown only
     * when the server enables it, the build is not a yoga build and there are entries. The
     * activity icon follows showMyActivities, and the base package always shows it.
     */
    public final void updateTransformationView() {
        try {

            // appModeCode "10" on partner-brand apps hides both icons and the block.
            if (AppApplication.isPartnerBrandApp && AppApplication.appModeCode.equalsIgnoreCase("10")) {
                AppUtils.hideViews(dayIcon, myActivityImg, transformationLayout);
            } else {
                // This package shows the day icon in place of the transformation list.
                if (AppApplication.packageName.equalsIgnoreCase("com.example.studiotwo")) {
                    AppUtils.showViews(dayIcon);
                    AppUtils.hideViews(transformationLayout);
                } else {
                    // showBtnTransformation must be "1" and the IS_YOGA resource "0".
                    if (homePage.getShowBtnTransformation() != null && homePage.getShowBtnTransformation().equalsIgnoreCase("1") && getActivity().getResources().getString(R.string.IS_YOGA).equals("0")) {
                        // An empty image or the bare static-folder URL uses the bundled icon.
                        if (homePage.getTransformationsImage() != null && !homePage.getTransformationsImage().trim().equalsIgnoreCase("") && !homePage.getTransformationsImage().trim().equalsIgnoreCase("https://www.vendor.example/static/")) {
                            AppUtils.loadImage(getContext(), dayIcon, homePage.getTransformationsImage());
                        } else {
                            dayIcon.setImageResource(R.drawable.new_transformation_full_screen_icon);
                        }
                        AppUtils.hideViews(dayIcon);
                        // Entries show in a vertical list; none hides the block and shows its
                        // empty label.
                        if (homePage.getTransformation() != null && homePage.getTransformation().size() > 0) {

                            // Nested scrolling is off, so the page scroll view moves the list.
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
            // One package shows actionIcon in place of myActivityImg.
            if (AppApplication.showMyActivities) {
                if (AppApplication.packageName.equalsIgnoreCase("com.example.studiothree")) {
                    AppUtils.showViews(actionIcon);
                } else {
                    AppUtils.showViews(myActivityImg);
                }
            } else {
                AppUtils.hideViews(myActivityImg);
            }

            // The base package shows the activity icon whatever showMyActivities says.
            if (AppApplication.packageName.equals("com.zaldeto.arccustomerapp")) {
                AppUtils.showViews(myActivityImg);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }
    /**
     * List of workshops that setupWorkshops fills.
     */
    public RecyclerView workshopRecycler;
    public TextView articleTitle;
    /**
     * Plain fields with no reader in this class.
     */
    public String screenSource="", sessionNote="";
    public CardView shortcutCard;

    public interface HomeInteractionListener {}

    /**
     * Binds the header and the feature cards that depend on global flags. It fills permissionList,
     * shows the one-time service-choice dialog for some builds, and shows the trainer and weight
     * line. One try covers all of it, so a failure part way leaves the later cards as they were.
     */
    public final void populateHomeScreen() {

        try{

            AppUtils.showViews(headerLayout);
            // Only "1" sets the flag; any other value, or null, clears it.
            AppApplication.isOnlineSubscribed = homePage.getIsOnlineSubscribed() != null && homePage.getIsOnlineSubscribed().equals("1");

            // One package shows only the first name; the others prefix "Hi ", and with no name the
            // header says "Welcome".
            if (!PrefsManager.getInstance().getString("USER_F_NAME", "").trim().equalsIgnoreCase("")) {

                if(getActivity().getPackageName().equalsIgnoreCase("com.example.brandone"))
                greetingText.setText(PrefsManager.getInstance().getString("USER_F_NAME", "").trim());
                else
                    greetingText.setText("Hi " + PrefsManager.getInstance().getString("USER_F_NAME", "").trim());
            } else {

                // Used when no first name is stored.
                greetingText.setText("Welcome");
            }

            // Category apps with type "10" hide the assessment card; the others show it when
            // showAssessment is set.
            if (AppApplication.isCategoryBasedApp && AppApplication.appType.equalsIgnoreCase("10")) {

                AppUtils.hideViews(assessmentCard);
            } else if(AppApplication.showAssessment){

                AppUtils.showViews(assessmentCard);
                if (homePage.getAssessmentImage() != null && !homePage.getAssessmentImage().equalsIgnoreCase("") && !homePage.getAssessmentImage().equalsIgnoreCase("https://media.appserver.example/static/")) {

                    AppUtils.loadImageWithOption(getActivity(), assessmentImage, homePage.getAssessmentImage(), true);
                } else {

                    assessmentImage.setImageResource(R.drawable.image_placeholder);
                }
            } else {

                AppUtils.hideViews(assessmentCard);
            }

            // Category apps with type "10" show the service and dance cards; all other apps hide
            // them.
            if (AppApplication.isCategoryBasedApp && AppApplication.appType.equalsIgnoreCase("10")) {

                AppUtils.showViews(chartCard, danceCV);
            } else {

                AppUtils.hideViews(chartCard, danceCV);
            }

            // The category list is rebuilt from fixed id and name pairs, three for type "10" and
            // four otherwise, and shown in the category row.
            if(AppApplication.isCategoryBasedApp){

                // Cleared first, so refreshes do not pile up duplicate entries.
                categoryList.clear();
                if(AppApplication.appType != null && AppApplication.appType.equalsIgnoreCase("10")) {

                    AppUtils.showViews(categoryLayout);
                    txtCatgoryName.setText("Selected category is Dance");
                    // Ids and names are fixed here, not taken from the server.
                    CategoryListDO cldo = new CategoryListDO("122", "Dance Regular");
                    categoryList.add(cldo);
                    CategoryListDO cldo1 = new CategoryListDO("123", "Dance Personal Training");
                    categoryList.add(cldo1);
                    CategoryListDO cldo2 = new CategoryListDO("125", "Dance Workshops");
                    categoryList.add(cldo2);
                } else {

                    AppUtils.showViews(categoryLayout);
                    txtCatgoryName.setText("Selected category is Fitness");
                    CategoryListDO cldo = new CategoryListDO("120", "Fitness Regular");
                    categoryList.add(cldo);
                    CategoryListDO cldo1 = new CategoryListDO("121", "Fitness Transformation");
                    categoryList.add(cldo1);
                    CategoryListDO cldo2 = new CategoryListDO("124", "Fitness Program Personal Training");
                    categoryList.add(cldo2);
                    CategoryListDO cldo3 = new CategoryListDO("125", "Fitness Workshops");
                    categoryList.add(cldo3);
                }

                if(categoryList != null && categoryList.size() > 0) {

                    AppUtils.showViews(categoryContainer);
                    CategoryAdapter categoryAdapter = new CategoryAdapter(getContext(), categoryList, adapterMode);
                    categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    categoryRecycler.setHasFixedSize(true);
                    categoryRecycler.setNestedScrollingEnabled(false);
                    categoryRecycler.setAdapter(categoryAdapter);
                } else {

                    AppUtils.hideViews(categoryContainer);
                }
            } else {

                AppUtils.hideViews(categoryLayout);
            }

            // The refer card is shown whenever referrals are allowed. The title and description
            // change only when a referral message exists; otherwise the layout's texts remain.
            if (AppApplication.canReferFriend) {

                AppUtils.showViews(bookingCard); 
                // Without a message, the share tap sends null text.
                if (homePage.getReferMsg() != null && !homePage.getReferMsg().equalsIgnoreCase("")) {

                    if (homePage.getReferTitle() != null && !homePage.getReferTitle().equalsIgnoreCase("")) {

                        lblRefTitle.setText(homePage.getReferTitle());
                    }

                    if (homePage.getReferDesc() != null && !homePage.getReferDesc().equalsIgnoreCase("")) {

                        historyText.setText(homePage.getReferDesc());
                    }
                }
            } else {

                AppUtils.hideViews(bookingCard);
            }

            if (AppApplication.isAllowedEcommerce) {

                // A missing image or the bare static-folder URL hides the shop card.
                if (homePage.getEcommerceImg() != null && !homePage.getEcommerceImg().equalsIgnoreCase("") && !homePage.getEcommerceImg().equalsIgnoreCase("https://media.appserver.example/static/")) {

                    AppUtils.showViews(ecommerceCV);
                    AppUtils.loadImageWithOption(getContext(), ecommerceImage, homePage.getEcommerceImg(), true);
                } else {

                    AppUtils.hideViews(ecommerceCV);
                }
            } else {

                AppUtils.hideViews(ecommerceCV);
            }

            // The custom screen card follows the same rule: it is shown only with a real image
            // URL.
            if (homePage.getCustomScreenImg() != null && !homePage.getCustomScreenImg().equalsIgnoreCase("") && !homePage.getCustomScreenImg().equalsIgnoreCase("https://media.appserver.example/static/")) {

                AppUtils.showViews(bannerCard);
                AppUtils.loadImageWithOption(getContext(), customScreenImage, homePage.getCustomScreenImg(), true);
            } else {

                AppUtils.hideViews(bannerCard);
            }

            // Promo apps show the upgrade block until the user subscribes.
            if (AppApplication.isPromoApp && !AppApplication.isSubscribed) {
                AppUtils.showViews(promoLayout);
            } else {
                AppUtils.hideViews(promoLayout);
            }

            // The SHOW_GYM_LOGO_HOME_SCREEN resource set to "1" swaps the greeting for the bundled
            // logo.
            if(getContext().getResources().getString(R.string.SHOW_GYM_LOGO_HOME_SCREEN).equalsIgnoreCase("1")){

                AppUtils.hideViews(greetingText);
                AppUtils.showViews(gymLogoImage);
                gymLogoImage.setImageResource(R.drawable.gym_about_us_logo);
            }else {

                AppUtils.hideViews(gymLogoImage);
                AppUtils.showViews(greetingText);
            }

            // Ask once which kind of service the user wants
            if(!checkInPending){

                // Service-mode apps and one package ask ONLINE or OFFLINE, but only in the sign-up
                // flow; another package asks products or services.
                if(AppApplication.isServiceModeApp || AppApplication.packageName.equalsIgnoreCase("com.example.brandtwo")){

                    // hasPendingSync comes from the host's isSignUpFlow.
                    if (hasPendingSync){

                        // The answer sets the three flags, then sends an alert code;
                        // onSuccessEvent(BaseResponseDO) reads the flags to pick the screen.
                        AppUtils.showCancelableOptionDialog(getContext(), "What kind of service are you are looking for?", "", "ONLINE", "OFFLINE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Positive is ONLINE. Sending defaultValue (84) with isVisible set
                                // makes the next success open PhysiotherapyAssessmentActivity.
                                if(which==DialogInterface.BUTTON_POSITIVE){

                                    // All flags are set before the request, so the success handler
                                    // sees them.
                                    isLoaded=false;
                                    isEmpty=false;
                                    isVisible=true;
                                    checkInPending=true;
                                    // Sends 84, the value of defaultValue.
                                    sendServiceAlert(HomeFragment.this, defaultValue);
                                    dialog.dismiss();
                                }else{

                                    // OFFLINE sends offlineRequestCode (191) with every flag
                                    // false, so the success handler just reloads home.
                                    isLoaded=false;
                                    isEmpty=false;
                                    isVisible=false;
                                    checkInPending=true;
                                    // Sends 191, the value of offlineRequestCode.
                                    sendServiceAlert(HomeFragment.this, offlineRequestCode);
                                    dialog.dismiss();
                                }
                            }
                        },true,false);
                    }
                }else if(AppApplication.packageName.equalsIgnoreCase("com.example.brandthree")){

                    // Products or services: each answer sets a different flag and sends its own
                    // code.
                    AppUtils.showCancelableOptionDialog(getContext(),"What kind of service are you are looking for?", "", "Fitness Products", "Fitness Services", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Products: isEmpty plus minValue (469) makes the next success open
                            // StoreListingActivity.
                            if (which == DialogInterface.BUTTON_POSITIVE) {

                                isEmpty=true;
                                isLoaded=false;
                                isVisible=false;
                                checkInPending=true;
                                // Sends 469, the value of minValue.
                                sendServiceAlert(HomeFragment.this, minValue);
                                dialog.dismiss();
                            } else {

                                // Services: isLoaded plus scrollThreshold (470) makes the next
                                // success open FCMembershipsActivity.
                                isEmpty=false;
                                isLoaded=true;
                                isVisible=false;
                                checkInPending=true;
                                // Sends 470, the value of scrollThreshold.
                                sendServiceAlert(HomeFragment.this, scrollThreshold);
                                dialog.dismiss();
                            }
                        }
                    }, true, false);
                }
            }

            // The appointment card needs showAppointment and is never shown in the base package.
            if (AppApplication.showAppointment && !AppApplication.packageName.equalsIgnoreCase("com.zaldeto.arccustomerapp")) {

                AppUtils.showViews(liveCardView);
            } else {

                AppUtils.hideViews(liveCardView);
            }

            // The own-program card needs the SHOW_OWN_PROGRAM resource at "1" and the IS_HERBALIFE
            // resource at "0".
            if (getContext().getResources().getString(R.string.SHOW_OWN_PROGRAM).equalsIgnoreCase("1")) {

                if(getContext().getResources().getString(R.string.IS_HERBALIFE).equalsIgnoreCase("0")){

                    AppUtils.showViews(ownProgramCard);
                }else{

                    AppUtils.hideViews(ownProgramCard);
                }
            } else {

                AppUtils.hideViews(ownProgramCard);
            }

            // The weight-log days decide the footer label; an empty string leaves the label as it
            // was.
            if (homePage.getShowWeightLog() != null && !homePage.getShowWeightLog().equalsIgnoreCase("")) {

                try {

                    // The split does not trim, so "MONDAY,THURSDAY" works and "MONDAY, THURSDAY"
                    // leaves " THURSDAY", which never matches.
                    permissionList = Arrays.asList(homePage.getShowWeightLog().split("\\,"));
                    // The label shows only on the listed weekdays.
                    if(isTodayWorkingDay()){

                        AppUtils.showViews(footerLabel);
                    }else{

                        AppUtils.hideViews(footerLabel);
                    }
                } catch (Exception e) {

                    AppLog.logError(e.getLocalizedMessage());
                }
            }

            // The reward-points line is shown only when points exist.
            if (homePage.getTrainerRewardPoints() != null && !homePage.getTrainerRewardPoints().equalsIgnoreCase("")) {

                AppUtils.showViews(actionLayout);
                promoText.setText(homePage.getTrainerRewardPoints());
            } else {

                AppUtils.hideViews(actionLayout);
            }

            // With the trainer name enabled, the weight loss, the latest weight and the trainer
            // name each show when present. The row around them shows when any one of them is
            // visible.
            if(AppApplication.showTrainerNameInHomePage){

                if (homePage.getWeightDeviation() != null && !homePage.getWeightDeviation().equalsIgnoreCase("")) {

                    AppUtils.showViews(weightDeviationText);
                    // "3.5" becomes "Weight loss : 3.5 Kg".
                    weightDeviationText.setText("Weight loss : " + homePage.getWeightDeviation() + " Kg");
                } else {

                    AppUtils.hideViews(weightDeviationText);
                }

                if (homePage.getCurrentWeightDate() != null && !homePage.getCurrentWeightDate().equalsIgnoreCase("")) {

                    if (homePage.getCurrentWeightInKG() != null && !homePage.getCurrentWeightInKG().equalsIgnoreCase("")) {

                        AppUtils.showViews(currentWeight);
                        // Converts the date from yyyy-MM-dd to dd/MM/yyyy, so "2021-10-08" becomes
                        // "08/10/2021".
                        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat fmtOut = new SimpleDateFormat("dd/MM/yyyy");
                        Date date = null;
                        try {

                            // If parsing fails, date stays null and format below throws; the outer
                            // catch then skips the trainer name and the row check.
                            date = fmt.parse(homePage.getCurrentWeightDate());
                        } catch (ParseException ex) {

                            ex.printStackTrace();
                        }

                        // Formats with the dd/MM/yyyy pattern.
                        String newDate = fmtOut.format(date);
                        currentWeight.setText("Last updated weight : ( " + newDate + " ) " + homePage.getCurrentWeightInKG() + " Kg");
                    } else {
                        AppUtils.hideViews(currentWeight);
                    }
                } else {

                    AppUtils.hideViews(currentWeight);
                }

                if (homePage.getTrainerName() != null && !homePage.getTrainerName().equalsIgnoreCase("")) {

                    AppUtils.showViews(articleTitle, lblTrainer);
                    articleTitle.setText(homePage.getTrainerName());
                } else {

                    AppUtils.hideViews(articleTitle, lblTrainer);
                }

                // The row is shown when any of the three lines is visible.
                if (weightDeviationText.getVisibility() == View.VISIBLE || currentWeight.getVisibility() == View.VISIBLE || articleTitle.getVisibility() == View.VISIBLE) {

                    AppUtils.showViews(bottomActionsLayout);
                } else {

                    AppUtils.hideViews(bottomActionsLayout);
                }
            }
        } catch(Exception e){

            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Lists live sessions horizontally. A tap stores the session parameters for onQualitySelected
     * and opens a confirmation: a purchase prompt when trainer chat is on and joining needs a
     * purchase, otherwise a join prompt.
     */
    public final void setupLiveSessions() {

        try {

            // No sessions hides the block.
            if (homePage.getLiveSessions() != null && homePage.getLiveSessions().size() > 0) {

                AppUtils.showViews(contentLayout2);
                liveSessionRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                liveSessionRV.setAdapter(
                        new LiveSessionAdapter(getActivity(),
                                homePage.getLiveSessions(),
                                true,
                                adapterMode,
                                new LiveSessionAdapter.SessionActionListener() {
                                    @Override
                                    public void onSessionAction(String action,
                                                                String bookingId,
                                                                String classPlanId,
                                                                String className,
                                                                String centerId,
                                                                String title,
                                                                String image,
                                                                String startTime,
                                                                String trainerMessage) {

                                        // The fields are written before any dialog, so whatever
                                        // onQualitySelected launches comes from the most recently
                                        // tapped session.
                                        filterClass = classPlanId;
                                        filterStatus = action;
                                        offerValue = bookingId;
                                        bookingValue = centerId;
                                        filterType = title;
                                        historyValue = image;
                                        jitsiDomain = startTime;

                                        // With trainer chat on, joinWithoutPurchase decides
                                        // between the join prompt and the purchase prompt.
                                        if (AppApplication.canChatTrainer) {

                                            // joinWithoutPurchase true shows the same join prompt
                                            // as the else branch.
                                            if(AppApplication.joinWithoutPurchase) {

                                                AppUtils.showConfirmDialog(getActivity(), "Are you sure about joining this live session?", "Alert", "Yes", "No", new ActionDialogClickListener(HomeFragment.this, trainerMessage, className));
                                            } else{

                                                // An empty trainer message makes the prompt say
                                                // "program."; any other text makes it say
                                                // "session.".
                                                String ans=trainerMessage.equalsIgnoreCase("") ? "program." : "session.";
                                                AppUtils.showConfirmDialog(getActivity(), "Browse and buy a new subscription to join our "+ans, "Alert", "Ok", "Cancel", new MembershipDialogClickListener(new MembershipHolder(HomeFragment.this)));
                                            }
                                        } else {

                                            // The listener receives the trainer message and class
                                            // name for the next step.
                                            AppUtils.showConfirmDialog(getActivity(), "Are you sure about joining this live session?", "Alert", "Yes", "No", new ActionDialogClickListener(HomeFragment.this, trainerMessage, className));
                                        }
                                        // Nothing else runs after a dialog opens.
                                        return;
                                    }
                                })
                );

                // The SHOW_RECYCLERVIEW_SCROLLBAR resource set to "1" keeps the scrollbar always
                // visible.
                if(getActivity().getResources().getString(R.string.SHOW_RECYCLERVIEW_SCROLLBAR).equalsIgnoreCase("1")) {

                    liveSessionRV.setScrollbarFadingEnabled(false);
                    liveSessionRV.setScrollBarFadeDuration(0);
                }
            } else {

                AppUtils.hideViews(contentLayout2);
            }
        } catch (Exception e) {

            AppLog.logError(e.getLocalizedMessage());
        }
    }
    /**
     * Cancels every weight-log and body-measurement reminder counted in prefs, then clears their
     * flags and counts. A count of 0 or less skips that kind.
     */
    public void cancelReminders(){

        // Both tags are cancelled in full, whatever the count says, since cancelAllWorkByTag takes
        // every request with the tag.
        try {

            // A count of 0 means none were scheduled through scheduleReminders.
            if ( PrefsManager.getInstance().getInt("NO_OF_LOG_WEIGHT_REMINDER", 0)>0) {

                // Cancels the tagged reminder work (scheduleReminders, WeightListsActivity).
                WorkManager.getInstance(getContext()).cancelAllWorkByTag("LOG_WEIGHT_REMINDER");

                // Clearing the flag and count marks the group as off; checkReminderFlags sets the
                // flag back right after.
                PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", false);
                 PrefsManager.getInstance().putInt("NO_OF_LOG_WEIGHT_REMINDER", 0);
            }

            // Body-measurement work is cancelled by its own tag.
            if ( PrefsManager.getInstance().getInt("NO_OF_BODY_MEASUREMENT_REMINDER", 0)>0) {

                WorkManager.getInstance(getContext()).cancelAllWorkByTag("BODY_MEASUREMENT_REMINDER");

                PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", false);
                 PrefsManager.getInstance().putInt("NO_OF_BODY_MEASUREMENT_REMINDER", 0);
            }
        } catch (Exception e){

            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows workshops horizontally. They are hidden for category apps with type "10", for the base
     * package, when workshops are off, and when there are none. Unlike courses, an empty list
     * hides the whole block.
     */
    public final void setupWorkshops() {

        try {

            // Same exclusions as classes and courses, except the category test replaces the
            // partner-brand test.
            if ((AppApplication.isCategoryBasedApp && AppApplication.appType.equalsIgnoreCase("10")) || AppApplication.packageName.equalsIgnoreCase("com.zaldeto.arccustomerapp")){

                AppUtils.hideViews(workshopLayout);
            } else if(AppApplication.showWorkshop){

                AppUtils.showViews(workshopLayout);
                // The list goes into workshopRecycler (R.id.workshopRecycler), not into
                // workshopRV.
                if (homePage.getWorkshop() != null && homePage.getWorkshop().size() > 0) {

                    AppUtils.hideViews(lblNoWorkshop);
                    AppUtils.showViews(workshopRecycler);
                    workshopRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                    ArrayList<CourseList> courseList = new ArrayList<>();
                    courseList.addAll(homePage.getWorkshop());
                    // The fifth argument is "1" here, where the course lists pass "0".
                    CourseListAdapter courseListAdapter = new CourseListAdapter(getActivity(), courseList, "0", adapterMode, "1", true);
                    workshopRecycler.setAdapter(courseListAdapter);
                } else {

                    // An empty list hides the whole block, even though its no-workshop label
                    // exists.
                    AppUtils.hideViews(workshopLayout);
                }
            } else {

                AppUtils.hideViews(workshopLayout);
            }
        } catch (Exception e) {

            AppLog.logError(e.getLocalizedMessage());
        }
    }
    public TextView articleText;
    public TextView emptyMessage;
    public CardView headerCard;
    public TextView infoText;
    /**
     * Plain fields with no reader in this class.
     */
    public boolean actionPending = false;
    /**
     * Set by the ONLINE choice and cleared by the success handler when it opens the assessment
     * screen.
     */
    public boolean isVisible = false;
    public String serviceName = "";

    /**
     * Despite its name, this cancels an attended class. The result arrives in
     * onAttendedClassCancelled; slotId receives a yyyy-MM-dd date from every caller.
     */
    public void bookClass(String classId, String slotId) {
        try {
            AppUtils.showWaitDialog(getActivity());
            ClassesBO classesBO = new ClassesBO(getActivity());
            classesBO.listener = this;
            // This fragment was set as listener above, so the reply comes back here.
            classesBO.cancelAttendedClass(classId, slotId, AppUtils.getCurrentTimestamp());
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Starts the side requests after a home reply: live trainers and traffic for gym apps, then
     * membership categories when service banners or the top service image are on. It also copies
     * the preset plan value into planValue, which the category request sends.
     */
    public final void loadHomeData() {
        // Online-training and branded apps skip both the trainer and traffic requests.
        if (!AppApplication.isOnlineTrainingApp && !AppApplication.isBrandedApp) {
            HomeRepository homeRepository = new HomeRepository(getActivity());
            HomeInterface homeInterface = HomeRepository.homeApi;
            String authToken = AppConstants.apiKey;
            PrefsManager prefsManager = PrefsManager.getInstance();
            // The trainer reply goes to LiveTrainerCallback; onTrainersRecieved receives the list.
            homeInterface.getLiveTrainers(authToken, "application/x-www-form-urlencoded", prefsManager.getString("USER_ID", "0"))
                    .enqueue(new LiveTrainerCallback(homeRepository));
            try {
                // Traffic is fetched when allowed, except for one package unless
                // allowTrafficAnyApp is set.
                if (AppApplication.allowTraffic && (!AppApplication.packageName.equalsIgnoreCase("com.ydl.h3activefitness") || AppApplication.allowTrafficAnyApp)) {
                    FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getActivity(), this.getClass().getName());
                    String userId = PrefsManager.getInstance().getString("USER_ID", "0");
                    FitnessCenterRepository.service.getTraffic(AppConstants.apiKey, "application/x-www-form-urlencoded", userId)
                            .enqueue(new TrafficCallback(fitnessCenterRepository));
                } else {
                    // Without traffic, the traffic-related classesLayout is hidden.
                    AppUtils.hideViews(classesLayout);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }
        // Sets planValue from the preset before the category request below sends it.
        if (AppApplication.usePresetPlan) {
            if (AppApplication.presetPlanValue != null && !AppApplication.presetPlanValue.equalsIgnoreCase(""))
                planValue = AppApplication.presetPlanValue;
        }
        // Shows a wait dialog; the category handler closes it.
        if (AppApplication.showServiceBanners || AppApplication.showServiceImageOnTop) {
            AppUtils.showWaitDialog(getContext());
            FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getContext());
            fitnessCenterRepository.listener = this;
            // Sends the trainer id and planValue; with this fragment as listener.
            fitnessCenterRepository.getFCMemberShipsCategory(AppApplication.otTrainerId, planValue);
        } else {
            AppUtils.hideViews(categoryContainer, bookingLayout);
        }
    }

    /**
     * A created subscription arrives here. If a free class booking started it, attendance is
     * booked for that batch and date; otherwise the subscription summary opens. The flag is
     * cleared either way.
     */
    @Subscribe
    public void subscriptionAdded(AddSubscriptionDO asdo) {
        try {

            AppUtils.dismissProgress(getContext());
            // Set by the booking-change callback in loadClasses; cleared by plan taps and
            // onResume.
            if (bookingFlag) {
                // Passes the batch id as the class id and the stored date as the second argument.
                requestClassBooking(filterBatchId, categoryId);
            } else {
                // The summary gets the plan id and name kept from the plan tap, the new
                // subscription id and the trainer.
                Intent intent = new Intent(getContext(), SubscriptionSummaryActivity.class);
                intent.putExtra("membershipPlanId", membershipPlanId);
                intent.putExtra("navBarTitle", filterCategory);
                intent.putExtra("subscriptionId", asdo.getSubscriptionId());
                intent.putExtra("trainerId", AppApplication.otTrainerId);
                startActivity(intent);
            }
            // Reset so the next subscription opens its summary by default.
            bookingFlag = false;
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public void observeUserProfile() {
        // One-time read of the signed-in user's document; the result goes to ChatDocumentCheckListener.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Objects.requireNonNull(uid);
        // The read goes to the users collection under the signed-in user's uid.
        FirebaseFirestore.getInstance().collection("users").document(uid).get()
                .addOnCompleteListener(new ChatDocumentCheckListener(this));
    }

    /**
     * Shows the centre's phone number in a list dialog. It reads the cached centre info, so
     * AppApplication.fcInfo must be set first.
     */
    public final void showContactDialog() {
        // Cleared first, so a later centre-info event does not open the dialog a second time.
        contactLookupPending = false;
        ArrayList<String> list = new ArrayList<>();
        // The list holds only the centre's mobile number.
        list.add(AppApplication.fcInfo.getFitnessCenterMobile());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Contact No");

        String[] contactNumbers = list.toArray(new String[list.size()]);
        // The listener receives the contact button's id and the numbers array.
        builder.setItems(contactNumbers, new SupportContactDialogListener(this, R.id.callFAB, contactNumbers));
        builder.show();
    }

    /**
     * Traffic reply from EventBus: it is stored for the traffic card tap, then drawn. Drawing
     * errors are caught and logged here.
     */
    @Subscribe
    public void trafficReceived(FCTrafficDO fctdo) {
        try {
            // Stored before drawing, so the card tap works even if drawing fails part way.
            trafficData = fctdo;
            showTrafficData();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Requests a page of members for the given search text. Page 1 clears the list and opens the
     * wait dialog; later pages show the footer spinner. Any earlier request held in
     * CommunityApi.friendListCall is cancelled first.
     */
    public final void loadClientsPage(int pageNumber, String category) {
        CommunityApi communityApi = new CommunityApi(getContext());
        try {
            // The static call field is cancelled and cleared first.
            if (CommunityApi.friendListCall != null) {
                CommunityApi.friendListCall.cancel();
                CommunityApi.friendListCall = null;
            }
            // Page 1 starts a new list, so the old rows are cleared.
            if (pageNumber == 1) {
                AppUtils.showWaitDialog(getContext());
                clientList.clear();
                clientAdapter.notifyDataSetChanged();
                communityApi.loadFriends(pageNumber, category, "1");
            } else {
                // Next pages keep the rows and show only the small loader at the bottom.
                loadingView.setVisibility(View.VISIBLE);
                communityApi.loadFriends(pageNumber, category, "1");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Asks the chat SDK for the user with this entity id, then fetches it from the local database
     * and observes the result on the main thread; both consumers receive markAsRead.
     */
    public final void loadChatUser(String chatUserEntityId, boolean markAsRead) {
        ChatSDK.core().getUserNowForEntityID(chatUserEntityId);
        // observeOn(RX.main()) delivers the result on the main thread, where the consumers can
        // touch views.
        ChatSDK.db()
                .fetchUserWithEntityIDAsync(chatUserEntityId)
                .observeOn(RX.main())
                .subscribe(new ChatThreadConsumer(this, markAsRead), new ChatStartErrorConsumer(this, markAsRead));
    }

    /**
     * Starts step tracking only if the signed-in account already has the fitness permissions.
     */
    public final void checkStepPermission() {
        boolean isGrantedPermission = GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getActivity()), fitnessClient);
        if (isGrantedPermission)
            subscribeSteps();
    }

    /**
     * Reads yesterday's step count and logs it. Despite its name, no picker is shown. On 9 Oct
     * 2021 the logged date is "08/10/2021".
     */
    public final void showDatePicker() {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Moves one day back from today.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            AppUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            String dateDisplay = AppUtils.formatDate(calendar.getTime(), "dd/MM/yyyy");
            // The callback fires with a count string; an empty result sends nothing.
            StepCounter stepCounter = new StepCounter(getActivity(), "", "", new StepCounter.StepCountCallback() {
                @Override
                public void onResult(String stepCount) {
                    if (stepCount != null && !stepCount.equalsIgnoreCase("")) {
                        HomeRepository homeRepository = new HomeRepository(getContext());
                        // Sends yesterday's date with the challenge id and ownerType.
                        homeRepository.loadStepCount(dateDisplay, AppUtils.getCurrentTimestamp(), stepCount, challengeId, ownerType);
                    }
                }
            });
            stepCounter.fetchStepData();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Subscribes to cumulative step recording for the signed-in account, then reads today's step
     * total.
     */
    public void subscribeSteps() {
        // getActivity() is used for both clients, so the fragment must still be attached.
        Fitness.getRecordingClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity()))
                .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Subscribed: read the daily step total.
                            Task<DataSet> dailyTotalTask = Fitness.getHistoryClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity()))
                                    .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA);
                            // The listeners run on the main thread, so they can update views.
                            Executor mainExecutor = TaskExecutors.MAIN_THREAD;
                            dailyTotalTask.addOnSuccessListener(mainExecutor, new StepCountSuccessListener(HomeFragment.this));
                            dailyTotalTask.addOnFailureListener(mainExecutor, new StepCountFailureListener(HomeFragment.this));
                        } else {
                            // A failed subscription is only logged and no total is read.
                            Log.w("StepCounter", "There was a problem subscribing.", task.getException());
                        }
                    }
                });
    }

    /**
     * Logs into the chat SDK with credentials derived from the stored mobile number and user id.
     * markAsRead decides whether the wait dialog shows and is passed on to both consumers.
     */
    public final void authenticateChat(boolean markAsRead) {
        try {
            // Only calls from the chat button pass true here.
            if (markAsRead) {
                AppUtils.showWaitDialog(getActivity());
            }
            // The login name is built from the stored mobile number.
            String username = PrefsManager.getInstance().getString("USER_MOBILE", "") + "c@chat.example";
            String password = "<CHAT_PASSWORD_PREFIX>" + PrefsManager.getInstance().getString("USER_ID", "");
            // The success consumer receives markAsRead; the error consumer also receives the same
            // credentials.
            ChatSDK.auth()
                    .authenticate(AccountDetails.username(username, password))
                    .subscribe(new ChatLoginAction(this, markAsRead), new ChatRetryErrorConsumer(this, markAsRead, username, password));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Runs for any BaseResponseDO posted while registered. One pending service choice opens its
     * screen and clears its flag, checked in the order isVisible, isEmpty, isLoaded; with no flag
     * set, the home page reloads.
     */
    @Subscribe
    public void onSuccessEvent(BaseResponseDO brdo) {
        try {
            AppUtils.dismissProgress(getActivity());
            // ONLINE was chosen.
            if (isVisible) {
                isVisible = false;
                startActivity(new Intent(getActivity(), PhysiotherapyAssessmentActivity.class));
            } else if (isEmpty) {
                // Products were chosen.
                isEmpty = false;
                startActivity(new Intent(getActivity(), StoreListingActivity.class));
            } else if (isLoaded) {
                // Services were chosen: the plans open from "Settings", with no category.
                isLoaded = false;
                Intent intent = new Intent(getActivity(), FCMembershipsActivity.class);
                intent.putExtra("trainerId", AppApplication.otTrainerId);
                intent.putExtra("categoryId", "");
                intent.putExtra("from", "Settings");
                startActivity(intent);
            } else
                fetchHomePage(true);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * A member page arrives. It releases the paging lock and hides the loaders. An empty first
     * page shows "No members found"; an empty later page changes nothing. A non-empty page updates
     * the total, appends the rows and expands the sheet.
     */
    @Subscribe
    public void onSuccessEvent(GymClientListDO gcldo) {
        // Released first, so the scroll listener can ask again even if this method fails.
        isLoadingMore = false;
        AppUtils.dismissProgress(getContext());
        AppUtils.hideViews(loadingView);
        try {
            articleText.setText("Gold UMS Member");
            // Only an empty first page shows the empty message.
            if (gcldo.getAllClients().size() == 0) {
                // An empty later page just means the list has ended.
                if (pageNumber == 1) {
                    AppUtils.showViews(emptyMessage);
                    emptyMessage.setText("No members found.");
                    AppUtils.hideViews(chartList);
                }
            } else {
                AppUtils.hideViews(emptyMessage);
                AppUtils.showViews(chartList, inputSearchClientTil, searchEdit);
                // The total sets the paging limit. A non-number throws here, before any rows are
                // added.
                clientTotalCount = Integer.parseInt(gcldo.getTotalClients());
                for (int i = 0; i < gcldo.getAllClients().size(); i++) {
                    clientList.add(gcldo.getAllClients().get(i));
                }
                clientAdapter.notifyDataSetChanged();
                // The sheet expands on every non-empty page, including later ones.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // A new empty callback is added on every page.
                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }
                });
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Membership categories arrive here. They are ignored when a preset plan is used, when neither
     * display mode is on, or while the screen is not active. Service banners take precedence over
     * the top image: categories go into the vertical or horizontal list, or else into a two-column
     * grid.
     */
    @Subscribe
    public void onSuccessEvent(List<SubscriptionCategoryDO> categoryDOS) {
        AppUtils.dismissProgress(getContext());
        // Preset-plan builds ignore the reply, apart from closing the dialog.
        if (!AppApplication.usePresetPlan) {
            if (AppApplication.showServiceBanners || AppApplication.showServiceImageOnTop) {
                // isPermissionRequested is false between onPause and onResume, so a late reply is
                // dropped here.
                if (isPermissionRequested) {
                    try {
                        if (categoryDOS.size() > 0) {
                            SubscriptionCategoryDO firstCategory = categoryDOS.get(0);
                        }
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
                try {
                    // An empty reply hides both the list and the grid.
                    if (categoryDOS.size() > 0) {
                        AppUtils.showViews(categoryContainer);
                        // Service banners hide the top image block and fill categoryRecycler.
                        if (AppApplication.showServiceBanners) {
                            AppUtils.hideViews(bookingLayout);
                            AppUtils.showViews(categoryContainer);
                            boolean isHorizontal = false;
                            if (getActivity().getResources().getString(R.string.SHOW_PLAN_ON_HORIZONTAL).equalsIgnoreCase("1")) {
                                categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                isHorizontal = true;
                            } else
                                categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

                            MembershipCategoryAdapter adapter = new MembershipCategoryAdapter(getContext(), categoryDOS, isHorizontal, adapterMode);
                            categoryRecycler.setHasFixedSize(true);
                            categoryRecycler.setNestedScrollingEnabled(false);
                            categoryRecycler.setAdapter(adapter);
                        } else if (AppApplication.showServiceImageOnTop) {
                            // The top image shows categories as a two-column grid in bookingLayout
                            // in place of the list.
                            AppUtils.hideViews(categoryContainer);
                            AppUtils.showViews(bookingLayout);
                            // Two columns are hard-coded.
                            gridRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
                            TopCategoryAdapter adapter = new TopCategoryAdapter(getContext(), categoryDOS);
                            gridRecycler.setHasFixedSize(true);
                            gridRecycler.setNestedScrollingEnabled(false);
                            gridRecycler.setAdapter(adapter);
                        } else
                            AppUtils.hideViews(categoryContainer, bookingLayout);
                    } else
                        AppUtils.hideViews(categoryContainer, bookingLayout);

                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
            } else
                AppUtils.hideViews(categoryContainer);

        }
    }

    /**
     * Caches the centre info for everyone who uses AppApplication.fcInfo, then opens the contact
     * dialog if the contact button was waiting for it.
     */
    @Subscribe
    public void onSuccessEvent(FCInfoDO info) {
        AppUtils.dismissProgress(getActivity());
        AppApplication.fcInfo = info;
        // Only set by the contact button's fetch path.
        if (contactLookupPending) {
            showContactDialog();
        }
    }

    /**
     * The course and class callbacks from here to the end are empty: this screen does not use
     * them.
     */
    @Override
    public void onCourseListLoaded(CourseListDO cldo) {
    }

    @Override
    public void onAttendanceAdded(BaseResponseDO brdo) {
    }

    @Override
    public void onCourseDetailsLoaded(CourseDetailsDO cddo) {
    }

    @Override
    public void onClassCancelled(CancelClassesDO ccdo) {
    }

    @Override
    public void onExamResultLoaded(CustomerExamResultDO cerdo) {
    }

    @Override
    public void onExamQuestionsLoaded(CourseExamQuestionsListDO ceqldo) {
    }

    @Override
    public void onPaymentStatusLoaded(PaymentStatusDO psdo) {
    }

    @Override
    public void onProgramListLoaded(ProgramListDO pldo) {
    }

    @Override
    public void onCourseLessonsLoaded(CourseLessionsDO cldo) {
    }

    @Override
    public void onCourseResultsLoaded(CourseResultsListDO crldo) {
    }

    @Override
    public void onBuyCourseLoaded(BuyCourseDO bcdo) {
    }

    @Override
    public void onClassListLoaded(ClassListDO cldo) {
    }
}
