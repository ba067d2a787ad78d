package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.libraries.other.TrafficMeter;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rd.PageIndicatorView;
import com.vinay.ticker.lib.TickerView;

/**
 * Home screen fragment with various widgets
 */

public class HomeFragment extends Fragment implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        BatchSlotSheet.BatchSelectListener,
        FitnessCenterRepository.FitnessCenterListener,
        ChatBO.ChatUpdateListener, VideoQualitySheet.VideoQualityListener,
        ClassesBO.ClassesListener,
        CourseRepository.CourseListener {

    //region Variables
    public RelativeLayout headerLayout;
    /**
     * These public fields are filled by bindViews(). They are null until it runs, and they stay
     * null for every view after the point where it stops on an exception.
     */
    public CardView combinedStatsCard;
    public CardView lytBookAppointment;
    public TextView coursesSMBtn;
    public TextView greetingText;
    public FrameLayout bannerFrame;
    public TextView lytBookNow;
    public RecyclerView coursesRV;
    public ImageView gymLogoImage;
    public TextView lblTotalCheckInCount;
    public LinearLayout liveTrainerLayout;
    public TextView lblNoFreeCourses;
    public RelativeLayout checkinContainer;
    public TextView lytBookNowDetails;
    public RecyclerView liveTrainersRV;
    public LinearLayout rewardPtLayout;
    public ImageView notificationImg;
    public LinearLayout linearBasic;
    public RelativeLayout changeCategoryLayout;
    public TextView tvRewardPoints;
    public TextView notificationCountTxt;
    public CardView notificationCard;
    public TextView txtCatgoryName;
    public RelativeLayout challengesLayout;
    public ImageView profileImage;
    public TextView calorieText;
    public TextView txtCategoryChange;
    public TextView challengesSMBtn;
    public RelativeLayout advertisementLayout;
    public CardView chatCard;
    public CardView communityCard;
    public RecyclerView challengesList;
    public RecyclerView advertisementRV;
    public TextView checkInsText;
    public ImageView communityBgImg;
    public RelativeLayout pCoursesLayout;
    public PageIndicatorView pageIndicator;
    public RelativeLayout stepCountLayout;
    public RecyclerView frndsRV;
    public TextView pCoursesSMBtn;
    public TextView tempLabel;
    public ImageView offerImage;
    public LinearLayout fcTrafficCard;
    public RecyclerView pCoursesRV;
    public RelativeLayout notificationLayout;
    public TextView maleCountLbl;
    public TextView trafficCardHeader;
    public TextView lblNoLiveCourses;
    public LinearLayout menuLayout;
    public LinearLayout contentLayout;
    public RelativeLayout fcTrafficLayout;
    public RelativeLayout recipesLayout;
    public TextView nutritionText;
    public CardView occupancyCard;
    public TrafficMeter snake;
    public TextView recipesSMBtn;
    public TickerView counterTicker;
    public TextView priceText;
    public TextView maleCount;
    public RecyclerView recipesRV;
    public TextView checkinMessage;
    public TextView btnTerms;
    public TextView femaleCount;
    public TextView lblNoTodayRecipe;
    public LinearLayout linearTrainerChange;
    public CardView hydrationCV;
    public TextView otherCount;
    public CardView assessmentCard;
    public TextView txtTrainerName;
    public TextView hydrationTxt;
    public TextView trafficTimeTxt;
    public ImageView assessmentImage;
    public TextView txtTrainerChange;
    public TextView trafficDetails;
    public CardView bookingCardSecondary;
    public FloatingActionButton addFab;
    public CardView bookingCard;
    public TextView txtTrafficTitle;
    public RecyclerView statsDaysRV;
    public LinearLayout membershipTopLayout;
    public TextView lblRefTitle;
    public TextView txtTrafficInfo;
    public LinearLayout allTrainerLayout;
    public RecyclerView membershipTopRV;
    public TextView historyText;
    public TextView logWeightBtn;
    public RelativeLayout bookingLayout;
    public RecyclerView allTrainersRV;
    public LinearLayout bottomSheetContainer;
    public TextView weightLoss;
    public RecyclerView liveSessionRV;
    public CardView ownProgramCard;
    public NestedScrollView bottomScrolling;
    public TextView currentWeight;
    public CardView profileMeterCard;
    public LinearLayout fitnessActionsLayout;
    public TextView bottomSheetTitleTxt;
    public TextView trainerName;
    public TextView profileMeterTitle;
    public LinearLayout dietActionsLayout;
    public ImageView bottomSheetCancelImg;
    public TextView lblTrainer;
    public View rootView;
    public TextView captionText;
    public RecyclerView fitnessActionsRV;
    public TextInputLayout inputSearchClientTil;
    public ImageView imgArrowForward;
    public ProgressBar loadingBar;
    public RecyclerView badgeList;
    public EditText searchEdit;
    public LinearLayout weightLossInfo;
    public CardView chartCard;
    public LinearLayout chartLayout;
    public RecyclerView clientsList;
    /**
     * Built in bindViews() from the activity rather than found in rootView.
     */
    public ACProgressFlower loader;
    public ImageView infoIcon;
    public RecyclerView featuresRV;
    public TextView noClientLbl;
    public CardView danceCV;
    public RecyclerView eventList;
    public SpinKitView loadingView;
    public ImageView danceImg;
    public LinearLayout membershipLayout;
    /**
     * Drives bottomSheetContainer. Stays null if bindViews() stops before it is set.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public CardView campaignBannerCard;
    public RecyclerView membershipRV;
    public Intent launchIntent;
    public ImageView headerImage;
    public TextView alertText;
    public CardView appointmentCardView;
    public LinearLayout linearGoldMember;
    public LinearLayout campaignPointsLayout;
    public TextView lblViewMore;
    public TextView campaignPointsText;
    public RecyclerView goldMemberRV;
    public LinearLayout campaignRankLayout;
    public LinearLayout dailyCheckLayout;
    public FloatingActionButton callFab;
    public TextView campaignRankText;
    public RecyclerView dailyCheckList;
    public RelativeLayout callLayout;
    public CardView ecommerceCV;
    public RelativeLayout promoLayout;
    public TextView txtChatCount;
    public ImageView ecommerceImage;
    public RelativeLayout transformationLayout;
    public CardView bannerCard;
    public TextView transformationSMBtn;
    public RecyclerView actionItemsRV;
    public ImageView customScreenImage;
    public RecyclerView homeGrid;
    public RelativeLayout workshopLayout;
    public CardView batchListCard;
    public TextView lblNoTransformation;
    public TextView workshopSMBtn;
    public TextView checkInTime;
    public ImageView transformationImg;
    public RecyclerView workshopRV;
    public TextView checkInText;
    public ImageView myActivityImg;
    public TextView lblNoWorkshop;
    public Button checkoutButton;
    public ImageView myActivityLflImg;
    public RelativeLayout classesLayout2;
    public Button checkoutBtn;
    public RelativeLayout batchInfoLayout;
    public TextView classesSMBtn;
    public CardView lastWODetailsCard;
    public TextView joinBatchText;
    public RecyclerView classesList2;
    public CoordinatorLayout coordinatorLayout;
    public RelativeLayout infoLayout;
    public RecyclerView batchListRecycler;
    public TextView lblNoTodayClasses;
    public SwipeRefreshLayout refreshLayout;
    public TextView lastWODate;
    public TextView batchEmptyText;
    public RelativeLayout coursesLayout;
    public int scrollThreshold = 470;
    //endregion

    public final void bindViews() {
        // All binding runs in one try block, so the first exception ends it. Fields assigned after
        // the failing line keep their previous value, which is null on a first call, and the error
        // is only logged. requireActivity() throws IllegalStateException when the fragment is not
        // attached, and a null rootView fails on the first lookup. Call this only while attached
        // and after rootView is set.
        try {
            // The loader is built before any lookup and needs only the activity, not rootView. It
            // therefore exists even if a lookup below throws.
            ACProgressFlower.Builder builder1 = new ACProgressFlower.Builder(requireActivity());
            builder1.direction(100);
            builder1.themeColor(Color.WHITE);
            builder1.text("LOADING");
            builder1.fadeColor(Color.DKGRAY);
            loader = builder1.build();
            coordinatorLayout = rootView.findViewById(R.id.mainContainer);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            NestedScrollView scroller = rootView.findViewById(R.id.scroller);
            headerLayout = rootView.findViewById(R.id.headerLayout);
            greetingText = rootView.findViewById(R.id.txtTitle);
            gymLogoImage = rootView.findViewById(R.id.gymLogoImg);
            // Many fields are bound to layout ids with different names, as here with
            // notificationRelative. Trace a view by the R.id used in this method rather than by
            // its field name.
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
            bookingCard = rootView.findViewById(R.id.refrenceCV);
            lblRefTitle = rootView.findViewById(R.id.lblRefTitle);
            historyText = rootView.findViewById(R.id.lblRefDesc);
            bookingLayout = rootView.findViewById(R.id.videoCallLayout);
            liveSessionRV = rootView.findViewById(R.id.liveSessionRV);
            profileMeterCard = rootView.findViewById(R.id.meterCV);
            profileMeterTitle = rootView.findViewById(R.id.profileMeterTitle);
            captionText = rootView.findViewById(R.id.profileMeterDescription);
            loadingBar = rootView.findViewById(R.id.profileMeter);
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
            batchListCard = rootView.findViewById(R.id.checkedInCard);
            checkInTime = rootView.findViewById(R.id.checkInTime);
            TextView checkInTimeLbl = rootView.findViewById(R.id.checkInTimeL);
            checkInText = rootView.findViewById(R.id.lastCheckInTimeLbl);
            // The two buttons have near-identical names. checkoutButton holds R.id.startWorkoutBtn
            // and checkoutBtn holds R.id.checkoutBtn.
            checkoutButton = rootView.findViewById(R.id.startWorkoutBtn);
            checkoutBtn = rootView.findViewById(R.id.checkoutBtn);
            lastWODetailsCard = rootView.findViewById(R.id.lastWODetailsCard);
            infoLayout = rootView.findViewById(R.id.lastWODetailsRL);
            TextView lastWOLbl = rootView.findViewById(R.id.lastWOL);
            lastWODate = rootView.findViewById(R.id.lastWODate);
            lastWO = rootView.findViewById(R.id.lastWO);
            combinedStatsCard = rootView.findViewById(R.id.lytTotalCheckIn);
            bannerFrame = rootView.findViewById(R.id.lytTotalCheckInImg);
            lblTotalCheckInCount = rootView.findViewById(R.id.lblTotalCheckInCount);
            lytBookNowDetails = rootView.findViewById(R.id.lytTotalCheckInDetails);
            linearBasic = rootView.findViewById(R.id.linearBasic);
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
            occupancyCard = rootView.findViewById(R.id.stepCV);
            priceText = rootView.findViewById(R.id.stepTxt);
            btnTerms = rootView.findViewById(R.id.btnTerms);
            hydrationCV = rootView.findViewById(R.id.hydrationCV);
            hydrationTxt = rootView.findViewById(R.id.hydrationTxt);
            bookingCardSecondary = rootView.findViewById(R.id.thisWeekCV);
            TextView thisWeekWODaysLbl = rootView.findViewById(R.id.thisWeekWODaysL);
            statsDaysRV = rootView.findViewById(R.id.statsDaysRV);
            allTrainerLayout = rootView.findViewById(R.id.allTrainerLayout);
            TextView allTrainerLbl = rootView.findViewById(R.id.allTrainerLbl);
            allTrainersRV = rootView.findViewById(R.id.allTrainersRV);
            ownProgramCard = rootView.findViewById(R.id.programCV);
            chartLayout = rootView.findViewById(R.id.linearQuickActions);
            TextView quickActionsLbl = rootView.findViewById(R.id.quickActionsLbl);
            featuresRV = rootView.findViewById(R.id.featuresRV);
            fitnessActionsLayout = rootView.findViewById(R.id.linearFitnessActions);
            dietActionsLayout = rootView.findViewById(R.id.linearDietActions);
            fitnessActionsRV = rootView.findViewById(R.id.fitnessActionsRV);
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
            promoLayout = rootView.findViewById(R.id.upgradeMembrshipLay);
            transformationLayout = rootView.findViewById(R.id.transformationLayout);
            TextView transformationTitle = rootView.findViewById(R.id.transformationTitle);
            transformationSMBtn = rootView.findViewById(R.id.transformationSMBtn);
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
            clientsList = rootView.findViewById(R.id.clientListsRV);
            noClientLbl = rootView.findViewById(R.id.noClientLbl);
            loadingView = rootView.findViewById(R.id.loadMoreLoader);
            // from() throws IllegalArgumentException unless bottomSheetContainer's layout params
            // come from a CoordinatorLayout and carry a BottomSheetBehavior. A throw here skips
            // setupClientList() and every binding after it, including the chat and call buttons.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
            // This runs after the client-list sheet views and bottomSheetBehavior are assigned,
            // but before the rest. Fields bound below are not yet set by this call when it runs,
            // so moving this line or the lookups around it changes what it can see.
            setupClientList();
            // callFab holds the chat button (R.id.chatFAB) and callLayout holds its container
            // (R.id.chatContainer). The button bound to R.id.callFAB is addFab, further down.
            callFab = rootView.findViewById(R.id.chatFAB);
            callLayout = rootView.findViewById(R.id.chatContainer);
            txtChatCount = rootView.findViewById(R.id.txtChatCount);
            actionItemsRV = rootView.findViewById(R.id.actionItemsRV);
            workshopLayout = rootView.findViewById(R.id.workshopLayout);
            workshopSMBtn = rootView.findViewById(R.id.workshopSMBtn);
            workshopRV = rootView.findViewById(R.id.workshopRV);
            lblNoWorkshop = rootView.findViewById(R.id.lblNoWorkshop);
            classesLayout2 = rootView.findViewById(R.id.classesLayout);
            classesSMBtn = rootView.findViewById(R.id.classesSMBtn);
            classesList2 = rootView.findViewById(R.id.classesRV);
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
            // addFab holds R.id.callFAB. The chat button is callFab, bound above.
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
            // OR-ing in the underline keeps btnTerms' existing paint flags, such as anti-aliasing,
            // which assigning the flag alone would drop. If btnTerms was not found, this line
            // throws and the font setup below is skipped.
            btnTerms.setPaintFlags(btnTerms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Fonts are applied after every lookup, so a failure here cannot leave views unbound.
            // They reach only the traffic card views bound above.
            AppUtils.setBoldFont(getActivity(), trafficCardHeader, txtTrafficTitle);
            AppUtils.setRegularFont(getActivity(), maleCount, femaleCount, otherCount, trafficTimeTxt, trafficDetails, txtTrafficInfo);
        } catch (Exception e) {
            // Only the message is logged, and getLocalizedMessage() is often null for a
            // NullPointerException, so a failed lookup may log without naming the view. The method
            // returns normally, so callers cannot tell that binding stopped early.
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
