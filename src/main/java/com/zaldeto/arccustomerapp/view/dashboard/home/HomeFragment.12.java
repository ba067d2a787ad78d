package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.libraries.StepCounter;
import com.zaldeto.arccustomerapp.model.classes.CancelClassesDO;
import com.zaldeto.arccustomerapp.model.classes.ClassListDO;
import com.zaldeto.arccustomerapp.model.community.GymClientListDO;
import com.zaldeto.arccustomerapp.model.course.BuyCourseDO;
import com.zaldeto.arccustomerapp.model.course.CourseDetailsDO;
import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO;
import com.zaldeto.arccustomerapp.model.course.CourseLessionsDO;
import com.zaldeto.arccustomerapp.model.course.CourseListDO;
import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO;
import com.zaldeto.arccustomerapp.model.course.CustomerExamResultDO;
import com.zaldeto.arccustomerapp.model.course.ProgramListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCTrafficDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.AddSubscriptionDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.ClientListAdapter2;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.StoreListingActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.physiotherapy.PhysiotherapyAssessmentActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters.MembershipCategoryAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters.TopCategoryAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityApi;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.TrafficCallback;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.LiveTrainersCallback;
import com.zaldeto.arccustomerapp.viewModel.home.interfaces.HomeInterface;
import com.facebook.react.uimanager.q0;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.Subscribe;

import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.types.AccountDetails;
import sdk.guru.common.RX;

public class HomeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.h, BatchSlotSheet.BatchSelectListener, FitnessCenterRepository.FitnessCenterListener, ChatBO.ChatUpdateListener, VideoQualitySheet.VideoQualityListener, ClassesBO.ClassesListener, CourseRepository.CourseListener {
    public static List<String> permissionList;
    public static boolean isPermissionRequested;
    public LinearLayout classesLayout;
    public LinearLayout bookingLayout;
    public RecyclerView gridRecycler;
    public FCTrafficDO trafficData;
    public TextView articleText;
    public TextInputLayout inputSearchClientTil;
    public EditText searchEdit;
    public RecyclerView chartList;
    public TextView emptyMessage;
    public SpinKitView loadingView;
    public LinearLayout categoryContainer;
    public BottomSheetBehavior bottomSheetBehavior;
    public RecyclerView categoryRecycler;
    public Intent launchIntent;
    public ImageView headerImage;
    public ArrayList<GymClientListDO.AllClient> clientList;
    public int adapterMode;
    public ClientListAdapter2 clientAdapter;
    public int clientTotalCount;
    public HomePageDO homePage;
    public CardView headerCard;
    public TextView infoText;
    public boolean bookingFlag = false;
    public String challengeId = "";
    public String ownerType = "";
    public boolean actionPending = false;
    public boolean isVisible = false;
    public boolean isLoaded = false;
    public boolean isEmpty = false;
    public int scrollThreshold = 470;
    public String planValue = "";
    public String filterBatchId = "";
    public String categoryId = "";
    public String serviceName = "";
    public String membershipPlanId = "";
    public String filterCategory = "";
    public int pageNumber = 1;
    public com.google.android.gms.fitness.c fitnessClient;
    public boolean contactLookupPending;

