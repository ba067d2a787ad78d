package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.course.CourseList;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter.ChallengeImagesAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.classes.AttendanceClassesAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.classes.ClassesAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.course.adapter.CourseListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.MembersAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.TodayTaskAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesRepository;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.ManualTaskCallback;
import com.zaldeto.arccustomerapp.viewModel.home.interfaces.HomeInterface;
import com.zaldeto.arccustomerapp.viewModel.profile.api.BookSlotCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;
import java.util.ArrayList;
import java.util.Date;

/**
 * Home dashboard screen. Each load method decides one section's visibility from homePage and the
 * AppApplication flags, and catches every exception itself. A failure leaves that section in
 * whatever state it had reached and is only logged.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BatchSlotSheet.BatchSelectListener, FitnessCenterRepository.FitnessCenterListener, ChatBO.ChatUpdateListener, VideoQualitySheet.VideoQualityListener, ClassesRepository.ClassesListener, CourseRepository.CourseListener {
    public TextView lastWO;
    public RecyclerView cardioBRV;
    public ImageView gymLogoImage;
    public TextView lblNoLiveCourses;
    public RelativeLayout challengesLayout;
    public RecyclerView challengesList;
    public RelativeLayout chatLayout;
    public RecyclerView pCoursesRV;
    public TextView lblNoTransformation;
    public LinearLayout linearTrainerChange;
    public TextView noticeText;
    public TextView historyText;
    public CardView bannerCard;
    public Intent launchIntent;
    public ImageView headerImage;
    public int adapterMode;
    public LinearLayout linearGoldMember;
    public RecyclerView goldMemberRV;
    public LinearLayout dailyCheckLayout;
    public RecyclerView dailyCheckList;
    public HomePageDO homePage;
    public CardView danceCV;
    public CardView batchListCard;
    public TextView coursesTitle;
    public TextView checkInText;
    public RelativeLayout classesLayout2;
    public CardView lastWODetailsCard;
    public RecyclerView classesList2;
    public TextView classesTitle;
    public SwipeRefreshLayout refreshLayout;
    public TextView footerText;
    public RelativeLayout coursesLayout;
    public boolean bookingFlag = false;
    public String challengeId = "";
    public boolean checkInPending = false;
    public int scrollThreshold = 470;
    public int minValue = 469;
    public int dailyCheckMode = 0;
    public String filterBatchId = "";
    public String categoryId = "";
    public String categoryName = "";
    public String jitsiDomain = "";

    public final void loadChallenges() {
        try {
            // RNC apps of type "10" never show challenges. The same check opens most loaders
            // below.
            if (AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(challengesLayout);
            } else {
                // A null or empty challenge list hides the whole section.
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

    public final void loadCheckIn() {
        try {
            if (AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(batchListCard);
            } else {
                // The resource SHOW_CHECK_IN_CARD set to "0" hides the card whatever the data
                // says. Any other value lets the check-in flag decide.
                if (getContext().getResources().getString(R.string.SHOW_CHECK_IN_CARD).equalsIgnoreCase("0")) {
                    AppUtils.hideViews(batchListCard);
                } else if (homePage.getIsCheckedIn().trim().equalsIgnoreCase("1")) {
                    AppUtils.showViews(batchListCard);
                    if (homePage.getCheckInTimeStamp() != null && !homePage.getCheckInTimeStamp().equalsIgnoreCase("")) {
                        String convertedTime = AppUtils.formatTime(homePage.getCheckInTimeStamp(), "yyyy-MM-dd HH:mm:ss");
                        AppApplication.lastUpdate = AppUtils.parseDate(convertedTime, "yyyy-MM-dd HH:mm:ss");
                    } else {
                        // Without a timestamp, the check-in time is cut at its first dot, so a
                        // value shaped like "yyyy-MM-dd HH:mm:ss.SSS" is parsed without its
                        // fractional seconds. If there is no dot, indexOf gives -1 and substring
                        // throws. The catch below only logs it, so the card stays shown and
                        // lastUpdate and the text are left unset.
                        AppApplication.lastUpdate = AppUtils.parseDate(homePage.getCheckInTime().substring(0, homePage.getCheckInTime().indexOf(".")), "yyyy-MM-dd HH:mm:ss");
                    }
                    AppApplication.checkedInId = homePage.getCheckedInId();
                    // lastUpdate and checkedInId are assigned before scheduleUiRefresh runs, and
                    // isCheckedIn only becomes true after it returns.
                    scheduleUiRefresh();
                    AppApplication.isCheckedIn = true;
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

    public final void loadLastWorkout() {
        try {
            if (AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(lastWODetailsCard);
            } else {
                if (getContext().getResources().getString(R.string.SHOW_LAST_WORKOUT).equalsIgnoreCase("0")) {
                    AppUtils.hideViews(lastWODetailsCard);
                } else if (homePage.getIsCheckedIn().trim().equalsIgnoreCase("1")) {
                    // The card needs a non-blank bodypart or session and, below, a non-blank date.
                    // Bodypart wins when both are set. A null session-details object throws here
                    // and is only logged, leaving the card as it was.
                    if ((homePage.getLastSessionDetailsObject().getBodypart() != null && !homePage.getLastSessionDetailsObject().getBodypart().trim().equalsIgnoreCase("")) || (homePage.getLastSessionDetailsObject().getSession() != null && !homePage.getLastSessionDetailsObject().getSession().trim().equalsIgnoreCase(""))) {
                        if (homePage.getLastSessionDetailsObject().getDate() != null && !homePage.getLastSessionDetailsObject().getDate().trim().equalsIgnoreCase("")) {
                            AppUtils.showViews(lastWODetailsCard);
                            footerText.setText(homePage.getLastSessionDetailsObject().getDate());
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

    public final void loadClasses() {
        try {
            // Classes are hidden for RNC type-"10" apps and for this one package name, whatever
            // the data.
            if ((AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) || AppApplication.packageName.equalsIgnoreCase("com.zaldeto.arccustomerapp")) {
                AppUtils.hideViews(classesLayout2);
            } else if (AppApplication.showClasses) {
                AppUtils.showViews(classesLayout2);
                if (homePage.getClasses() != null && homePage.getClasses().size() > 0) {
                    // classesTitle acts as the empty-state label. It is hidden while there are
                    // classes and shown when the list is null or empty.
                    AppUtils.hideViews(classesTitle);
                    AppUtils.showViews(classesList2);
                    classesList2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    String todaysDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                    // Only this package uses ClassesAdapter, with request and book callbacks.
                    // Every other package gets AttendanceClassesAdapter, which adds free booking.
                    if (AppApplication.packageName.equalsIgnoreCase("com.ydl.benefitfitnessstudio")) {
                        ClassesAdapter classesAdapter = new ClassesAdapter(getActivity(), homePage.getClasses(), new ClassesAdapter.ClassBookingListener() {
                            @Override
                            public void onClassRequest(String classId, String date) {
                                if (date != null && !date.equalsIgnoreCase("")) {
                                    // categoryId holds the booking date here, not a category. It
                                    // takes the adapter's date when non-empty, else today's date
                                    // as yyyy-MM-dd. Every booking callback overwrites it and
                                    // reads it back at once, so it holds the date of the latest
                                    // tap.
                                    HomeFragment.this.categoryId = date;
                                } else {
                                    HomeFragment.this.categoryId = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                                }
                                requestClassBooking(classId, HomeFragment.this.categoryId);
                            }

                            @Override
                            public void onClassBook(String classId, String date) {
                                if (date != null && !date.equalsIgnoreCase("")) {
                                    HomeFragment.this.categoryId = date;
                                } else {
                                    HomeFragment.this.categoryId = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                                }
                                bookClass(classId, HomeFragment.this.categoryId);
                            }
                        }, todaysDate, adapterMode, true);
                        classesList2.setAdapter(classesAdapter);
                    } else {
                        AttendanceClassesAdapter classesAdapter = new AttendanceClassesAdapter(getActivity(), homePage.getClasses(), new AttendanceClassesAdapter.AttendanceClassBookingListener() {
                            @Override
                            public void onClassBook(String classId, String date) {
                                if (date != null && !date.equalsIgnoreCase("")) {
                                    HomeFragment.this.categoryId = date;
                                } else {
                                    HomeFragment.this.categoryId = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                                }
                                bookClass(classId, HomeFragment.this.categoryId);
                            }

                            @Override
                            public void onFreeBooking(String batchId, String classId, boolean isBooked, String date) {
                                // The booked state and batch id of the latest free booking are
                                // kept on the fragment before the subscription request starts.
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
                                    // Free bookings go through addSubscription with type "FREE",
                                    // the resolved date and the current timestamp. All other
                                    // arguments are passed empty.
                                    fitnessCenterRepository.addSubscription(classId, "", "", batchId, "FREE", bookingDate, AppUtils.getCurrentTimestamp(), "", "", "", "", "", "", "");
                                } catch (Exception e) {
                                    AppLog.logError(e.getLocalizedMessage());
                                }
                            }

                            @Override
                            public void onClassRequest(String classId, String date) {
                                if (date != null && !date.equalsIgnoreCase("")) {
                                    HomeFragment.this.categoryId = date;
                                } else {
                                    HomeFragment.this.categoryId = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                                }
                                requestClassBooking(classId, HomeFragment.this.categoryId);
                            }

                            @Override
                            public void onClassOptionSelected(String first, String second, String third) {
                            }
                        }, todaysDate, adapterMode, true);

                        classesList2.setAdapter(classesAdapter);
                    }
                } else {
                    AppUtils.showViews(classesTitle);
                    AppUtils.hideViews(classesList2);
                }
            } else {
                AppUtils.hideViews(classesLayout2);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    public final void loadCourses() {
        try {
            if ((AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) || AppApplication.packageName.equalsIgnoreCase("com.zaldeto.arccustomerapp")) {
                AppUtils.hideViews(coursesLayout);
            } else {
                if (AppApplication.allowCourses) {
                    AppUtils.showViews(coursesLayout);
                    if (homePage.getCourses() != null && homePage.getCourses().size() > 0) {
                        AppUtils.hideViews(lblNoLiveCourses);
                        AppUtils.showViews(cardioBRV, coursesLayout);
                        cardioBRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        // The courses are copied into a new ArrayList, so the adapter gets its own
                        // list. The CourseList items themselves are shared with homePage.
                        ArrayList<CourseList> courseList = new ArrayList<>();
                        courseList.addAll(homePage.getCourses());
                        CourseListAdapter coursesAdapter = new CourseListAdapter(getActivity(), courseList, "0", adapterMode, "0", true);
                        cardioBRV.setAdapter(coursesAdapter);
                    } else {
                        // With no public courses the whole coursesLayout is hidden along with the
                        // list, while lblNoLiveCourses is shown.
                        AppUtils.hideViews(coursesLayout, cardioBRV);
                        AppUtils.showViews(lblNoLiveCourses);
                    }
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
                        // With no private courses only the list is hidden and the label shown.
                        // chatLayout keeps whatever visibility it had.
                        AppUtils.hideViews(pCoursesRV);
                        AppUtils.showViews(lblNoTransformation);
                    }
                    // This runs after the private-courses block. For these packages on non-legacy
                    // builds, chatLayout ends up hidden even when private courses exist.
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

    public final void loadNotice() {
        try {
            // The notice shows only for multi-gym universal apps or this one package, using the
            // shared AppConstants.noticeMessage text.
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

    public final void loadMembers() {
        try {
            if (AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(linearGoldMember);
            } else {
                // A null or empty member list hides the gold member section.
                if (homePage.getMemberList() != null && homePage.getMemberList().size() > 0) {
                    AppUtils.showViews(linearGoldMember);
                    goldMemberRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    goldMemberRV.setHasFixedSize(true);
                    goldMemberRV.setAdapter(new MembersAdapter(getActivity(), homePage.getMemberList()));
                } else {
                    AppUtils.hideViews(linearGoldMember);
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    public final void loadDailyChecks() {
        try {
            if (AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(dailyCheckLayout);
            } else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.g10") && !AppApplication.isLegacyApp) {
                AppUtils.hideViews(dailyCheckLayout);
            } else {
                if (AppApplication.showTrackActivity) {
                    // This inner catch only prints the stack trace, so failures here never reach
                    // AppLog.
                    try {
                        if (homePage.getDailyCheckList() != null && homePage.getDailyCheckList().size() > 0) {
                            AppUtils.showViews(dailyCheckLayout);
                            // Unlike the other lists, this one uses the default vertical
                            // orientation.
                            dailyCheckList.setLayoutManager(new LinearLayoutManager(getContext()));
                            dailyCheckList.setHasFixedSize(true);
                            dailyCheckList.setNestedScrollingEnabled(false);
                            TodayTaskAdapter todayTaskAdapter = new TodayTaskAdapter(getContext(), homePage.getDailyCheckList(), dailyCheckMode, new ItemActionCallback() {
                                @Override
                                public void onAction(View view, String taskId, String status) {
                                    // The task log uses dd/MM/yyyy, unlike the yyyy-MM-dd used for
                                    // class booking dates.
                                    String todaysDate = AppUtils.formatDate(new Date(), "dd/MM/yyyy");
                                    HomeRepository homeRepository = new HomeRepository(getActivity(), HomeFragment.class.getName());
                                    String timestamp = AppUtils.getCurrentTimestamp();
                                    HomeInterface homeApi = HomeRepository.api;
                                    // The status passed in is not sent, and each action logs the
                                    // task for today's date. USER_ID falls back to "0" when not
                                    // stored.
                                    homeApi.logManualTask(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), taskId, todaysDate, timestamp).enqueue(new ManualTaskCallback(homeRepository));
                                }

                                @Override
                                public void onActionWithPosition(View view, int position, String id, int status) {
                                }
                            });
                            dailyCheckList.setAdapter(todayTaskAdapter);
                        } else {
                            AppUtils.hideViews(dailyCheckLayout);
                        }

                        // This package hides the daily checks after the list may already have been
                        // filled.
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

    @Override
    public void onChatUpdated(boolean isUpdated) {
        AppLog.logDebug("Chat id update res" + isUpdated);
    }

    @Override
    public void onMembershipRefresh(String message) {
        try {
            // Nothing happens, not even the wait dialog, unless service banners are enabled.
            if (AppApplication.showServiceBanners) {
                AppUtils.showWaitDialog(getContext());
                FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getContext());
                // The listener is set before the request so that the result is delivered back to
                // this fragment.
                fitnessCenterRepository.listener = this;
                // Here USER_ID falls back to an empty string, unlike the "0" used by the booking
                // and task calls.
                fitnessCenterRepository.getFCMemberShips(PrefsManager.getInstance().getString("USER_ID", ""), "", AppApplication.otTrainerId);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onRefresh() {
        // Setting this here also shows the spinner when onRefresh is called directly, not only
        // after a swipe.
        refreshLayout.setRefreshing(true);
        fetchHomePage(false);
    }

    @Override
    public void onBatchSelected(String batchId) {
        try {
            AppUtils.showWaitDialog(getContext());
            ProfileRepository profileRepository = new ProfileRepository(getContext());
            String userId = PrefsManager.getInstance().getString("USER_ID", "0");
            ProfileInterface profileApi = ProfileRepository.api;
            // Joining a batch sends the selected batch id with the stored USER_ID, or "0" if none
            // is stored. The response goes to a BookSlotCallback wrapping the new repository.
            profileApi.customerJoinBatch(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, batchId).enqueue(new BookSlotCallback(profileRepository));
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }
}
