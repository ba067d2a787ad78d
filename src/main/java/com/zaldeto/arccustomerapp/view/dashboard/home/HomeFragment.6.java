package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchList;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchListDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.view.dashboard.childyogis.AddChildFormActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.VideoCallActivity;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Home screen fragment. It receives HomePageDO through EventBus and handles callbacks from the
 * batch slot sheet, the video quality sheet and several repositories.
 */
public class HomeFragment extends Fragment
    implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        BatchSlotSheet.BatchSelectListener, FitnessCenterRepository.FitnessCenterListener,
        ChatBO.ChatUpdateListener, VideoQualitySheet.VideoQualityListener,
        ClassesBO.ClassesListener, CourseRepository.CourseListener {

    //region Variables
    public RecyclerView homeRecyclerView;
    public CardView articleCard;
    public TextView profileMeterTitle;
    public TextView captionText;
    public ProgressBar loadingBar;
    public Intent intent;
    public HomePageDO homePage;
    public CoordinatorLayout coordinatorLayout;
    public SwipeRefreshLayout swipeRefreshLayout;

    public int scrollThreshold = 470;
    public int count = 0;

    public String titleValue = "";
    public String filterClass = "";
    public String filterStatus = "";
    public String offerValue = "";
    public String bookingValue = "";
    public String filterType = "";
    public String historyValue = "";
    public String jitsiDomain = "";
    //endregion

    public final void updateProfileMeter() {
        try {
            // For this app type and user type the card is hidden, whatever the resource flag says.
            if (AppApplication.isPartnerBrandApp && AppApplication.userType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(articleCard);
            } else {
                if (getResources().getString(R.string.SHOW_PROFILE_METER).equalsIgnoreCase("1")) {
                    // A null, empty or "101" percent hides the card.
                    if (homePage.getProfileMeterPercent() != null && !homePage.getProfileMeterPercent().equals("") &&
                            !homePage.getProfileMeterPercent().equals("101")) {
                        AppUtils.showViews(articleCard);
                        profileMeterTitle.setText("Your Profile is " + homePage.getProfileMeterPercent() + "% complete");
                        captionText.setText(homePage.getProfileMeterMsg());
                        // A non-numeric percent throws here. The catch below logs it, and the card
                        // stays visible with the title and caption already set.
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

    @Override
    public void onBatchListLoaded(BatchListDO bldo) {
        // Dismissed outside the try, so the progress dialog closes even if processing fails.
        AppUtils.dismissProgress(getContext());
        try {
            String userGender = PrefsManager.getInstance().getString("USER_GENDER", "");

            if (userGender.equalsIgnoreCase("male")) {

            } else if (userGender.equalsIgnoreCase("female")) {

            }
            if (bldo.getBatchList() != null && bldo.getBatchList().size() > 0) {
                ArrayList<BatchList> results = new ArrayList<BatchList>();
                for (int i = 0; i < bldo.getBatchList().size(); i++) {
                    if (bldo.getBatchList().get(i).getBatchId() != null && !bldo.getBatchList().get(i).getBatchId().equalsIgnoreCase("")) {
                        for (int j = 0; j < homePage.getBatchListInfo().size(); j++) {
                            if (homePage.getBatchListInfo().get(j).getBatchId() != null && !homePage.getBatchListInfo().get(j).getBatchId().equalsIgnoreCase("")) {
                                if (homePage.getBatchListInfo().get(j).getBatchId().equalsIgnoreCase(bldo.getBatchList().get(i).getBatchId())) {
                                    // The break keeps a matched batch at "1"; without it, a later
                                    // non-matching entry in the booked list would reset it to "0".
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
                    // Only batches with both capacity and enrolment filled in reach the sheet.
                    // Full batches are still listed but flagged: enrolled 20 of capacity 20 gives
                    // batchFull "1", and 19 of 20 gives "0".
                    if (bldo.getBatchList().get(i).getCapacity() != null && !bldo.getBatchList().get(i).getCapacity().equalsIgnoreCase("") &&
                            bldo.getBatchList().get(i).getTotalEnrolled() != null && !bldo.getBatchList().get(i).getTotalEnrolled().equalsIgnoreCase("")) {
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

                // An empty filtered list shows the same alert as an empty response.
                if (results.size() > 0) {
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


    @Subscribe
    public void homeDataReceived(HomePageDO homeResponse) {
        AppUtils.dismissProgress(getActivity());
        // This runs before the try, so the refresh spinner stops and swipe is re-enabled even when
        // building the screen throws.
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);

        try {
            // Stored first because updateProfileMeter and onBatchListLoaded read homePage rather
            // than the event.
            homePage = homeResponse;
            if (homePage.getCustomerProfileId() != null && !homePage.getCustomerProfileId().equalsIgnoreCase("")) {
                // An empty or null id leaves any previously saved PROFILE_ID in place.
                PrefsManager.getInstance().putString("PROFILE_ID", homePage.getCustomerProfileId());
            }
            // A "0" opens the child form and skips all home rendering. Null or any other value
            // renders the home screen.
            if (homePage.getIsChildFormFilled() != null && homePage.getIsChildFormFilled().equalsIgnoreCase("0")) {
                AppUtils.showInfoToast(getContext(), "Please add your child information");
                Intent intent = new Intent(getContext(), AddChildFormActivity.class);
                startActivity(intent);
                AppApplication.childFormDone = false;
            } else {
                AppApplication.childFormDone = true;
                if(AppApplication.packageName.equalsIgnoreCase("com.ydl.healthwalafitness")){
                    // Reminder flags are checked only for the one package named here, and only on
                    // API 26 or later.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        checkReminderFlags();
                    }
                }
                // The horizontal layout manager is set before loadHomeData fills the list.
                homeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                loadHomeData();
                AppUtils.showViews(coordinatorLayout);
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

    @Override
    public void onQualitySelected(String quality) {
        try {
            // A null or empty quality falls back to "480".
            if (quality != null && !quality.equalsIgnoreCase("")) {
                titleValue = quality;
            } else {
                titleValue = "480";
            }

            String timeStamp = AppUtils.getCurrentTimestamp();
            HomeRepository homeRepository = new HomeRepository(getActivity(), getClass().getName());
            // The join is recorded before the call screen opens, stamped with the current time.
            homeRepository.joinSession(filterClass, timeStamp);

            // The extras come from fields set before the quality sheet is shown, and the field
            // names do not match the keys. filterStatus goes out as roomName, offerValue as
            // subject, bookingValue as jwtToken, filterType as apiKeyJitsi and historyValue as
            // isPaidJitsi.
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

}