    public void bookClass(String classId, String slotId) {
        try {
            AppUtils.showWaitDialog(getActivity());
            ClassesBO classesBO = new ClassesBO(getActivity());
            classesBO.listener = this;
            classesBO.cancelAttendedClass(classId, slotId, AppUtils.getCurrentTimestamp());
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void loadHomeData() {
        if (!AppApplication.isOnlineTrainingApp && !AppApplication.isBrandedApp) {
            HomeRepository homeRepository = new HomeRepository(getActivity());
            HomeInterface homeInterface = HomeRepository.apiService;
            String authToken = AppConstants.apiKey;
            PrefsManager prefsManager = PrefsManager.getInstance();
            homeInterface.getLiveTrainers(authToken, "application/x-www-form-urlencoded", prefsManager.getString("USER_ID", "0"))
                    .enqueue(new LiveTrainersCallback(homeRepository));
            try {
                if (AppApplication.allowTraffic && (!AppApplication.packageName.equalsIgnoreCase("com.ydl.h3activefitness") || AppApplication.allowTrafficAnyApp)) {
                    FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getActivity(), this.getClass().getName());
                    String userId = PrefsManager.getInstance().getString("USER_ID", "0");
                    FitnessCenterRepository.apiService.getTraffic(AppConstants.apiKey, "application/x-www-form-urlencoded", userId)
                            .enqueue(new TrafficCallback(fitnessCenterRepository));
                } else {
                    AppUtils.hideViews(classesLayout);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }
        if (AppApplication.usePresetPlan) {
            if (AppApplication.presetPlanValue != null && !AppApplication.presetPlanValue.equalsIgnoreCase(""))
                planValue = AppApplication.presetPlanValue;
        }
        if (AppApplication.showServiceBanners || AppApplication.showServiceImageOnTop) {
            AppUtils.showWaitDialog(getContext());
            FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getContext());
            fitnessCenterRepository.listener = this;
            fitnessCenterRepository.getFCMemberShipsCategory(AppApplication.otTrainerId, planValue);
        } else {
            AppUtils.hideViews(categoryContainer, bookingLayout);
        }
    }

    @Subscribe
    public void subscriptionAdded(AddSubscriptionDO asdo) {
        try {

            AppUtils.dismissProgress(getContext());
            if (bookingFlag) {
                requestClassBooking(filterBatchId, categoryId);
            } else {
                Intent intent = new Intent(getContext(), SubscriptionSummaryActivity.class);
                intent.putExtra("membershipPlanId", membershipPlanId);
                intent.putExtra("navBarTitle", filterCategory);
                intent.putExtra("subscriptionId", ((AddSubscriptionDO) asdo).getSubscriptionId());
                intent.putExtra("trainerId", AppApplication.otTrainerId);
                startActivity(intent);
            }
            bookingFlag = false;
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public void observeUserProfile() {
        // One-time read of the signed-in user's document; the result goes to ChatUserDetailListener.
        com.google.firebase.firestore.d usersCollection = FirebaseFirestore.b().a("users");
        String uid = FirebaseAuth.getInstance().e();
        Objects.requireNonNull(uid);
        com.google.firebase.firestore.f userDocument = usersCollection.a(uid);
        com.google.firebase.firestore.w source = com.google.firebase.firestore.w.DEFAULT;
        TaskCompletionSource result = new TaskCompletionSource<>();
        TaskCompletionSource registration = new TaskCompletionSource<>();
        com.google.firebase.firestore.core.s listenOptions = new com.google.firebase.firestore.core.s();
        listenOptions.a = true;
        listenOptions.b = true;
        listenOptions.c = true;
        Executor directExecutor = com.google.firebase.firestore.util.a0.a;
        com.google.firebase.firestore.b snapshotListener = new com.google.firebase.firestore.b(result, registration, source);
        com.google.firebase.firestore.a documentListener = new com.google.firebase.firestore.a(userDocument, snapshotListener);
        com.google.firebase.firestore.core.l asyncListener = new com.google.firebase.firestore.core.l<>(directExecutor, documentListener);
        com.google.firebase.firestore.core.p0 query = com.google.firebase.firestore.core.p0.a(userDocument.a_3.a);
        com.google.firebase.firestore.core.x client = userDocument.b.i;
        client.b();
        com.google.firebase.firestore.core.q0 queryListener = new com.google.firebase.firestore.core.q0(query, listenOptions, asyncListener);
        com.google.firebase.firestore.util.u asyncQueue = client.d;
        com.google.firebase.firestore.core.c addListenerTask = new com.google.firebase.firestore.core.c(client, queryListener);
        asyncQueue.a(new com.google.firebase.firestore.util.d(addListenerTask));
        com.google.firebase.firestore.core.f0 listenerRegistration = new com.google.firebase.firestore.core.f0(userDocument.b.i, queryListener, asyncListener);
        registration.a.v(listenerRegistration);
        result.a.d(new ChatUserDetailListener(this));
    }

    public final void showContactDialog() {
        contactLookupPending = false;
        ArrayList<String> list = new ArrayList<>();
        list.add(AppApplication.fcInfo.getFitnessCenterMobile());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Contact No");

        String[] contactNumbers = list.toArray(new String[list.size()]);
        builder.a(contactNumbers, new SupportContactDialogListener(this, R.id.callFAB, contactNumbers));
        builder.d();
    }

    @Subscribe
    public void trafficReceived(FCTrafficDO fctdo) {
        try {
            trafficData = fctdo;
            showTrafficData();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void loadClientsPage(int pageNumber, String category) {
        CommunityApi communityApi = new CommunityApi(getContext());
        try {
            if (CommunityApi.friendListCall != null) {
                CommunityApi.friendListCall.cancel();
                CommunityApi.friendListCall = null;
            }
            if (pageNumber == 1) {
                AppUtils.showWaitDialog(getContext());
                clientList.clear();
                clientAdapter.notifyDataSetChanged();
                communityApi.loadFriends(pageNumber, category, "1");
            } else {
                loadingView.setVisibility(View.VISIBLE);
                communityApi.loadFriends(pageNumber, category, "1");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void loadChatUser(String chatUserEntityId, boolean markAsRead) {
        ChatSDK.core().getUserNowForEntityID(chatUserEntityId);
        ChatSDK.db()
                .fetchUserWithEntityIDAsync(chatUserEntityId)
                .h(RX.main())
                .j(new ChatThreadConsumer(this, markAsRead), new ChatThreadErrorConsumer(this, markAsRead));
    }

    public final void checkStepPermission() {
        boolean isGrantedPermission = q0.J0(q0.A0(getActivity()), fitnessClient);
        if (isGrantedPermission)
            subscribeSteps();
    }

    public final void showDatePicker() {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            AppUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            String dateDisplay = AppUtils.formatDate(calendar.getTime(), "dd/MM/yyyy");
            StepCounter stepCounter = new StepCounter(getActivity(), "", "", new StepCounter.StepCountCallback() {
                @Override
                public void onResult(String stepCount) {
                    if (stepCount != null && !stepCount.equalsIgnoreCase("")) {
                        HomeRepository homeRepository = new HomeRepository(getContext());
                        homeRepository.loadStepCount(dateDisplay, AppUtils.getCurrentTimestamp(), stepCount, challengeId, ownerType);
                    }
                }
            });
            stepCounter.fetchStepData();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public void subscribeSteps() {
        com.google.android.gms.fitness.b.b(getActivity(), q0.A0(getActivity()))
                .d(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .d(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.s()) {
                            // Subscribed: read the daily step total.
                            Task<DataSet> dailyTotalTask = com.google.android.gms.fitness.b.a(getActivity(), q0.A0(getActivity()))
                                    .d(DataType.e);
                            Executor mainExecutor = com.google.android.gms.tasks.l.a;
                            dailyTotalTask.i(mainExecutor, new StepCountSuccessListener(HomeFragment.this));
                            dailyTotalTask.g(mainExecutor, new StepCountFailureListener(HomeFragment.this));
                        } else {
                            Log.w("StepCounter", "There was a problem subscribing.", task.n());
                        }
                    }
                });
    }

    public final void authenticateChat(boolean markAsRead) {
        try {
            if (markAsRead) {
                AppUtils.showWaitDialog(getActivity());
            }
            String username = PrefsManager.getInstance().getString("USER_MOBILE", "") + "c@chat.example";
            String password = "<CHAT_PASSWORD_PREFIX>" + PrefsManager.getInstance().getString("USER_ID", "");
            ChatSDK.auth()
                    .authenticate(AccountDetails.username(username, password))
                    .n(new ChatLoginAction(this, markAsRead), new ChatRetryErrorConsumer(this, markAsRead, username, password));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(BaseResponseDO brdo) {
        try {
            AppUtils.dismissProgress(getActivity());
            if (isVisible) {
                isVisible = false;
                startActivity(new Intent(getActivity(), PhysiotherapyAssessmentActivity.class));
            } else if (isEmpty) {
                isEmpty = false;
                startActivity(new Intent(getActivity(), StoreListingActivity.class));
            } else if (isLoaded) {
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

    @Subscribe
    public void onSuccessEvent(GymClientListDO gcldo) {
        AppUtils.dismissProgress(getContext());
        AppUtils.hideViews(loadingView);
        try {
            articleText.setText("Gold UMS Member");
            if (gcldo.getAllClients().size() == 0) {
                if (pageNumber == 1) {
                    AppUtils.showViews(emptyMessage);
                    emptyMessage.setText("No members found.");
                    AppUtils.hideViews(chartList);
                }
            } else {
                AppUtils.hideViews(emptyMessage);
                AppUtils.showViews(chartList, inputSearchClientTil, searchEdit);
                clientTotalCount = Integer.parseInt(gcldo.getTotalClients());
                for (int i = 0; i < gcldo.getAllClients().size(); i++) {
                    clientList.add(gcldo.getAllClients().get(i));
                }
                clientAdapter.notifyDataSetChanged();
                bottomSheetBehavior.n(3);
                bottomSheetBehavior.j(new BottomSheetBehavior.BottomSheetCallback() {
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

    @Subscribe
    public void onSuccessEvent(List<SubscriptionCategoryDO> categoryDOS) {
        AppUtils.dismissProgress(getContext());
        if (!AppApplication.usePresetPlan) {
            if (AppApplication.showServiceBanners || AppApplication.showServiceImageOnTop) {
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
                    if (categoryDOS.size() > 0) {
                        AppUtils.showViews(categoryContainer);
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
                            AppUtils.hideViews(categoryContainer);
                            AppUtils.showViews(bookingLayout);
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

    @Subscribe
    public void onSuccessEvent(FCInfoDO info) {
        AppUtils.dismissProgress(getActivity());
        AppApplication.fcInfo = info;
        if (contactLookupPending) {
            showContactDialog();
        }
    }

    @Override
    public void onCourseListLoaded(CourseListDO cldo) {
    }

    @Override
    public void onResponseReceived(BaseResponseDO brdo) {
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
    public void onCourseBought(BuyCourseDO bcdo) {
    }

    @Override
    public void onClassListLoaded(ClassListDO cldo) {
    }

    public interface HomeActions {

    }
}
