/*
 * Shows a customer's coin balance for one campaign, with a paged list of point activity that can
 * be narrowed to a date range. loadPoints sends the current pageNumber, startDate and endDate with
 * a CustomerPointsCallback. Its repository reports back to onCustomerPoints or onRequestFailed,
 * and ErrorResponse events for this class arrive over the EventBus while the activity is started.
 * pageNumber, totalCount, the dates and pointsList are shared state: scrolling to the bottom
 * raises pageNumber and loads the next page, while reset and pull to refresh set it back to 1,
 * clear the list and reload. Each response also fills the header, the redeem button and the filter
 * bar.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.campaign.CampaginLeaderboardDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerEarnedPointStatusDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerPoints;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerPointsDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignDetailsDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignWinnerDO;
import com.zaldeto.arccustomerapp.model.campaign.ProductDetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter.CampaignPointsAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.OffersActivity;
import com.zaldeto.arccustomerapp.viewModel.campaign.bo.CustomerPointsCallback;
import com.zaldeto.arccustomerapp.viewModel.campaign.bo.CampaignRepository;
import com.zaldeto.arccustomerapp.viewModel.campaign.interfaces.CampaignInterface;
import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CoinBalanceActivity extends AppCompatActivity implements View.OnClickListener, CampaignDateFragment.DateRangeListener, SwipeRefreshLayout.OnRefreshListener, CampaignRepository.CampaignListener {
    public static final int defaultIndex = 0;
    public RelativeLayout mainContainer;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    public TextView pointsText, pointsLabel, redeemText, notificationText, activityLabel, resetLabel, selectedDateText, noDataLabel;
    public RelativeLayout selectFilterLayout, filterLayout;
    public ImageView calendarImage;
    public RecyclerView pointsRecyclerView;
    public SpinKitView loadMoreView;
    public LinearLayoutManager layoutManager;
    public ImageButton backButton;
    public String campaignId = "", startDate = "", endDate = "";
    /**
     * Only ever set to false in this activity; when true, the selected-range bar appears after a
     * first page that brings a non-empty start date.
     */
    public boolean filterApplied = false;
    /**
     * The page requested by loadPoints, starting at 1; page 1 uses the wait dialog and replaces
     * the list, while later pages use the inline spinner and are appended.
     */
    public int pageNumber = 1;
    // Total number of rows reported by the server in the last response
    private int totalCount = 0;
    public CampaignPointsAdapter pointsAdapter;
    /**
     * Given to the adapter in onCreate and then changed in place, with each change followed by
     * notifyDataSetChanged on pointsAdapter.
     */
    public List<CampaignCustomerPoints> pointsList = new ArrayList<>();

    /**
     * It is a method which responsible for creating the activity
     *
     * @param savedInstanceState of type Bundle contains saved instances if any
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots when screen capture is restricted
        if (AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_customer_campaign_points_details);
        try {
            /**** Initialize Controls ****/
            mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
            scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            CardView pointsHeader = (CardView) findViewById(R.id.pointsHeader);
            LinearLayout headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
            pointsText = (TextView) findViewById(R.id.pointsTxt);
            pointsLabel = (TextView) findViewById(R.id.pointsLbl);
            redeemText = (TextView) findViewById(R.id.buyReedemTxt);
            notificationText = (TextView) findViewById(R.id.notificationTxt);
            filterLayout = (RelativeLayout) findViewById(R.id.filterLayout);
            calendarImage = (ImageView) findViewById(R.id.calendarImg);
            activityLabel = (TextView) findViewById(R.id.activityLbl);
            selectFilterLayout = (RelativeLayout) findViewById(R.id.selectFilterLayout);
            resetLabel = (TextView) findViewById(R.id.resetLbl);
            selectedDateText = (TextView) findViewById(R.id.selectedDateTxt);
            pointsRecyclerView = (RecyclerView) findViewById(R.id.pointsRV);
            noDataLabel = (TextView) findViewById(R.id.noDataLbl);
            loadMoreView = (SpinKitView) findViewById(R.id.loadMoreData);
            LinearLayout navBarLayout = (LinearLayout) findViewById(R.id.navBarLayout);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            backButton.setOnClickListener(this);
            redeemText.setOnClickListener(this);
            calendarImage.setOnClickListener(this);
            resetLabel.setOnClickListener(this);
            refreshLayout.setOnRefreshListener(this);
            // Pull to refresh stays off until the first response or failure turns it on, so it
            // cannot start a second request during the first load.
            refreshLayout.setEnabled(false);
            campaignId = getIntent().getStringExtra("campaignId");
            getIntent().getStringExtra("campaignName");
            setupFilters();
            // The header parts, filter bars, list and empty label stay hidden until
            // onCustomerPoints decides what to show.
            AppUtils.hideViews(pointsLabel, redeemText, notificationText, filterLayout, selectFilterLayout, pointsRecyclerView, noDataLabel);
            // enqueue returns without waiting for the response, and the adapter and layout manager
            // are set below in the same onCreate call.
            loadPoints();
            pointsAdapter = new CampaignPointsAdapter(this, pointsList);
            pointsRecyclerView.setAdapter(pointsAdapter);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            pointsRecyclerView.setLayoutManager(layoutManager);
            pointsRecyclerView.setHasFixedSize(true);
            // The list sits inside the NestedScrollView, so paging is driven by the scroll view's
            // listener below rather than by the RecyclerView's own scrolling.
            pointsRecyclerView.setNestedScrollingEnabled(false);
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Load the next page once the bottom of the content is reached while scrolling down
                    if (v.getChildAt(v.getChildCount() - 1) != null
                            && scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())
                            && scrollY > oldScrollY) {
                        // Example: if the server reported totalCount 25 and 10 rows are loaded and
                        // laid out, then 10 < 25 and 10 + 0 >= 10, so page 2 is requested; once 25
                        // rows are loaded the first test fails and paging stops.
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                        // A visible loadMoreView means a later page is still loading, so this test
                        // keeps a second request from being sent while one is in flight.
                        if (totalItemCount < totalCount && (visibleItemCount + pastVisibleItems) >= totalItemCount && loadMoreView.getVisibility() != View.VISIBLE) {
                            pageNumber = pageNumber + 1;
                            loadPoints();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Used to handle the click events of views
     *
     * @param view of type View
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.buyReedemTxt:
                Intent redeemIntent = new Intent(CoinBalanceActivity.this, OffersActivity.class);
                // OffersActivity receives an empty screenType and this campaign's id.
                redeemIntent.putExtra("screenType", "");
                redeemIntent.putExtra("campaignId", campaignId);
                startActivity(redeemIntent);
                break;
            case R.id.calendarImg:
                // The current range is passed to CampaignDateFragment through its static fields
                // before the dialog is shown, so the picker opens with it.
                String sDate = startDate;
                String eDate = endDate;
                DialogFragment dialogFragment = new CampaignDateFragment();
                CampaignDateFragment.startDate = sDate;
                CampaignDateFragment.endDate = eDate;
                dialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.resetLbl:
                // Reset drops the range and starts again from page 1; the list is cleared and
                // redrawn before the reload so old rows do not stay on screen while it runs.
                filterApplied = false;
                startDate = "";
                endDate = "";
                pageNumber = 1;
                pointsList.clear();
                pointsAdapter.notifyDataSetChanged();
                loadPoints();
                break;
        }
    }

    /**
     * Applies the custom fonts to the labels
     */
    public final void setupFilters() {
        // Sets fonts only; it changes no filter state or visibility.
        AppUtils.setBoldFont(this, pointsText, resetLabel);
        AppUtils.setSemiBoldFont(this, pointsLabel, redeemText, notificationText, activityLabel);
        AppUtils.setRegularFont(this, activityLabel);
        AppUtils.setLightFont(this, selectedDateText);
    }

    /**
     * Used to call the API for getting points
     */
    public final void loadPoints() {
        // Page 1 blocks the screen with the wait dialog; later pages show loadMoreView instead,
        // which the scroll listener also reads as the in-flight marker.
        if (pageNumber == 1)
            AppUtils.showWaitDialog(this);
        else
            AppUtils.showViews(loadMoreView);
        CampaignRepository repository = new CampaignRepository(this);
        repository.listener = this;
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        CampaignInterface campaignInterface = CampaignRepository.service;
        // Empty startDate and endDate are sent when no range is set; the first page's response may
        // then supply the range used for the pages that follow.
        campaignInterface.campaignCustomerPoints(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, campaignId, pageNumber, startDate, endDate)
                .enqueue(new CustomerPointsCallback(repository));
    }

    /**
     * Used to handle the events of register and unregister
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called with the response of the customer points API
     *
     * @param customerPoints of type CampaignCustomerPointsDO
     */
    @Override
    public void onCustomerPoints(CampaignCustomerPointsDO customerPoints) {
        // Every response clears both loading indicators, ends any refresh and enables pull to
        // refresh from here on.
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMoreView);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        try {
            // Only the first page's dates are adopted, so later pages are requested with the same
            // range; a null date keeps the current value.
            if (pageNumber == 1) {
                if (customerPoints.getStartDate() != null)
                    startDate = customerPoints.getStartDate();
                if (customerPoints.getEndDate() != null)
                    endDate = customerPoints.getEndDate();
                // The selected-range bar appears only when filterApplied is true and a start date
                // is known.
                if (filterApplied) {
                    if (!startDate.equalsIgnoreCase(""))
                        AppUtils.showViews(selectFilterLayout);
                    else
                        AppUtils.hideViews(selectFilterLayout);
                } else
                    AppUtils.hideViews(selectFilterLayout);
            }
            AppUtils.showViews(filterLayout);
            // The notification view's visibility follows whether the response carries non-empty
            // notification text.
            if (customerPoints.getNotificationTxt() != null &&
                    !customerPoints.getNotificationTxt().equalsIgnoreCase(""))
                AppUtils.showViews(notificationText);
            else
                AppUtils.hideViews(notificationText);
            // The balance and its label appear only when self points are non-empty; otherwise they
            // keep their current visibility, as does the redeem button.
            if (customerPoints.getSelfPoints() != null &&
                    !customerPoints.getSelfPoints().equalsIgnoreCase("")) {
                AppUtils.showViews(pointsLabel, pointsText);
                if (customerPoints.getSelfPoints() != null &&
                        !customerPoints.getSelfPoints().equalsIgnoreCase("")) {
                    pointsText.setText(customerPoints.getSelfPoints());
                } else
                    pointsText.setText("0");
                // The redeem button is shown only for the value "1", compared ignoring case.
                if (customerPoints.getShowReedemButton() != null &&
                        customerPoints.getShowReedemButton().equalsIgnoreCase("1"))
                    AppUtils.showViews(redeemText);
                else
                    AppUtils.hideViews(redeemText);
            }
            // An empty first page shows "No activity found."; an empty later page goes to the else
            // branch and adds nothing.
            if (customerPoints.getCampaignCustomerPoints().size() == 0 &&
                    pageNumber == 1) {
                AppUtils.hideViews(pointsRecyclerView);
                AppUtils.showViews(noDataLabel);
                noDataLabel.setText("No activity found.");
            } else {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(pointsRecyclerView);
                // A null or non-numeric total makes parseInt throw; the catch below logs it, and
                // this page's rows are not added.
                totalCount = Integer.parseInt(customerPoints.getTotalCount());
                // Page 1 replaces the list so that a refresh or reset leaves no duplicates; later
                // pages are appended.
                if (pageNumber == 1)
                    pointsList.clear();
                pointsList.addAll(customerPoints.getCampaignCustomerPoints());
                pointsAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Dismisses any progress dialog when the activity is destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }

    /**
     * A subscriber method to handle error events
     *
     * @param response of type ErrorResponse
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse response) {
        // Only ErrorResponse events tagged with this activity's fully qualified class name are
        // handled.
        if (response.getClassName().
                equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.hideViews(loadMoreView);
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry calls loadPoints with the current pageNumber; since the scroll
                    // listener raised it before the failed call, the same later page is requested
                    // again.
                    loadPoints();
                }
            });
        }
    }

    /**
     * A callback method to get notified when the user try to refresh the current list
     */
    @Override
    public void onRefresh() {
        // A refresh clears the date range but leaves filterApplied as it is; the reload then
        // starts again from page 1.
        refreshLayout.setRefreshing(true);
        startDate = "";
        endDate = "";
        pageNumber = 1;
        pointsList.clear();
        pointsAdapter.notifyDataSetChanged();
        loadPoints();
    }

    @Override
    public void onRequestFailed(String message) {
        // Gives the same recovery as onErrorEvent, for failures the repository reports through the
        // listener.
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMoreView);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPoints();
            }
        });
    }

    /**
     * This screen makes only the customer points request, so the other listener callbacks are left
     * empty.
     */
    @Override
    public void onCampaignDetails(CampaignDetailsDO details) {

    }

    @Override
    public void onProductDetails(ProductDetailsDO productDetails) {

    }

    @Override
    public void onLeaderboard(CampaginLeaderboardDO leaderboard) {

    }

    @Override
    public void onProductClaimed(BaseResponseDO success) {

    }

    @Override
    public void onCampaignWinner(CampaignWinnerDO winnerDO) {

    }

    @Override
    public void onEarnedPointStatus(CampaignCustomerEarnedPointStatusDO pointStatus) {

    }
}
