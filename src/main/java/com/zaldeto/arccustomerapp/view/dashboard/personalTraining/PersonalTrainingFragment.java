/*
 * Drives a personal-training dashboard screen. A customer without an active plan sees a browse
 * view of trainers, promotions and category filters, and a customer with one sees the plan,
 * session counts and pending session requests. Data arrives through EventBus: loadPtDetails asks
 * HomeRepository for a PersonalTrainingDO, and onSuccessEvent picks the view from its isPTActive
 * flag. For an active plan it then requests the RequestSessionListDO that the second
 * onSuccessEvent turns into the request list. Accepting or rejecting a request switches
 * screenMode, so a following PersonalTrainingDO only refreshes counts and removes the handled row.
 * Picking a trainer loads batches through FitnessCenterRepository and leads, through
 * BatchSlotSheet or directly, to FCMembershipsActivity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalTraining;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchList;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.model.personalTraining.PersonalTrainingDO;
import com.zaldeto.arccustomerapp.model.personalTraining.RequestSessionListDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPdfActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.LiveTrainerAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.personalTraining.adapter.RequestSessionAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.personalTraining.adapter.SubscriptionAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.PromotionalAdapter;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click, refresh, batch-sheet and FitnessCenterRepository listener, so every
 * callback below reads and writes the same fields. The host context must implement
 * PersonalTrainingCallback or onAttach throws.
 */
