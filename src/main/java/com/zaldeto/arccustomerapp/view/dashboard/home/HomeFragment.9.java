package com.zaldeto.arccustomerapp.view.dashboard.home;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.community.GymClientListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCTrafficDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.AppointmentsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.CoinBalanceActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.LeaderboardActivity;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengeListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.classes.ClassesListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.FriendListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.ClientListAdapter2;
import com.zaldeto.arccustomerapp.view.dashboard.course.CourseListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.course.VfnProgramActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.MyRecipesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CommerceProductListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.ClientTestimonials;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.steps.StepCountActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.NotificationsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileStatisticsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.view.dashboard.waterintake.WaterIntakeActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.view.starter.FCListingActivity;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.e1;
import com.google.gson.Gson;
import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.h, BatchSlotSheet.BatchSelectListener,
        FitnessCenterRepository.FitnessCenterListener,
        ChatBO.ChatUpdateListener,
        VideoQualitySheet.VideoQualityListener, ClassesBO.ClassesListener, CourseRepository.CourseListener {

    public HomeActions host;
    public LinearLayout contentLayout;
    public HomePageDO homePage;
    public RecyclerView homeRecyclerView;
    public Intent launchIntent;
    public ImageView notificationImg, profileImage, headerImage;
    public TextView notificationCountTxt, campaignRankText;
    public String challengeId = "";
    public String ownerType = "";
    public EditText searchEdit;
    public int scrollThreshold = 470;
    public int minValue = 469;
    public BottomSheetBehavior bottomSheetBehavior;
    public cc.cloudist.acplibrary.d loader;
    public FCTrafficDO trafficData;

    public ArrayList<GymClientListDO.AllClient> clientList;
    public ClientListAdapter2 clientAdapter;
    public String filterStatus = "";
    public String categoryName = "";
    public int pageNumber = 1;
    public String clientSearchTerm = "";
    public boolean contactLookupPending;

    public interface HomeActions {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottomSheetCancelImg:
                bottomSheetBehavior.n(BottomSheetBehavior.STATE_COLLAPSED);
                break;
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
            case R.id.newStepCountView:
            case R.id.stepCV:
                startActivity(new Intent(getActivity(), StepCountActivity.class));
                break;

            case R.id.callFAB:
                if (AppApplication.fcInfo != null)
                    showContactDialog();
                else {
                    AppUtils.showWaitDialog(getActivity());
                    FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getActivity());
                    fitnessCenterRepository.getFitnessCenterInfo(true);
                    contactLookupPending = true;
                }
                break;

            case R.id.chatFAB:
                if (AppApplication.canChat) {
                    if (!AppApplication.isFlutterChatFeature) {
                        authenticateChat(true);
                    } else {
                        loader.show();
                        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                        com.google.firebase.auth.s currentUser = firebaseAuth.f;
                        if (currentUser != null && ((e1) currentUser).b.f.equalsIgnoreCase("CUSTOMER" +
                                PrefsManager.getInstance().getString("USER_ID", "") + ".CLIENT@CHAT.EXAMPLE")) {
                            observeUserProfile();
                        } else {
                            firebaseAuth.i("CUSTOMER" + PrefsManager.getInstance().getString("USER_ID", "") + ".CLIENT@CHAT.EXAMPLE", "CHAT_PASSWORD_PLACEHOLDER")
                                    .c(requireActivity(), new CustomerSignInListener(this, firebaseAuth));
                        }
                    }
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getActivity().getResources().getString(R.string.home_float_btn_whatsapp_no_intent_url))));
                }
                break;

            case R.id.logWeightBtn:
                launchIntent = new Intent(getActivity(), WeightListsActivity.class);
                launchIntent.putExtra("screenType", "weight");
                startActivity(launchIntent);
                break;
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
            case R.id.showAssessmentCV:
                launchIntent = new Intent(getActivity(), ExercisesActivity.class);
                launchIntent.putExtra("title", "assessment");
                launchIntent.putExtra("screenType", "assessment");
                launchIntent.putExtra("ids", homePage.getAssessmentBodyPartId());
                launchIntent.putExtra("isPersonalized", false);
                launchIntent.putExtra("makeSilentCall", true);
                getActivity().startActivity(launchIntent);
                break;
            case R.id.startWorkoutBtn:
                if (AppApplication.isOnlineTrainingApp) {
                    launchIntent = new Intent(getActivity(), WorkoutDaysActivity.class);
                    startActivity(launchIntent);
                } else {
                    launchIntent = new Intent(getActivity(), MyActivitiesActivity.class);
                    startActivity(launchIntent);
                }
                break;
            case R.id.userImg:
                launchIntent = new Intent(getContext(), CommunityProfileActivity.class);
                launchIntent.putExtra("profileUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                launchIntent.putExtra("profileUserType", "Customer");
                startActivity(launchIntent);
                break;
            case R.id.notificationRelative:
            case R.id.notificationImg:
            case R.id.notificationCountTxt:
                String packageName = getActivity().getApplicationContext().getPackageName();
                String appPackage = AppApplication.packageName;
                if (packageName.equals("com.zaldeto.arccustomerapp//TEMP")) {
                    AppUtils.showConfirmDialog(getActivity(), "If you go to notifications listing screen, scrolling notifications on homescreen will get cleared. Are you sure?", "Alert!!!", "Ok", "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            launchIntent = new Intent(getActivity(), NotificationsActivity.class);
                            try {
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
            case R.id.communityCard:
                if (homePage.getCommunity().getLink().toUpperCase().equals("FIND_FRIENDS")) {
                    startActivity(new Intent(getActivity(), FriendListActivity.class));
                } else {
                    ((AppHomePageActitvity) host).selectCommunityTab();
                }
                break;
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
            case R.id.lytBookAppointment:
            case R.id.lytBookNow:
                launchIntent = new Intent(getActivity(), AppointmentsActivity.class);
                startActivity(launchIntent);
                break;
            case R.id.fcTrafficCard:
                if (trafficData != null) {
                    Gson gson = new Gson();
                    Intent intent = new Intent(getActivity(), FCTrafficActivity.class);
                    intent.putExtra("data", gson.j(trafficData));
                    startActivity(intent);
                }
                break;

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

            case R.id.txtCategoryChange:
            case R.id.changeCategoryLayout:
                try {
                    final Dialog setPopupDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    setPopupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    setPopupDialog.setCancelable(false);
                    setPopupDialog.setCanceledOnTouchOutside(false);
                    setPopupDialog.setContentView(R.layout.select_service_dialog);
                    ImageView imgServiceOpen = setPopupDialog.findViewById(R.id.firstImg);
                    ImageView imgServiceClose = setPopupDialog.findViewById(R.id.secondImg);
                    imgServiceOpen.setOnClickListener(new ServiceOpenClickListener(this));
                    imgServiceClose.setOnClickListener(new BackToHomeClickListener(this));
                    setPopupDialog.show();
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
                break;


            case R.id.txtTrainerChange:
            case R.id.linearTrainerChange:
                launchIntent = new Intent(getActivity(), FCListingActivity.class);
                launchIntent.putExtra("goToHome", true);
                startActivity(launchIntent);
                break;

            case R.id.campaignRankLayout:
                launchIntent = new Intent(getContext(), LeaderboardActivity.class);
                launchIntent.putExtra("campaignId", homePage.getCampaign().getCampaignId() == null ? "" : homePage.getCampaign().getCampaignId());
                launchIntent.putExtra("campaignName", homePage.getCampaign().getCampaignName() == null ? "" : homePage.getCampaign().getCampaignName());
                launchIntent.putExtra("screenType", "leaderboard");
                startActivity(launchIntent);
                break;
            case R.id.campaignPointsLayout:
                launchIntent = new Intent(getContext(), CoinBalanceActivity.class);
                launchIntent.putExtra("campaignId", homePage.getCampaign().getCampaignId() == null ? "" : homePage.getCampaign().getCampaignId());
                launchIntent.putExtra("campaignName", homePage.getCampaign().getCampaignName() == null ? "" : homePage.getCampaign().getCampaignName());
                startActivity(launchIntent);
                break;
            case R.id.btnTerms:
                Intent intent = new Intent(getActivity(), ArcWebViewActivity.class);
                intent.putExtra("url", AppConstants.TERMS_CONDITIONS_URL);
                intent.putExtra("title", "Terms and Privacy Policy");
                startActivity(intent);
                break;
            case R.id.txtFreeTrialNotification:
                FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getActivity());
                AppUtils.showWaitDialog(getActivity());
                fitnessCenterRepository.claimTrainerOffer("", "");
                break;
            case R.id.lastWODetailsCard:
            case R.id.lastWODetailsRL:
                launchIntent = new Intent(getActivity(), TotalCheckInsActivity.class);
                launchIntent.putExtra("title", "");
                launchIntent.putExtra("type", "RECORDED_WORKOUTS");
                launchIntent.putExtra("displayName", "recorded workouts");
                startActivity(launchIntent);
                break;
            case R.id.totalCheckInCV:
            case R.id.lytTotalCheckIn:
            case R.id.lytTotalCheckInDetails:
                launchIntent = new Intent(getActivity(), TotalCheckInsActivity.class);
                launchIntent.putExtra("type", "TOTAL_CHECKINS");
                launchIntent.putExtra("goToLastRecordDate", true);
                startActivity(launchIntent);
                break;
            case R.id.totalTimeCV:
                launchIntent = new Intent(getActivity(), TotalCheckInsActivity.class);
                launchIntent.putExtra("type", "TOTAL_CHECKINS");
                launchIntent.putExtra("goToLastRecordDate", true);
                startActivity(launchIntent);
                break;
            case R.id.hydrationCV:
                startActivity(new Intent(getActivity(), WaterIntakeActivity.class));
                break;
            case R.id.transformationSMBtn:
            case R.id.transformationImg:
                if (AppApplication.packageName.equalsIgnoreCase("com.example.tenant.delta")) {
                    launchIntent = new Intent(getActivity(), DietPlanActivity.class);
                    launchIntent.putExtra("screen", "home");
                    startActivity(launchIntent);
                } else {
                    launchIntent = new Intent(getActivity(), ClientTestimonials.class);
                    startActivity(launchIntent);
                }
                break;
            case R.id.programCV:
                startActivity(new Intent(getActivity(), VfnProgramActivity.class));
                break;
            case R.id.joinBatchesLbl:
                try {
                    AppUtils.showWaitDialog(getContext());
                    FitnessCenterRepository newFcRepo = new FitnessCenterRepository(getContext());
                    newFcRepo.fcListener = this;
                    newFcRepo.getBatchList("");
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
                break;
            case R.id.upgradeMembrshipLay:
                if (AppApplication.isMembershipUpgradeEnabled) {
                    launchIntent = new Intent(getActivity(), FCMembershipsActivity.class);
                    launchIntent.putExtra("trainerId", AppApplication.otTrainerId);
                    launchIntent.putExtra("categoryId", "");
                    launchIntent.putExtra("isFromSignUp", true);
                    startActivity(launchIntent);
                }
                break;
            case R.id.customScreenCV:
                startActivity(new Intent(getActivity(), CustomScreenActivity.class));
                break;
            case R.id.danceImg:
            case R.id.danceCV:
                launchIntent = new Intent(getActivity(), ExercisesActivity.class);
                launchIntent.putExtra("ids", "259");
                launchIntent.putExtra("title", "dance");
                launchIntent.putExtra("categoryId", "");
                launchIntent.putExtra("bodyPartWiseFlow", true);
                startActivity(launchIntent);
                break;
            case R.id.checkoutBtn:
                AppUtils.showCancelableOptionDialog(getActivity(),
                        "Are you sure want to check out?", "Checkout", "Yes", "No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    FitnessCenterRepository newFcRepo = new FitnessCenterRepository(getActivity(), CheckoutTag.class.getName());
                                    newFcRepo.checkout(AppUtils.getCurrentTimestamp(), challengeId, ownerType);
                                    AppUtils.showWaitDialog(getActivity());
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }, true, false);
                break;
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
            case R.id.ecommerceCV:
                startActivity(new Intent(getActivity(), CommerceProductListActivity.class));
                break;
            case R.id.singleNotifLayout:
                onNotificationClicked(0);
                break;
            case R.id.thisWeekCV:
            case R.id.statsDaysRV:
                launchIntent = new Intent(getActivity(), ProfileStatisticsActivity.class);
                startActivity(launchIntent);
                break;

            case R.id.refrenceCV:
                launchIntent = new Intent(Intent.ACTION_SEND);
                launchIntent.setType("text/plain");
                String sAux = homePage.getReferMsg();
                launchIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(launchIntent, "Select App"));
                break;
            case R.id.lblViewMore:
                clientList.clear();
                clientAdapter.notifyDataSetChanged();
                clientSearchTerm = "";
                pageNumber = 1;
                loadClientsPage(pageNumber, clientSearchTerm);
                searchEdit.setText(clientSearchTerm);
        }
    }
}
