/*
 * Shows the coins a customer earned in one campaign on one selected day, with a list of the
 * activities behind them. onCreate binds the views, hides the data views, sets selectedDate to
 * today and calls loadEarnedPointStatus. That method enqueues a request whose outcome comes back
 * as onEarnedPointStatus on success, as onRequestFailed, or as an ErrorResponse on the EventBus
 * that is accepted only when tagged with this activity's class name. Each of the three outcomes
 * dismisses the wait dialog and enables swipe-to-refresh. The date picker is bounded by the
 * campaign start and end dates from the last successful response, and the calendar button stays
 * hidden until such a response arrives.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.campaign.CampaginLeaderboardDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerEarnedPointStatusDO;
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
import com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter.PointStatusAdapter;
import com.zaldeto.arccustomerapp.viewModel.campaign.bo.CampaignRepository;
import com.zaldeto.arccustomerapp.viewModel.campaign.bo.EarnedPointStatusCallback;
import com.zaldeto.arccustomerapp.viewModel.campaign.interfaces.CampaignInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DailyCoinStatusActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CampaignRepository.CampaignListener {

    public static final int defaultId = 0;
    /**
     * campaignId comes from the "campaignId" intent extra. selectedDate is a yyyy-MM-dd string
     * sent with each request and shown in dateLabel. startDate and endDate are copied from each
     * successful response and bound the date picker; they stay empty until one arrives.
     */
    public String campaignId = "", selectedDate = "", startDate = "", endDate = "";
    /**
     * Latest successful response, replaced on every successful load.
     */
    public CampaignCustomerEarnedPointStatusDO earnedPointStatus;
    public RelativeLayout mainContainer;
    public RecyclerView pointsList;
    public TextView todayPointView;
    public ImageButton backButton;
    public ImageView calendarButton;
    public LinearLayout headingLayout;
    public SwipeRefreshLayout refreshLayout;
    public TextView campaignNameView, dateLabel, sampleLabel, noDataLabel, activityNameLabel, activityPointsLabel, earnedPointsLabel;
    /**
     * Rebuilt on each successful load, so a new day's rows replace the previous ones.
     */
    public PointStatusAdapter pointsAdapter;

    /**
     * Repository failure callback; requestName is not examined because this screen issues only one
     * kind of request. It stops both the wait dialog and the swipe spinner, and enables swipe so
     * the user can also pull to retry.
     */
    @Override
    public void onRequestFailed(String requestName) {
        AppUtils.dismissProgress(this);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        try {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retries with the current selectedDate, not necessarily today.
                    loadEarnedPointStatus();
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Every call shows the wait dialog, and each outcome handler dismisses it. A new repository is
     * created per call, and its listener is set before enqueueing so the callback can route the
     * result back to this activity. The user id falls back to "0" when none is stored.
     */
    public final void loadEarnedPointStatus() {
        AppUtils.showWaitDialog(this);
        CampaignRepository campaignRepository = new CampaignRepository(this);
        campaignRepository.listener = this;
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        CampaignInterface campaignInterface = CampaignRepository.service;
        campaignInterface.campaignEarnedPointStatus(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, campaignId, selectedDate)
                .enqueue(new EarnedPointStatusCallback(campaignRepository));
    }

    public final void setupViews() {
        AppUtils.setBoldFont(this, campaignNameView, todayPointView);
        AppUtils.setSemiBoldFont(this, dateLabel);
        AppUtils.setRegularFont(this, sampleLabel, activityNameLabel, activityPointsLabel, earnedPointsLabel);
    }

    /**
     * Back closes the screen; the calendar opens a date picker limited to the campaign range.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                return;
            case R.id.calendarImg:
                // Both strings come from the last successful response.
                Date campaignStart = AppUtils.parseDate(startDate, "yyyy-MM-dd");
                Calendar selectedStartCal = Calendar.getInstance();
                selectedStartCal.setTime(campaignStart);
                Date campaignEnd = AppUtils.parseDate(endDate, "yyyy-MM-dd");
                Calendar selectedEndCal = Calendar.getInstance();
                selectedEndCal.setTime(campaignEnd);
                // Starts at the current moment, so the picker opens on today; the listener
                // overwrites only year, month and day, and the formatter drops the time of day.
                final Calendar cal = Calendar.getInstance();
                final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.CustomDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The DatePicker month is zero-based like Calendar.MONTH, so it is stored
                        // without adjustment.
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, month);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // MM writes the zero-based month index 2 as "03", so the stored string is
                        // one-based.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        // Stores the date and fetches that day's status.
                        selectedDate = df.format(cal.getTime());
                        loadEarnedPointStatus();
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                // Together with setMaxDate, this limits the selectable days to the campaign's
                // start-to-end range.
                datePickerDialog.getDatePicker().setMinDate(selectedStartCal.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(selectedEndCal.getTimeInMillis());
                datePickerDialog.show();
                return;
            default:
                return;
        }
    }

    /**
     * Views are bound and listeners set before the first request, so that the response handlers
     * find their views ready.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppApplication.restrictScreenshot) {
            // FLAG_SECURE blocks screenshots and screen recording of this window when the app
            // setting asks for it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_campaign_customer_point_earned);
        try {
            mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            calendarButton = (ImageView) findViewById(R.id.calendarImg);
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
            NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            campaignNameView = (TextView) findViewById(R.id.campaignNameTxt);
            todayPointView = (TextView) findViewById(R.id.todayPointTxt);
            dateLabel = (TextView) findViewById(R.id.dateLbl);
            sampleLabel = (TextView) findViewById(R.id.sampleLbl);
            pointsList = (RecyclerView) findViewById(R.id.pointsRV);
            noDataLabel = (TextView) findViewById(R.id.noDataLbl);
            headingLayout = (LinearLayout) findViewById(R.id.headingLinear);
            activityNameLabel = (TextView) findViewById(R.id.lblActivityName);
            activityPointsLabel = (TextView) findViewById(R.id.lblActivityPoints);
            earnedPointsLabel = (TextView) findViewById(R.id.lblEarnedPoints);
            backButton.setOnClickListener(this);
            calendarButton.setOnClickListener(this);
            refreshLayout.setOnRefreshListener(this);
            // Kept disabled until the first request finishes, so a pull cannot start a second
            // request while the initial one is still running; each outcome handler re-enables it.
            refreshLayout.setEnabled(false);
            setupViews();
            campaignId = getIntent().getStringExtra("campaignId");
            Date todayDate = new Date();
            // Formatted with the device's default time zone, so "today" is the local date.
            selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(todayDate);
            // Hidden until a response fills them; campaignNameView is not in this list.
            AppUtils.hideViews(todayPointView, dateLabel, sampleLabel, pointsList, noDataLabel, calendarButton, headingLayout);
            loadEarnedPointStatus();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Closes any wait dialog still open when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }

    /**
     * Error events reach every registered subscriber, so the class-name check keeps only those
     * tagged with this activity's fully qualified name. Recovery is the same as in
     * onRequestFailed. Events arrive only between onStart and onStop.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse error) {
        if (error.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadEarnedPointStatus();
                }
            });
        }
    }

    /**
     * Paired with the unregister in onStop, so error events arrive only while the screen is
     * visible.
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
     * Reloads the currently selected day rather than resetting to today.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadEarnedPointStatus();
    }

    /**
     * Success path: shows the header views, stores the campaign range for the picker, then shows
     * either the activity list or the empty-state label.
     */
    @Override
    public void onEarnedPointStatus(CampaignCustomerEarnedPointStatusDO earnedPointStatus) {
        AppUtils.dismissProgress(this);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        try {
            AppUtils.showViews(campaignNameView, todayPointView, dateLabel, sampleLabel, calendarButton);
            this.earnedPointStatus = earnedPointStatus;
            startDate = earnedPointStatus.getStartDate();
            endDate = this.earnedPointStatus.getEndDate();
            if (this.earnedPointStatus.getCampaignName() == null || this.earnedPointStatus.getCampaignName().equalsIgnoreCase("")) {
                campaignNameView.setText("");
            } else {
                campaignNameView.setText(this.earnedPointStatus.getCampaignName());
            }
            // Null or empty points show "0 Coin"; otherwise the value is followed by " Coins", so
            // "12" becomes "12 Coins".
            if (this.earnedPointStatus.getEarnedPoints() == null || this.earnedPointStatus.getEarnedPoints().equalsIgnoreCase("")) {
                todayPointView.setText("0 Coin");
            } else {
                todayPointView.setText(this.earnedPointStatus.getEarnedPoints() + " Coins");
            }
            // Shows the date that was requested; the response does not supply one.
            dateLabel.setText(selectedDate);
            // A non-empty list shows the rows and the column headings; otherwise the "No data
            // found" label shows instead.
            if (this.earnedPointStatus.getCampaignCustomerEarnedPointStatuses().size() > 0) {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(pointsList, headingLayout);
                pointsAdapter = new PointStatusAdapter(this, earnedPointStatus.getCampaignCustomerEarnedPointStatuses());
                // Nested scrolling is off so the enclosing NestedScrollView handles all scrolling.
                pointsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                pointsList.setHasFixedSize(true);
                pointsList.setNestedScrollingEnabled(false);
                pointsList.setAdapter(pointsAdapter);
                // Skips the empty-state step below.
                return;
            }
            AppUtils.hideViews(pointsList, headingLayout);
            AppUtils.showViews(noDataLabel);
            noDataLabel.setText("No data found");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * This and the following callbacks belong to other campaign requests; this screen issues none
     * of them, so they are left empty.
     */
    @Override
    public void onCampaignDetails(CampaignDetailsDO campaignDetails) {
    }

    @Override
    public void onLeaderboard(CampaginLeaderboardDO leaderboard) {
    }

    @Override
    public void onCampaignWinner(CampaignWinnerDO campaignWinner) {
    }

    @Override
    public void onProductDetails(ProductDetailsDO product) {
    }

    @Override
    public void onProductClaimed(BaseResponseDO baseResponse) {
    }

    @Override
    public void onCustomerPoints(CampaignCustomerPointsDO campaignCustomerPoints) {
    }
}
