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
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.ClientListAdapter2;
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

/**
 * Home dashboard screen. It is its own click and refresh listener and also receives callbacks from
 * the batch slot sheet, fitness centre, chat, video quality, classes and course sources.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BatchSlotSheet.BatchSelectListener,
        FitnessCenterRepository.FitnessCenterListener, ChatBO.ChatUpdateListener, VideoQualitySheet.VideoQualityListener, ClassesBO.ClassesListener, CourseRepository.CourseListener {

    public interface HomeActions {
    }

    /**
     * Static, so the list is shared by every instance of this fragment.
     */
    public static List<String> permissionList;
    /**
     * Static, so the flag is shared across instances and outlives any single fragment.
     */
    public static boolean isPermissionRequested;

    // UI components
    public RelativeLayout homeGrid;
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
    public RecyclerView classesList2;
    public TextView checkInsCount2Text;
    public LinearLayout goldLayout2;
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
    public cc.cloudist.acplibrary.d progressDialog;
    public ImageView infoIcon;
    public RecyclerView advertisementRV;
    public TextView categoryTitle;
    public PendingIntent pendingIntent;
    public boolean isLoaded;
    public CardView danceCV;
    public RecyclerView dayList;
    public SpinKitView loadingView;
    public ImageView danceImg;
    public LinearLayout infoContainer;
    public BottomSheetBehavior bottomSheetBehavior;
    public Runnable runnable;
    public CardView campaignBannerCard;
    public RecyclerView eventList2;
    public Intent launchIntent;
    public ImageView offerImage2;
    public ArrayList<GymClientListDO.AllClient> clientList;
    public sdk.chat.core.dao.Thread chatThread;
    public TextView menu2Title;
    public LinearLayoutManager clientLayoutManager;
    public int adapterMode;
    public CardView timeCV;
    public LinearLayout dailyCheckLayout;
    public ClientListAdapter2 clientAdapter;
    public LinearLayout campaignPointsLayout;
    public TextView lblViewMore;
    public int clientTotalCount;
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
    public boolean bookingFlag = false;
    public String ownerType = "";
    public String filterCategory = "";
    public boolean isEmpty = false;
    public boolean checkInPending = false;
    public boolean bookingVal = false;
    public boolean contactLookupPending = false;
    public int scrollThreshold = 470;
    public int secondaryThreshold = 469;
    public int defaultValue = 84;
    public int offlineRequestCode = 191;
    public int count = 0;
    public int dailyCheckModeCount = 0;
    public String membershipPlanId = "";
    public String titleValue = "";
    public String offerValue = "";
    public String selectedDate = "";
    public String planValue = "";
    public String bookingValue = "";
    public String historyValue = "";
    public String categoryName = "";
    public String categoryId = "";
    public String bookMyDateVal = "";
    public String challengeId = "";
    public String offerClientStatus = "";
    public ArrayList<CategoryListDO> categoryList = new ArrayList<>();
    public String filterClass = "";
    public String filterStatus = "";
    /**
     * Paging starts at page 1.
     */
    public int pageNumber = 1;
    public String checkInValue = "";
    public String planMode = "";
    /**
     * Handler() binds to the looper of the thread that creates the fragment. The fragment must
     * therefore be constructed on a thread that has a looper, normally the main thread.
     */
    public Handler handler = new Handler();
    // Fit option
    public FitnessOptions fitnessClient;
    public boolean hasPendingSync;

    /**
     * Builds the fitness data request once per fragment instance, covering cumulative step count
     * and two further data types. No sync is pending at creation.
     */
    public HomeFragment() {
        FitnessOptions.Builder builder = FitnessOptions.builder();
        builder.addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE);
        builder.addDataType(DataType.e);
        builder.addDataType(DataType.r2);
        fitnessClient = builder.build();
        hasPendingSync = false;
    }

    /**
     * Static, so it can be called for any fragment instance. The fragment must be attached, since
     * its context backs both the wait dialog and the repository.
     */
    public static void sendServiceAlert(HomeFragment fragment, int alertType) {
        try {
            AppUtils.showWaitDialog(fragment.getContext());
            HomeRepository repository = new HomeRepository(fragment.getContext());
            PrefsManager preferences = PrefsManager.getInstance();
            // Falls back to the user id "0" when none has been saved.
            String userId = preferences.getString("USER_ID", "0");
            HomeInterface homeInterface = HomeRepository.homeInterface;
            String authToken = AppConstants.apiKey;
            // The body is sent form-encoded, and the reply is handled asynchronously by
            // ServiceAlertCallback.
            homeInterface.serviceAlert(authToken, "application/x-www-form-urlencoded", userId, alertType)
                    .enqueue(new ServiceAlertCallback(repository));
        } catch (Exception error) {
            // A failure while building or sending the request is only logged, and the caller gets
            // no error.
            AppLog.logError(error.getLocalizedMessage());
        }
    }

    /**
     * Shows the blocking wait dialog only when isLoading is true. It then asks the repository for
     * the home page filtered by categoryName as of the current time.
     */
    public final void fetchHomePage(boolean isLoading) {
        if (isLoading)
            AppUtils.showWaitDialog(getActivity());

        String minDate = AppUtils.formatTime("1633679080040","hh:mm aa");
        String maxDate = AppUtils.formatTimestamp("1633679080040","dd/MM/yyyy");

        new HomeRepository(getActivity(), this.getClass().getName()).loadHomePage(this.categoryName, AppUtils.getCurrentTimestamp());
    }

    /**
     * Posts a single update one second later, and only while the check-in time is visible.
     */
    public final void scheduleUiRefresh() {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDate = dateFormat.format(calendar.getTime());
            String lastUpdateDate = dateFormat.format(AppApplication.lastUpdate);

            // Refresh the shown duration once a second while it is visible
            if(checkInTime.getVisibility() == View.VISIBLE)
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // getActivity() returns null once the fragment is detached. The
                            // exception that follows is caught below, so a late tick does not
                            // crash.
                            getActivity().runOnUiThread(
                                    new DurationTextRunnable(this));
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
     * Call only after every view here is bound, because any unbound view throws a
     * NullPointerException. Every tap on these views is delivered to this fragment's onClick.
     */
    public final void setClickListeners() {

        // Pull-to-refresh is delivered to onRefresh on this fragment.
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
        // The method-reference form reaches the same onClick as passing this.
        statusLabel.setOnClickListener(this::onClick);
        coursesSMBtn.setOnClickListener(this::onClick);
        meterLabel.setOnClickListener(this::onClick);
        classesSMBtn.setOnClickListener(this::onClick);
        classTitleText.setOnClickListener(this::onClick);
        challengesSMBtn.setOnClickListener(this::onClick);
        assessmentCard.setOnClickListener(this::onClick);
    }

    /**
     * Requires trafficData to be set and the views bound before it is called. It hides the classes
     * section and fills the occupancy card with counts, a colour band and the meter graph.
     */
    public final void showTrafficData() {
        AppUtils.hideViews(classesLayout);
        maleCount.setText(trafficData.getTotalMaleCheckins());
        femaleCount.setText(trafficData.getTotalFemaleCheckins());

        // A missing or empty count of other check-ins shows as "0" instead of a blank label.
        if (trafficData.getTotalOtherCheckins() != null &&
                !trafficData.getTotalOtherCheckins().equalsIgnoreCase(""))
            otherCount.setText(trafficData.getTotalOtherCheckins());
        else otherCount.setText("0");

        trafficDetails.setText("*" + trafficData.getTotalCheckins() + " people are working out now");

        // Without a timestamp to format, the unformatted current time from the same data is shown
        // instead.
        if (trafficData.getTimeStamp() != null &&
                !trafficData.getTimeStamp().equalsIgnoreCase(""))
            timestampText.setText(AppUtils.formatTime(trafficData.getTimeStamp(),"hh:mm aa"));
        else
            timestampText.setText(trafficData.getTimeNow());

        // The percent string must parse as a float. Null or non-numeric text throws here, after
        // the counts above have already been shown.
        Float gymMeterPercent = Float.parseFloat(trafficData.getGymMeterPercent());
        // Above 66 is the high band, above 33 up to and including 66 is medium, and 33 or below is
        // low. For example, 66.0 is medium, 66.5 is high and 33.0 is low.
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

        List<Integer> gymMeterPointsList = trafficData.getListGymMeter();
        for (int index = 0; index < gymMeterPointsList.size(); index++){
            TrafficMeter meterSnakesGraph = snake;
            float currentMeterValue = gymMeterPointsList.get(index);
            // Any point outside the meter's min and max throws and ends the loop. Points already
            // added earlier in the list stay in the meter, and the rest of the list is dropped.
            if (currentMeterValue < meterSnakesGraph.minValue || currentMeterValue > meterSnakesGraph.maxValue) {
                throw new IllegalArgumentException("The value is out of min or max limits.");
            } else {
                // The shape is captured before the queue changes, so the animation can run from
                // the old curve to the new one.
                meterSnakesGraph.previousPoints = meterSnakesGraph.buildPoints();
                // Drop the oldest value once the meter holds its maximum number of values
                if (meterSnakesGraph.values.size() == meterSnakesGraph.maxSize) {
                    meterSnakesGraph.values.poll();
                }

                meterSnakesGraph.values.add(currentMeterValue);
                meterSnakesGraph.currentPoints = meterSnakesGraph.buildPoints();
                // ObjectAnimator sets the property by name, so TrafficMeter needs a matching
                // setAnimationProgress(float) setter. Progress runs from 0 to 1 at a constant rate
                // over the meter's animation duration.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(meterSnakesGraph, "animationProgress", new float[]{0.0F, 1.0F});
                objectAnimator.setTarget(meterSnakesGraph);
                objectAnimator.setDuration(meterSnakesGraph.animationDuration);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();
            }
        }
        snake.animate();
    }

}