public class PersonalTrainingFragment extends Fragment implements BatchSlotSheet.BatchSelectListener,FitnessCenterRepository.FitnessCenterListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Id of the first subscription, trimmed. It is set only when exactly one subscription is
     * shown, and it is passed to the session list screens from the recorded and no-show tiles.
     */
    public String subscriptionId;
    /**
     * Last PersonalTrainingDO received. It stays null until the first successful load, which is
     * what makes loadPtDetails show the wait dialog only the first time.
     */
    public PersonalTrainingDO ptData;
    /**
     * Backing list shared with requestAdapter. The request-list event clears and refills it, and a
     * handled request is removed from it in place, so notifyDataSetChanged can redraw without a
     * new adapter.
     */
    public ArrayList<RequestSessionListDO.PTRequest> sessionRequests = new ArrayList<RequestSessionListDO.PTRequest>();
    public RequestSessionAdapter requestAdapter;
    /**
     * screenMode is either ptDetails (set by onResume and onRefresh) or ptSessionRequest (set when
     * a request is accepted or rejected), and it decides how onSuccessEvent reads the next
     * PersonalTrainingDO. selectedCategoryId and searchQuery are sent with every loadPtDetails
     * call, so they persist across reloads until changed.
     */
    public String screenMode = "", selectedRequestId = "", selectedTrainerId = "", selectedCategoryId = "", searchQuery = "";
    /**
     * Index of the subscription whose details fill the single-plan view and whose id is used for
     * the request list and the summary screen.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * categories and categoryTitles are parallel lists: categoryTitles.get(i) is the title of
     * categories.get(i). onContextItemSelected relies on this to turn a menu title back into a
     * category id.
     */
    public List<SubscriptionCategoryDO> categories;
    public List<String> categoryTitles = new ArrayList<>();
    /**
     * Created with the fragment, so posted runnables run on that thread's looper.
     * autoScrollRunnable is built once and reused so that removeCallbacks can cancel an earlier
     * post.
     */
    public Handler handler = new Handler();
    public Runnable autoScrollRunnable;
    /**
     * First visible promotion position, updated from the scroll listener and used to move the page
     * indicator.
     */
    public int currentPageIndex = 0;
    /**
     * Reused for every navigation; each click assigns a fresh Intent before starting it.
     */
    public Intent clickIntent;

    public LinearLayout mainContainer, noPtSubscriptionLabel, sessionRecordedLayout, noShowLayout, quickActionLayout, myWorkoutLayout, myDietPlanLayout, bodyMeasurementLayout, planDetailLayout, ptSubscriptionLayout;
    public TextView headerText, trainerLabel, reviewsText, noFoundText, myPtPlanLabel, sessionSummaryLabel, sessionLogLabel, planDetailsLabel;
    public TextView trainerHeaderText, trainerNameText, subscriptionText, sessionRecordedText, noShowText, ptQrCodeText, qrMessageText, myWorkoutLabel, myDietPlanLabel, bodyMeasurementLabel;
    public TextView totalSessionText, totalSessionLabel, pendingSessionText, pendingSessionLabel, sessionRecordedLabel, noShowLabel, viewPlanLabel, filterInfoText, filterSortInfoLabel, noSessionLogLabel, planNameText, paymentStatusText;
    public ImageView trainerImage, liveStatusImage, filterButton;
    public CardView qrCodeCard;
    public RelativeLayout sponsoredFeedLayout, filterLayout;
    public RecyclerView sponsoredRecycler, trainersRecycler, reviewsRecycler, subscriptionRecycler, sessionLogRecycler;
    public EditText searchEditText;
    public SwipeRefreshLayout refreshLayout;
    public View planDetailDivider, sessionDivider1, sessionDivider2, sessionDivider3, sessionDivider4, sessionDivider5,bottomDivider;
    public PageIndicatorView pageIndicator;

    /**
     * Only checks the type: the callback interface has no methods, so nothing is stored. Because
     * the check runs before any view exists, a wrong host fails at attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof PersonalTrainingCallback)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop. Responses that arrive while the
        // fragment is stopped are not handled here, and onResume reloads anyway.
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
        // Closes any wait dialog opened by loadPtDetails, the trainer click or a request action,
        // so it does not stay up after the fragment is gone.
        AppUtils.dismissProgress(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All view lookups and listener setup share one try block. An exception is logged and the
        // partly bound view is still returned.
        View view = inflater.inflate(R.layout.fragment_personal_training, container, false);
        try {
            mainContainer = (LinearLayout) view.findViewById(R.id.mainContainer);
            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
            LinearLayout linearHeader = (LinearLayout) view.findViewById(R.id.linearHeader);
            headerText = (TextView) view.findViewById(R.id.txtHeader);
            noPtSubscriptionLabel = (LinearLayout) view.findViewById(R.id.linearNoPTSubscription);

            sponsoredFeedLayout = (RelativeLayout) view.findViewById(R.id.horizontalSponsoredFeedLayout);
            sponsoredRecycler = (RecyclerView) view.findViewById(R.id.horizontalRV);
            pageIndicator = view.findViewById(R.id.pageIndicator);
            trainerLabel = (TextView) view.findViewById(R.id.txtTrainer);
            trainersRecycler = (RecyclerView) view.findViewById(R.id.trainersRV);
            noFoundText = (TextView) view.findViewById(R.id.txtNoFound);
            reviewsText = (TextView) view.findViewById(R.id.txtReviews);
            reviewsRecycler = (RecyclerView) view.findViewById(R.id.reviewsRV);

            subscriptionRecycler = (RecyclerView) view.findViewById(R.id.subscriptionRV);
            myPtPlanLabel = (TextView) view.findViewById(R.id.lblMyPtPlan);
            ptSubscriptionLayout = (LinearLayout) view.findViewById(R.id.linearPTSubscription);
            trainerHeaderText = (TextView) view.findViewById(R.id.txtTrainerHeader);
            trainerImage = (ImageView) view.findViewById(R.id.imgTrainerProfilePic);
            liveStatusImage = (ImageView) view.findViewById(R.id.liveStatus);
            trainerNameText = (TextView) view.findViewById(R.id.txtTrainerName);

            subscriptionText = (TextView) view.findViewById(R.id.txtSubscription);
            planDetailLayout = (LinearLayout) view.findViewById(R.id.planDetailLinear);
            planDetailsLabel = (TextView) view.findViewById(R.id.lblPlanDetails);
            viewPlanLabel = (TextView) view.findViewById(R.id.lblViewPlan);
            planNameText = (TextView) view.findViewById(R.id.txtPlanName);
            paymentStatusText = (TextView) view.findViewById(R.id.txtPaymentStatus);
            planDetailDivider = view.findViewById(R.id.planDetailDiv);

            sessionSummaryLabel = (TextView) view.findViewById(R.id.lblSessionSummary);
            LinearLayout linearLayout_1 = (LinearLayout) view.findViewById(R.id.linearSessions);
            LinearLayout linearTotalSession = (LinearLayout) view.findViewById(R.id.linearTotalSession);
            totalSessionText = (TextView) view.findViewById(R.id.txtTotalSession);
            totalSessionLabel = (TextView) view.findViewById(R.id.lblTotalSession);
            sessionDivider1 = view.findViewById(R.id.div1);
            sessionRecordedLayout = (LinearLayout) view.findViewById(R.id.linearSessionRecorded);
            sessionRecordedText = (TextView) view.findViewById(R.id.txtSessionRecorded);
            sessionRecordedLabel = (TextView) view.findViewById(R.id.lblSessionRecorded);
            sessionDivider2 = view.findViewById(R.id.div2);
            LinearLayout linearLayout_2 = (LinearLayout) view.findViewById(R.id.linearPendingSession);
            pendingSessionText = (TextView) view.findViewById(R.id.txtPendingSession);
            pendingSessionLabel = (TextView) view.findViewById(R.id.lblPendingSession);
            sessionDivider3 = view.findViewById(R.id.div5);
            noShowLayout = (LinearLayout) view.findViewById(R.id.linearNoShow);
            noShowText = (TextView) view.findViewById(R.id.txtNoShow);
            noShowLabel = (TextView) view.findViewById(R.id.lblNoShow);

            qrCodeCard = (CardView) view.findViewById(R.id.qrCodeCV);
            LinearLayout linearCheckIn = (LinearLayout) view.findViewById(R.id.linearPTQRCode);
            ptQrCodeText = (TextView) view.findViewById(R.id.txtPTQRCode);
            qrMessageText = (TextView) view.findViewById(R.id.txtQRMsg);
            quickActionLayout = (LinearLayout) view.findViewById(R.id.linearQuickAction);
            myWorkoutLayout = (LinearLayout) view.findViewById(R.id.linearMyWorkout);
            myWorkoutLabel = (TextView) view.findViewById(R.id.lblMyWorkout);
            sessionDivider4 = view.findViewById(R.id.div3);
            myDietPlanLayout = (LinearLayout) view.findViewById(R.id.linearMyDietPlan);
            myDietPlanLabel = (TextView) view.findViewById(R.id.lblMyDietPlan);
            sessionDivider5 = view.findViewById(R.id.div4);
            bodyMeasurementLayout = (LinearLayout) view.findViewById(R.id.linearBodyMeasurement);
            bodyMeasurementLabel = (TextView) view.findViewById(R.id.lblBodyMeasurement);
            bottomDivider = view.findViewById(R.id.div);

            sessionLogLabel = (TextView) view.findViewById(R.id.lblSessionLog);
            sessionLogRecycler = (RecyclerView) view.findViewById(R.id.sessionLogRV);
            noSessionLogLabel = (TextView) view.findViewById(R.id.lblNoSessionLog);
            filterLayout = (RelativeLayout) view.findViewById(R.id.filterLayout);
            filterButton = (ImageView) view.findViewById(R.id.filterBtn);
            filterSortInfoLabel = (TextView) view.findViewById(R.id.filterSortInfoL);
            filterInfoText = (TextView) view.findViewById(R.id.filterInfoTxt);

            searchEditText = (EditText) view.findViewById(R.id.etSearch);


            setupTypefaces();
            // Pull-to-refresh stays disabled until the first success or error handler enables it,
            // so a refresh cannot start before the first load has answered.
            refreshLayout.setEnabled(false);
            refreshLayout.setOnRefreshListener(this);
            trainerImage.setOnClickListener(this);
            trainerNameText.setOnClickListener(this);
            subscriptionText.setOnClickListener(this);
            planDetailLayout.setOnClickListener(this);
            paymentStatusText.setOnClickListener(this);
            bodyMeasurementLayout.setOnClickListener(this);
            myWorkoutLayout.setOnClickListener(this);
            myDietPlanLayout.setOnClickListener(this);
            qrCodeCard.setOnClickListener(this);
            sessionRecordedLayout.setOnClickListener(this);
            noShowLayout.setOnClickListener(this);

            // Plan-specific sections start hidden; onSuccessEvent and the show methods reveal the
            // ones that fit the loaded data.
            AppUtils.hideViews(noPtSubscriptionLabel, subscriptionRecycler, myPtPlanLabel, ptSubscriptionLayout,bottomDivider);

            searchEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Search from two characters on; clearing the field resets the search
                    if (s.length() >= 2) {
                        // Example: typing "y" leaves the previous query in place and sends
                        // nothing, while typing "yo" sends "yo". Each qualifying keystroke starts
                        // a new request, with no delay between them.
                        searchQuery = String.valueOf(s);
                        loadPtDetails();
                    } else if (s.length() == 0) {
                        searchQuery = "";
                        loadPtDetails();
                    }
                }

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen resets to details mode and reloads, so a ptSessionRequest
        // mode left from before does not carry over.
        screenMode = "ptDetails";
        loadPtDetails();
    }

    /**
     * Applies fonts through AppUtils. It needs every view field already bound, which is why
     * onCreateView calls it right after the lookups.
     */
    public final void setupTypefaces() {
        AppUtils.setBoldFont(getActivity(), headerText, trainerLabel, reviewsText, myPtPlanLabel, sessionSummaryLabel, sessionLogLabel, planDetailsLabel);
        AppUtils.setBoldFont(getActivity(), trainerHeaderText, totalSessionText, sessionRecordedText, pendingSessionText, noShowText, ptQrCodeText);
        AppUtils.setSemiBoldFont(getActivity(), trainerNameText, paymentStatusText, planNameText);
        AppUtils.setRegularFont(getActivity(), myWorkoutLabel, myDietPlanLabel, bodyMeasurementLabel, totalSessionLabel, sessionRecordedLabel, pendingSessionLabel, noShowLabel, qrMessageText, viewPlanLabel, filterInfoText, filterSortInfoLabel);
        AppUtils.setLightFont(getActivity(), subscriptionText);
    }

    public final void loadPtDetails() {
        // The blocking dialog appears only before the first response. Later reloads from search,
        // filter, refresh or resume update the screen in place.
        if (ptData == null) {
            AppUtils.showWaitDialog(getActivity());
        }
        // A new repository is built per request and given this class's name. onErrorEvent compares
        // ErrorResponse.getClassName() with that same name to ignore errors meant for other
        // screens.
        HomeRepository homeRepo = new HomeRepository(getActivity(), getClass().getName());
        homeRepo.loadPersonalTraining(selectedCategoryId, searchQuery);
    }

    /**
     * Handles both the normal load and the reload after a session request action, told apart only
     * by screenMode. Everything runs in a try block, so a missing subscription or null field is
     * logged and the rest of the update is skipped.
     */
    @Subscribe
    public void onSuccessEvent(PersonalTrainingDO ptDO) {
        // Enabling refresh here is what unlocks pull-to-refresh after the first load.
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        AppUtils.dismissProgress(getActivity());
        try {
            this.ptData = ptDO;
            if (screenMode.trim().equalsIgnoreCase("ptSessionRequest")) {
                // In request mode only the four counters of the first subscription are refreshed;
                // the rest of the screen keeps what the earlier details load drew.
                totalSessionText.setText(ptDO.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTotalPTSessions());
                sessionRecordedText.setText(ptDO.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getClientShow());
                pendingSessionText.setText(ptDO.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getPendingSessions());
                noShowText.setText(ptDO.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getClientNoShow());
                ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).setTotalPTSessions(ptDO.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTotalPTSessions());
                ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).setClientShow(ptDO.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getClientShow());
                ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).setPendingSessions(ptDO.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getPendingSessions());
                ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).setClientNoShow(ptDO.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getClientNoShow());
                // Drops only the first request whose session id matches selectedRequestId,
                // ignoring case, then stops. If none matches, the list is unchanged.
                for (int i = 0; i < sessionRequests.size(); i++) {
                    if (sessionRequests.get(i).getSessionId().equalsIgnoreCase(selectedRequestId)) {
                        sessionRequests.remove(i);
                        break;
                    }
                }
                requestAdapter.notifyDataSetChanged();
                // Switches between the list and the empty message, so removing the last request
                // shows the message. screenMode stays ptSessionRequest until onResume or onRefresh
                // sets it back.
                if (sessionRequests.size() > 0) {
                    AppUtils.hideViews(noSessionLogLabel);
                    AppUtils.showViews(sessionLogRecycler);
                } else {
                    AppUtils.hideViews(sessionLogRecycler);
                    AppUtils.showViews(noSessionLogLabel);
                    noSessionLogLabel.setText("No session requests found.");
                }
            } else {
                // isPTActive decides the layout: "0" shows the browse view, and "1" shows the plan
                // view and loads its requests. Any other value changes no views.
                if (ptData.getIsPTActive().trim().equalsIgnoreCase("0")) {
                    showNoPtDetails();
                } else if (ptData.getIsPTActive().trim().equalsIgnoreCase("1")) {
                    showActivePtDetails();
                    HomeRepository homeRepo = new HomeRepository(getActivity(), getClass().getName());
                    // The request list is always loaded for the first subscription, even when
                    // several subscriptions are listed.
                    homeRepo.loadRequestPtSessionList(ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getSubscriptionId());
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void showActivePtDetails() {
        try {
            // More than one subscription shows a list of them through SubscriptionAdapter instead
            // of the single-plan card. The QR card and quick actions are hidden in both branches.
            if (ptData.getPTCustomerSubscriptions().size() > 1) {
                AppUtils.hideViews(noPtSubscriptionLabel, sponsoredFeedLayout, trainerLabel, trainersRecycler, noFoundText, reviewsText, reviewsRecycler, ptSubscriptionLayout);
                AppUtils.hideViews(qrCodeCard, quickActionLayout);
                AppUtils.showViews(myPtPlanLabel, subscriptionRecycler);
                SubscriptionAdapter subscriptionAdapter = new SubscriptionAdapter(getActivity(), ptData.getPTCustomerSubscriptions());
                subscriptionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                subscriptionRecycler.setHasFixedSize(true);
                subscriptionRecycler.setAdapter(subscriptionAdapter);
            } else {
                // Single-plan branch. With an empty subscription list, the get(DEFAULT_INDEX)
                // below throws and the catch logs it, leaving the views as they were.
                AppUtils.hideViews(noPtSubscriptionLabel, sponsoredFeedLayout, trainerLabel, trainersRecycler, noFoundText, reviewsText, reviewsRecycler, subscriptionRecycler, myPtPlanLabel, liveStatusImage, sessionLogLabel, sessionLogRecycler);
                AppUtils.hideViews(qrCodeCard, quickActionLayout);
                AppUtils.showViews(ptSubscriptionLayout);
                // Stored for the recorded and no-show tiles in onClick; only this branch sets it.
                subscriptionId = ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getSubscriptionId().trim();
                // A missing or empty picture falls back to the default user drawable, so this path
                // always sets some image on the view.
                if (ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTrainerProfilePic() != null && !ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTrainerProfilePic().equalsIgnoreCase("")) {
                    AppUtils.loadProfileImage(getActivity(), trainerImage, ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTrainerProfilePic());
                } else {
                    trainerImage.setImageResource(R.drawable.ic_user_color);
                }
                // A missing or empty name leaves whatever text the view already had.
                if (ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTrainerName() != null && !ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTrainerName().equalsIgnoreCase("")) {
                    trainerNameText.setText(ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTrainerName());
                }
                if (ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getEndDate() != null && !ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getEndDate().equalsIgnoreCase("")) {
                    // Built from two spans so the label is black and the date, prefixed with a
                    // space, uses the valid_date colour. setText followed by append keeps both
                    // spans.
                    SpannableString spannableString = new SpannableString("PT Subscription vaild till");
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subscriptionText.setText(spannableString);
                    spannableString = new SpannableString(" " + ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getEndDate());
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.valid_date)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subscriptionText.append(spannableString);
                }
                if (ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getMembershipPlanName() != null && !ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getMembershipPlanName().equalsIgnoreCase("")) {
                    planNameText.setText(ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getMembershipPlanName());
                } else {
                    planNameText.setText("");
                }
                if (ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getDisplayPaymentStatus() != null && !ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getDisplayPaymentStatus().equalsIgnoreCase("")) {
                    // Short codes and full words map to one label: "PD", "Pending" and "PENDING"
                    // all show Pending on the graphHighColor background, and Failed and Cancelled
                    // share the paymentFailed colour. A String switch is case-sensitive, so a
                    // value matching no case, such as "pending", leaves the previous text and
                    // colour in place.
                    switch (ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getDisplayPaymentStatus()) {
                        case "PI":
                        case "Paid":
                        case "PAID":
                            paymentStatusText.setText("Paid");
                            paymentStatusText.setBackgroundColor(getResources().getColor(R.color.paymentPaid));
                            break;
                        case "FL":
                        case "Failed":
                        case "FAILED":
                            paymentStatusText.setText("Failed");
                            paymentStatusText.setBackgroundColor(getResources().getColor(R.color.paymentFailed));
                            break;
                        case "CN":
                        case "Cancelled":
                        case "CANCELLED":
                            paymentStatusText.setText("Cancelled");
                            paymentStatusText.setBackgroundColor(getResources().getColor(R.color.paymentFailed));
                            break;
                        case "PD":
                        case "Pending":
                        case "PENDING":
                            paymentStatusText.setText("Pending");
                            paymentStatusText.setBackgroundColor(getResources().getColor(R.color.graphHighColor));
                            break;
                    }
                } else {
                    paymentStatusText.setText("");
                }
                // The plan row is shown only when both the plan name and the payment label ended
                // up non-empty. Example: name "Gold" with status "" hides the row and its divider.
                if(paymentStatusText.getText().toString().equalsIgnoreCase("") || planNameText.getText().toString().equalsIgnoreCase("")){
                    AppUtils.hideViews(planDetailLayout,planDetailDivider);
                }else{
                    AppUtils.showViews(planDetailLayout,planDetailDivider);
                }
                // The View plan label and the plan-row click in onClick both depend on this same
                // application flag.
                if(AppApplication.showSubscriptionBuyPrice==true){
                    AppUtils.showViews(viewPlanLabel);
                }else{
                    AppUtils.hideViews(viewPlanLabel);
                }
                // Each counter falls back to "0" when missing or empty. onClick treats "0" in the
                // recorded and no-show counters as nothing to open.
                if (ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTotalPTSessions() != null && !ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTotalPTSessions().equalsIgnoreCase("")) {
                    totalSessionText.setText(ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTotalPTSessions());
                } else {
                    totalSessionText.setText("0");
                }
                if (ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getClientShow() != null && !ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getClientShow().equalsIgnoreCase("")) {
                    sessionRecordedText.setText(ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getClientShow());
                } else {
                    sessionRecordedText.setText("0");
                }
                if (ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getPendingSessions() != null && !ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getPendingSessions().equalsIgnoreCase("")) {
                    pendingSessionText.setText(ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getPendingSessions());
                } else {
                    pendingSessionText.setText("0");
                }
                if (ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getClientNoShow() != null && !ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getClientNoShow().equalsIgnoreCase("")) {
                    noShowText.setText(ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getClientNoShow());
                } else {
                    noShowText.setText("0");
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Builds the browse view from ptData: the search box, category filter, promotion carousel and
     * trainer grid. Each section shows or hides itself from its own data. String resources set to
     * "1" can also hide the search box, the filter row and the trainer label whatever the data.
     */
    public final void showNoPtDetails() {
        try {

            AppUtils.showViews(noPtSubscriptionLabel, searchEditText);
            AppUtils.hideViews(sponsoredFeedLayout, trainerLabel, trainersRecycler, noFoundText, reviewsText, reviewsRecycler, ptSubscriptionLayout, myPtPlanLabel, subscriptionRecycler);

            // Resource switch: "1" hides the search field that was just shown.
            if(getResources().getString(R.string.HIDE_SEARCH_TRAINER).equalsIgnoreCase("1")){
                AppUtils.hideViews(searchEditText);
            }
            // The filter icon reflects whether a category is selected, so it stays correct after
            // each reload.
            if (selectedCategoryId != null && !selectedCategoryId.equalsIgnoreCase("")) {
                filterButton.setImageResource(R.drawable.filter_applied);
            } else {
                filterButton.setImageResource(R.drawable.filter_not_applied);
            }

            // Inner try, so a failure while building the filter does not stop promotions and
            // trainers from being drawn.
            try {
                if (ptData.getCategories() != null && ptData.getCategories().size() > 0) {
                    categories = ptData.getCategories();
                    AppUtils.showViews(filterLayout);
                    if(getResources().getString(R.string.HIDE_FILTER_LAYOUT).equalsIgnoreCase("1")){
                        AppUtils.hideViews(filterLayout);
                    }
                    // Rebuilt on every load so the titles match the newest categories list index
                    // for index.
                    categoryTitles = new ArrayList<>();
                    for (int i = 0; i < ptData.getCategories().size(); i++) {
                        categoryTitles.add(ptData.getCategories().get(i).getTitle());
                    }
                    // The filter button opens its context menu on a plain tap instead of a long
                    // press; onCreateContextMenu fills the menu from categoryTitles.
                    registerForContextMenu(filterButton);
                    filterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // openContextMenu goes through the activity, which shows the menu
                            // registered for filterButton.
                            getActivity().openContextMenu(filterButton);
                        }
                    });
                } else {
                    AppUtils.hideViews(filterLayout);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
            //sponsored Items
            if (ptData.getPromotions() != null && ptData.getPromotions().size() > 0) {
                AppUtils.showViews(sponsoredFeedLayout);
                if (ptData.getPromotions() != null && ptData.getPromotions().size() > 0) {

                    AppUtils.showViews(sponsoredFeedLayout);
                    // Horizontal list of promotions. Snapping, the page indicator and auto-scroll
                    // are added only when there is more than one item.
                    sponsoredRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                    PromotionalAdapter rechargeBoostAdapter = new PromotionalAdapter(getActivity(), ptData.getPromotions());
                    sponsoredRecycler.setAdapter(rechargeBoostAdapter);
                    if (ptData.getPromotions().size() > 1) {
                        AppUtils.showViews(pageIndicator);
                        // Apply smooth transition effect
                        sponsoredRecycler.setItemAnimator(new DefaultItemAnimator());


                        // Apply snapping effect
                        PagerSnapHelper snapHelper = new PagerSnapHelper();
                        // PagerSnapHelper refuses to attach to a RecyclerView that already has a
                        // fling listener. This method runs again on the same view after each
                        // reload, so the old listener is cleared first.
                        sponsoredRecycler.setOnFlingListener(null);
                        snapHelper.attachToRecyclerView(sponsoredRecycler);


                        // One indicator dot per promotion: for example, 4 promotions give 4 dots.
                        pageIndicator.setCount(rechargeBoostAdapter.getItemCount());
                        // Both callbacks point the indicator at the first visible position. With
                        // snapping this is the card in view, so after swiping to the third card
                        // the index is 2.
                        sponsoredRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    currentPageIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                    pageIndicator.setSelection(currentPageIndex);
                                }

                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                currentPageIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                pageIndicator.setSelection(currentPageIndex);
                            }
                        });
                        // Any pending auto-scroll is cancelled before posting again, so repeated
                        // loads keep a single scheduled run. The first run is posted 3000 ms
                        // later.
                        if (autoScrollRunnable != null) handler.removeCallbacks(autoScrollRunnable);
                        if (autoScrollRunnable == null) autoScrollRunnable = new AutoScrollTask(this);
                        handler.postDelayed(autoScrollRunnable, 3000);
                    } else {
                        AppUtils.hideViews(pageIndicator);
                    }


                } else {
                    AppUtils.hideViews(sponsoredFeedLayout);
                }

            } else {
                AppUtils.hideViews(sponsoredFeedLayout);
            }

            //live trainers
            if (ptData.getTrainersList() != null && ptData.getTrainersList().size() > 0) {
                AppUtils.showViews(trainerLabel, trainersRecycler);
                if(getResources().getString(R.string.HIDE_SUB_TITLE).equalsIgnoreCase("1")){
                    AppUtils.hideViews(trainerLabel);
                }
                // Trainers are shown three per row. Nested scrolling is off so the grid moves with
                // the enclosing scrolling layout instead of scrolling on its own.
                trainersRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                trainersRecycler.setNestedScrollingEnabled(false);
                // Picking a trainer stores its id for openFcMemberships, shows a wait dialog and
                // asks FitnessCenterRepository for batches using the name argument. The answer
                // comes back through onBatchListLoaded because this fragment is set as the
                // repository's listener.
                trainersRecycler.setAdapter(new LiveTrainerAdapter(getActivity(), ptData.getTrainersList(),"trainerList", new ItemActionCallback() {
                    @Override
                    public void onAction(View view, String id, String name) {
                        selectedTrainerId = id;
                        AppUtils.showWaitDialog(getContext());
                        FitnessCenterRepository fcApiRepo = new FitnessCenterRepository(getContext());
                        fcApiRepo.listener = PersonalTrainingFragment.this;
                        fcApiRepo.getBatchList(name);
                    }

                    @Override
                    public void onActionWithPosition(View view, int position, String type, int id) {

                    }
                },true));
            } else {
                // Without trainers, the grid gives way to the lbl_pt_no_trainer message.
                AppUtils.hideViews(trainersRecycler);
                AppUtils.showViews(noFoundText);
                noFoundText.setText(getContext().getResources().getString(R.string.lbl_pt_no_trainer));
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Errors from any screen arrive here, and only those tagged with this class's name are
     * handled. The snackbar's RETRY reloads with the current mode, category and query.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse error) {
        if (error.getClassName().equals(getClass().getName())) {
            refreshLayout.setEnabled(true);
            AppUtils.dismissProgress(getActivity());
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPtDetails();
                }
            });
        }
    }

    /**
     * One handler for every view given this listener in onCreateView; the filter button has its
     * own listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens a fixed check-in QR image in the zoom screen. Both branches of
            // showActivePtDetails hide this card.
            case R.id.qrCodeCV:
                clickIntent = new Intent(getContext(), ZoomImageActivity.class);
                clickIntent.putExtra("url", "https://dev.gym-portal.example/static/fitness_center/qr_code/CheckIn_32.png");
                startActivity(clickIntent);
                break;
            case R.id.txtTrainerName:
            // Trainer id, picture and name come from the first subscription, so ptData must
            // already hold at least one.
            case R.id.imgTrainerProfilePic:
                clickIntent = new Intent(getActivity(), TrainerProfileActivity.class);
                clickIntent.putExtra("TrainerId", ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTrainerId());
                clickIntent.putExtra("Image", ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTrainerProfilePic());
                clickIntent.putExtra("Name", ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getTrainerName());
                startActivity(clickIntent);
                break;
            case R.id.txtSubscription:
                clickIntent = new Intent(getContext(), UserSubscriptionsActivity.class);
                clickIntent.putExtra("from", "Settings");
                startActivity(clickIntent);
                break;
            case R.id.linearSessionRecorded:
                // A count of "0" opens nothing; otherwise the session list opens with type
                // RECORDED for subscriptionId.
                if (!sessionRecordedText.getText().toString().trim().equalsIgnoreCase("0")) {
                    clickIntent = new Intent(getContext(), PtSubscriptionSessionListActivity.class);
                    clickIntent.putExtra("sessionType", "RECORDED");
                    clickIntent.putExtra("subscriptionId", subscriptionId);
                    startActivity(clickIntent);
                }
                break;
            case R.id.linearNoShow:
                // Same rule as the recorded tile, with type NO_SHOW.
                if (!noShowText.getText().toString().trim().equalsIgnoreCase("0")) {
                    clickIntent = new Intent(getContext(), PtSubscriptionSessionListActivity.class);
                    clickIntent.putExtra("sessionType", "NO_SHOW");
                    clickIntent.putExtra("subscriptionId", subscriptionId);
                    startActivity(clickIntent);
                }
                break;
            case R.id.linearMyWorkout:
                clickIntent = new Intent(getActivity(), WorkoutDaysActivity.class);
                // Passes the check-in id held in AppApplication, together with makeSilentCall and
                // the screen type.
                clickIntent.putExtra("checkInID", AppApplication.checkInId);
                clickIntent.putExtra("makeSilentCall", true);
                clickIntent.putExtra("screenType", "personalTraining");
                startActivity(clickIntent);
                break;
            case R.id.linearMyDietPlan:
                // The application flag picks between the PDF screen and the regular diet plan
                // screen; both get the same screen extra.
                if (AppApplication.showDietPlanPdfScreen) {
                    clickIntent = new Intent(getActivity(), DietPdfActivity.class);
                } else {
                    clickIntent = new Intent(getActivity(), DietPlanActivity.class);
                }
                clickIntent.putExtra("screen", "personalTraining");
                startActivity(clickIntent);
                break;
            case R.id.linearBodyMeasurement:
                clickIntent = new Intent(getActivity(), MeasurementsListActivity.class);
                clickIntent.putExtra("screen", "personalTrainingFragment");
                startActivity(clickIntent);
                break;
            case R.id.planDetailLinear:
            case R.id.txtPaymentStatus:
                // Without the buy-price flag, taps on the plan row and the payment label do
                // nothing.
                if(AppApplication.showSubscriptionBuyPrice==true){
                    clickIntent = new Intent(getContext(), SubscriptionSummaryActivity.class);
                    clickIntent.putExtra("subscriptionId", ptData.getPTCustomerSubscriptions().get(DEFAULT_INDEX).getSubscriptionId());
                    startActivity(clickIntent);
                }
                break;
        }
    }

    /**
     * Lists categoryTitles in order, with each item id equal to its index. The menu belongs to the
     * filter button registered in showNoPtDetails.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle("Select Service");

        for (int i = 0; i < categoryTitles.size(); i++) {
            menu.add(0, i, 0, categoryTitles.get(i));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The category is found by title rather than by item id. The first title equal to the
        // chosen one wins, so with two categories of the same name the first one is used.
        String selectedValue = (String) item.getTitle();
        int menuIndex = Arrays.asList(categoryTitles.toArray()).indexOf(selectedValue);
        if (menuIndex == -1) {
            return false;
        }
        // Example: titles [All, Yoga] with ids ["", "7"]; choosing Yoga gives index 1 and id "7".
        // Choosing the category already applied returns without reloading.
        String catID = categories.get(menuIndex).getId();
        if (this.selectedCategoryId.equals(catID)) return true;
        this.selectedCategoryId = catID;
        // An empty id means no filter, so the info line is hidden; otherwise the line names the
        // chosen category.
        if (catID.equals("")) {
            AppUtils.hideViews(filterInfoText);
        } else {
            AppUtils.showViews(filterInfoText);
            filterInfoText.setText("Showing only " + selectedValue + " " + getContext().getResources().getString(R.string.lbl_pt_filter_prefix));
        }
        if (selectedCategoryId != null && !selectedCategoryId.equalsIgnoreCase("")) {
            filterButton.setImageResource(R.drawable.filter_applied);
        } else {
            filterButton.setImageResource(R.drawable.filter_not_applied);
        }
        // Reloads with the new category and the current search query; screenMode is left as it
        // was.
        loadPtDetails();
        return true;

    }

    /**
     * Must be implemented by the context this fragment is attached to; checked in onAttach.
     */
    public interface PersonalTrainingCallback {
    }

    /**
     * Receives the request list for the subscription chosen in onSuccessEvent and rebuilds the
     * request section, creating a new adapter each time.
     */
    @Subscribe
    public void onSuccessEvent(RequestSessionListDO requestListDO) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        AppUtils.dismissProgress(getActivity());
        try {
            AppUtils.showViews(sessionLogLabel,bottomDivider);
            // Cleared before the size check, so an empty response also empties the shared list.
            sessionRequests.clear();
            if (requestListDO.getPTRequests().size() > 0) {
                AppUtils.hideViews(noSessionLogLabel);
                AppUtils.showViews(sessionLogRecycler);
                sessionRequests.clear();
                for (int i = 0; i < requestListDO.getPTRequests().size(); i++) {
                    sessionRequests.add(requestListDO.getPTRequests().get(i));
                }
                // onAction receives the session id and a second value, and both are sent to
                // acceptOrRejectPtSession. Setting screenMode first makes a following
                // PersonalTrainingDO count as a request update, which removes this row by
                // selectedRequestId.
                requestAdapter = new RequestSessionAdapter(getActivity(), sessionRequests, new ItemActionCallback() {
                    @Override
                    public void onAction(View view, String type, String st) {
                        screenMode = "ptSessionRequest";
                        selectedRequestId = type;
                        AppUtils.showWaitDialog(getActivity());
                        // PersonalTrainingFragment.this is needed here: inside the anonymous
                        // callback, getClass() would name the callback class, which would never
                        // match in onErrorEvent.
                        HomeRepository homeRepo = new HomeRepository(getActivity(), PersonalTrainingFragment.this.getClass().getName());
                        homeRepo.acceptOrRejectPtSession(type, st);
                    }

                    @Override
                    public void onActionWithPosition(View view, int pos, String st, int st1) {
                    }
                });
                sessionLogRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                sessionLogRecycler.setHasFixedSize(true);
                sessionLogRecycler.setNestedScrollingEnabled(false);
                sessionLogRecycler.setAdapter(requestAdapter);
            } else {
                AppUtils.hideViews(sessionLogRecycler);
                AppUtils.showViews(noSessionLogLabel);
                noSessionLogLabel.setText("No session requests found.");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onRefresh() {
        // Resets to details mode so a refresh redraws the whole screen rather than only the
        // counters.
        refreshLayout.setRefreshing(true);
        screenMode = "ptDetails";
        loadPtDetails();
    }

    @Override
    public void onMembershipsLoaded(MembershipListDO membershipListDO) {

    }

    /**
     * Keeps only batches with free places. If any remain, the user picks one in BatchSlotSheet;
     * otherwise the code goes straight to FCMembershipsActivity with an empty batch id.
     */
    @Override
    public void onBatchListLoaded(BatchListDO batchListDO) {
        AppUtils.dismissProgress(getContext());
        // Gender is read from preferences, with male as the default when it is empty or unknown.
        String userGender = PrefsManager.getInstance().getString("USER_GENDER", "");
        boolean isMale = true;
        if (userGender.equalsIgnoreCase("male")) {
            isMale = true;
        } else if (userGender.equalsIgnoreCase("female")) {
            isMale = false;
        }
        if (batchListDO.getBatchList() != null && batchListDO.getBatchList().size() > 0) {
            ArrayList<BatchList> batchListTemp = new ArrayList<BatchList>();
            for (int i = 0; i < batchListDO.getBatchList().size(); i++) {


                // A batch is kept only when capacity and enrolled count are both present and
                // enrolled is strictly below capacity. Capacity "20" with "18" enrolled is kept,
                // while "20" with "20" is dropped. Every gender type reaches an add, so gender
                // does not filter here.
                if (batchListDO.getBatchList().get(i).getCapacity() != null && !batchListDO.getBatchList().get(i).getCapacity().equalsIgnoreCase("") &&
                        batchListDO.getBatchList().get(i).getTotalEnrolled() != null && !batchListDO.getBatchList().get(i).getTotalEnrolled().equalsIgnoreCase("") &&
                        Integer.parseInt(batchListDO.getBatchList().get(i).getTotalEnrolled()) < Integer.parseInt(batchListDO.getBatchList().get(i).getCapacity())) {

                    if (batchListDO.getBatchList().get(i).getGenderType().equalsIgnoreCase("men")) {
                        batchListTemp.add(batchListDO.getBatchList().get(i));
                    } else if (batchListDO.getBatchList().get(i).getGenderType().equalsIgnoreCase("women")) {
                        batchListTemp.add(batchListDO.getBatchList().get(i));
                    } else {
                        batchListTemp.add(batchListDO.getBatchList().get(i));
                    }
                }

            }
            if (batchListTemp.size() > 0) {
                // Only the filtered batches are offered, and the sheet is hosted by this
                // fragment's child fragment manager.
                BatchSlotSheet.newInstance(batchListTemp, false, "").show(getChildFragmentManager(), "");
            } else {
                openFcMemberships("");
            }

        } else {
            // No batches at all leads to the same memberships screen, with no batch chosen.
            openFcMemberships("");
        }
    }


    @Override
    public void onError5(String errorMsg) {

    }

    @Override
    public void onBatchSelected(String batchId) {
        // Opens memberships for the picked batch and the trainer stored in selectedTrainerId.
        openFcMemberships(batchId);
    }

    /**
     * Opens FCMembershipsActivity for the trainer last chosen in the grid; batchId is empty when
     * no batch could be offered.
     */
    public final void openFcMemberships(String batchId) {
        clickIntent = new Intent(getContext(), FCMembershipsActivity.class);
        clickIntent.putExtra("trainerId", selectedTrainerId);
        clickIntent.putExtra("batchId", batchId);
        startActivity(clickIntent);
    }
}
