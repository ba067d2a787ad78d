package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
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
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipListDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.model.workout.CheckoutDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet.BatchSelectListener;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters.MembershipCategoryAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet.VideoQualityListener;
import com.zaldeto.arccustomerapp.view.dashboard.workout.CheckoutActivity;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO.ChatUpdateListener;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO.ClassesListener;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository.CourseListener;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository.FitnessCenterListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * Home dashboard screen. It receives results as a listener for several repositories and bottom
 * sheets, and it receives checkout results through EventBus.
 */
public class HomeFragment extends Fragment implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BatchSelectListener, FitnessCenterListener, ChatUpdateListener, VideoQualityListener,
        ClassesListener, CourseListener {

    public boolean bookingFlag = false;
    public boolean checkInPending = false;
    public int scrollThreshold = 470;

    public CardView notificationCard, chatCard, combinedStatsCard;
    public Button checkoutButton;
    public Intent launchIntent;
    public RelativeLayout goalsLayout;
    public LinearLayout categoryContainer, linearBasic;
    public RecyclerView categoryRecycler;
    public String membershipPlanId = "";
    public String filterCategory = "";
    public int adapterMode;
    public HomePageDO homePage;
    public ImageView offerImage;
    public ImageView notificationImg;
    public CardView batchListCard;
    public TextView dateText, checkInsText, checkInsCountAltText;
    public HomeActions host;

    @Override
    public void onMembershipsLoaded(MembershipListDO data) {
        // Dismissed before the try block, so the progress dialog closes even when handling the
        // plans throws.
        AppUtils.dismissProgress(getContext());
        try {
            // A null or empty plan list hides the whole category section instead of showing an
            // empty list.
            if (data.getMembershipPlans() != null && data.getMembershipPlans().size() > 0) {
                AppUtils.showViews(categoryContainer);
                boolean showMode;
                // The resource flag "1" lays plans out horizontally. Any other value gives a
                // vertical list, and showMode tells the adapter which layout it is in.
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
                        // The adapter passes the plan id as option and the category as value. Both
                        // are stored so later callbacks can use them.
                        membershipPlanId = option;
                        filterCategory = value;
                        // Reset before the request so that the subscription result is not handled
                        // as a booking.
                        bookingFlag = false;
                        AppUtils.showWaitDialog(getContext());
                        FitnessCenterRepository model = new FitnessCenterRepository(getContext());
                        // Only the plan id, trainer id and timestamp are filled in. Every other
                        // argument is sent as an empty string.
                        model.addSubscription(membershipPlanId, AppApplication.otTrainerId, "", "", "", "", AppUtils.getCurrentTimestamp(), "", "", "", "", "", "", "");
                    }

                    @Override
                    public void onActionWithPosition(View anchor, int position, String action, int value) {

                    }
                }, showMode, adapterMode);

                categoryRecycler.setHasFixedSize(true);
                // The recycler takes no part in nested scrolling.
                categoryRecycler.setNestedScrollingEnabled(false);
                categoryRecycler.setAdapter(adapter);
            } else {
                AppUtils.hideViews(categoryContainer);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void updateStepCountVisibility() {
        try {
            // This check comes first, so user type "10" in that app hides the goals even when
            // SHOW_STEP_COUNT is enabled.
            if (AppApplication.isPartnerBrandApp && (AppApplication.userType.equalsIgnoreCase("10"))) {
                AppUtils.hideViews(goalsLayout);
            } else if (getContext().getResources().getString(R.string.SHOW_STEP_COUNT).equalsIgnoreCase("0")) {
                AppUtils.hideViews(goalsLayout);
            } else {
                AppUtils.showViews(goalsLayout);
                // The tint is applied only when the flag is "1". Otherwise offerImage keeps its
                // existing colour.
                if (getContext().getResources().getString(R.string.STEP_COUNT_IMG_PRIMARY_BG).equalsIgnoreCase("1")) {
                    offerImage.setColorFilter(getContext().getResources().getColor(R.color.step_count_img));
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public void requestClassBooking(String classId, String batchId) {
        try {
            AppUtils.showWaitDialog(getActivity());
            ClassesBO model = new ClassesBO(getActivity());
            // Set before the request so that the result of addAttendedClass is delivered back to
            // this fragment.
            model.listener = this;
            model.addAttendedClass(classId, batchId, AppUtils.getCurrentTimestamp());
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void updateWorkoutTotals() {
        try {
            // Branch order decides the layout. The first match wins, and these users and the two
            // listed packages hide all four stat views.
            if ((AppApplication.isPartnerBrandApp && (AppApplication.userType.equalsIgnoreCase("10"))) || AppApplication.packageName.equalsIgnoreCase("com.ydl.zone360") || AppApplication.packageName.equalsIgnoreCase("com.ydl.aasp")) {
                AppUtils.hideViews(combinedStatsCard, linearBasic, notificationCard, chatCard);
            } else if (getContext().getPackageName().equalsIgnoreCase("com.zaldeto.arccustomerapp")) {
                AppUtils.hideViews(linearBasic, notificationCard, chatCard);
                AppUtils.showViews(combinedStatsCard);
                // A null or empty total is shown as "0". Both check-in views always get the same
                // value.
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
                AppUtils.hideViews(combinedStatsCard, linearBasic);
            } else {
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

                // In this branch linearBasic is always hidden and combinedStatsCard is always
                // shown. The flag only decides whether the check-in texts are refreshed here.
                AppUtils.hideViews(linearBasic);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK
        if (resultCode == -1 && requestCode == 4097) {
            subscribeSteps();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement HomeActions. Any other context makes attaching fail immediately.
        if (context instanceof HomeActions) {
            host = (HomeActions) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Subscribe
    public void onCheckout(CheckoutDO data) {
        AppUtils.dismissProgress(getActivity());
        try {
            // Session state is reset before opening the checkout screen, so the flags are final
            // when it starts.
            AppApplication.checkoutInProgress = false;
            AppApplication.lastUpdate = null;
            AppApplication.sessionOpen = true;
            AppApplication.showRatingPrompt = false;
            AppApplication.pendingNote = "";
            AppApplication.sessionRecorded = data.getSessionRecorded();
            AppApplication.checkInId = data.getCheckInId();
            AppUtils.hideViews(batchListCard, checkoutButton);
            Intent checkoutIntent = new Intent(getActivity(), CheckoutActivity.class);
            // The id is handed over in the intent extra. That is why the global can be cleared
            // below without the new screen losing it.
            checkoutIntent.putExtra("checkInID", data.getCheckInId());
            getActivity().startActivity(checkoutIntent);
            AppApplication.checkInId = "";
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Has no methods. It only marks which contexts may host this fragment.
     */
    public interface HomeActions {

    }
}
