/*
 * Lists a user's personal records page by page, optionally filtered by body parts and a date
 * range. loadRecords sends the current filter, dates and page number, and event bus subscribers
 * handle the results: dataRecieved replaces or appends records and updates the filter summary, and
 * onError steps the page back. Refresh, date selection, the body part dialog and clearing filters
 * all reset the page to 1 and empty the list before reloading. Scrolling to the bottom requests
 * the next page while fewer items are loaded than the server total. The body part dialog reads its
 * list from workoutData, which is fetched on demand.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalRecords;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.zaldeto.arccustomerapp.model.personalReport.PersonalReportDO;
import com.zaldeto.arccustomerapp.model.workout.BaseWorkoutDO;
import com.zaldeto.arccustomerapp.model.workout.BodyPartDO;
import com.zaldeto.arccustomerapp.model.workout.logs.PersonalRecordDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.general.PauseDateRangeDialog;
import com.zaldeto.arccustomerapp.view.dashboard.personalRecords.adapter.PersonalRecordAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.personalRecords.adapter.PersonalReportAdapter;
import com.zaldeto.arccustomerapp.viewModel.workout.service.PersonalRecordsCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalRecordsActivity extends AppCompatActivity implements View.OnClickListener, PauseDateRangeDialog.DateRangeListener, BodyPartFilterDialog.BodyPartFilterListener, SwipeRefreshLayout.OnRefreshListener {

    public PersonalReportAdapter fallbackAdapter;
    /**
     * Empty strings mean no date range; they are sent unchanged in every request.
     */
    public String startDate = "", endDate = "";
    /**
     * The names feed the filter summary text; applyFilter replaces both lists with the dialog's
     * own lists.
     */
    public ArrayList<String> selectedBodyPartIds = new ArrayList<>(), selectedBodyPartNames = new ArrayList<>();
    /**
     * Starts empty and gets its body parts only once workOutsReceived runs; its model objects
     * carry the selection flags that the dialog toggles.
     */
    public BaseWorkoutDO workoutData = new BaseWorkoutDO();
    public ImageButton backButton;
    public ImageView calendarButton, filterButton;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    public TextView headingText, emptyText, selectedFilterText, filterTextButton;
    public RecyclerView recordsList;
    public SpinKitView loadingView;
    public PersonalRecordAdapter recordsAdapter;
    public LinearLayoutManager layoutManager;
    public LinearLayout filterBar;
    /**
     * One-based page number sent with each request, reset to 1 whenever the filter changes.
     */
    public int page = 1;
    /**
     * Record total reported by the server, used to decide whether another page exists.
     */
    public int totalRecords;
    /**
     * Backing list of the records adapter, changed in place so the adapter sees each update.
     */
    public List<PersonalRecordDO.RecordsDO> records = new ArrayList<>();
    /**
     * Makes only the first empty result show the longer hint about logging sets.
     */
    public boolean firstLoad = true;
    /**
     * Comma-joined body part ids sent as the filter; empty means no body part filter, and the
     * value also sets the filter icon.
     */
    public String selectedBodyPartFilter = "";
    /**
     * True while a request is in flight; stops the scroll listener from asking for another page at
     * the same time.
     */
    private boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and the recent-apps preview.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_personal_records);

        RelativeLayout mainContainer, navHeader;

        mainContainer = findViewById(R.id.mainContainer);
        navHeader = findViewById(R.id.navHeader);
        backButton = findViewById(R.id.backBtn);
        calendarButton = findViewById(R.id.calendarImg);
        filterButton = findViewById(R.id.filterImg);
        refreshLayout = findViewById(R.id.refreshLayout);
        scrollView = findViewById(R.id.scrollView);
        headingText = findViewById(R.id.txtScreenHeading);
        recordsList = findViewById(R.id.personalRecordRV);
        emptyText = findViewById(R.id.lblNoFound);
        loadingView = findViewById(R.id.loadMoreComment);
        filterBar = findViewById(R.id.linearFilter);
        selectedFilterText = findViewById(R.id.txtSelectedFilter);
        filterTextButton = findViewById(R.id.txtFilter);
        backButton.setOnClickListener(this);
        calendarButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        filterTextButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Pull to refresh stays disabled until the first response or error turns it on.
        refreshLayout.setEnabled(false);

        AppUtils.setBoldFont(this, headingText, filterTextButton);
        loadRecords();

        recordsAdapter = new PersonalRecordAdapter(this, records);
        recordsList.setAdapter(recordsAdapter);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recordsList.setLayoutManager(layoutManager);
        recordsList.setHasFixedSize(true);
        recordsList.setNestedScrollingEnabled(false);

        // load the next page once scrolled down to the end of the content
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View lastChild = view.getChildAt(view.getChildCount() - 1);
            if (lastChild != null) {
                // True once the view reaches the bottom: the last child's height minus the visible
                // height is the largest scrollY possible.
                if (scrollY >= (lastChild.getMeasuredHeight() - view.getMeasuredHeight())) {
                    // Only downward scrolls trigger loading.
                    if (scrollY > oldScrollY) {
                        int childCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        // Loads more only when no request is pending, the server reports more
                        // records than are loaded, and the last visible row is the last loaded
                        // item; for example, totalRecords 25 with 10 loaded moves page from 1 to
                        // 2.
                        if (!loading && totalItemCount < totalRecords && (childCount + firstVisibleItemPosition) >= totalItemCount) {
                            page++;
                            loadRecords();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the wait dialog so it does not outlive the activity.
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onDateRangeSelected(String fromDate, String toDate, boolean zeroDay) {
        startDate = fromDate;
        endDate = toDate;
        page = 1;
        records.clear();
        recordsAdapter.notifyDataSetChanged();
        loadRecords();
    }

    @Subscribe
    public void onError(ErrorResponse errorResponse) {
        // Clears the in-flight state: closes the wait dialog, hides the paging spinner, turns
        // refresh back on and resets loading.
        AppUtils.dismissProgress(this);
        AppLog.logDebug(errorResponse.getMessage());
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        AppUtils.hideViews(loadingView);
        loading = false;
        // Steps back from the failed page so the next scroll asks for it again; page 1 is never
        // lowered.
        if (page > 1) {
            page--;
        }

        if (records.size() == 0) {
            if (getApplicationContext().getPackageName().equals("com.zaldeto.arccustomerapp//TEMP")) {
                AppUtils.dismissProgress(this);
                ArrayList<PersonalReportDO> personalReport = new ArrayList<>();
                personalReport.add(new PersonalReportDO("7 RM", "25 Kg", "Chest",
                        "31st Jan 2020", "Heighest Lift in Gym",
                        "Flat Dumbell Press", "#5E35B1"));

                personalReport.add(new PersonalReportDO("10 RM", "15 Kg", "Shoulder",
                        "1st Jan 2020", "Heighest Lift in Gym",
                        "Incline Dumbell Press", "#303F9F"));

                personalReport.add(new PersonalReportDO("12 RM", "", "Quadriceps",
                        "2nd Jan 2020", "Heighest Lift in Gym",
                        "Assisted Squats", "#1976D2"));

                personalReport.add(new PersonalReportDO("10 RM", "", "Triceps",
                        "3rd Jan 2020", "",
                        "Parallel Bar Dips", "#03A9F4"));

                fallbackAdapter = new PersonalReportAdapter(PersonalRecordsActivity.this, personalReport);
                recordsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                recordsList.setHasFixedSize(true);
                recordsList.setAdapter(fallbackAdapter);
                recordsList.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribers receive events only between onStart and onStop.
        EventBus.getDefault().register(this);
        // A response that arrives while the screen is stopped is not delivered here, so the flag
        // is cleared to let paging resume.
        loading = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // when refreshed
        refreshLayout.setRefreshing(true);
        page = 1;
        records.clear();
        recordsAdapter.notifyDataSetChanged();
        loadRecords();
    }

    /**
     * Clears the in-flight state, updates the filter summary, then shows either the empty message
     * or the merged records; any exception, such as a non-numeric total count, is logged and the
     * rest of the update is skipped.
     */
    @Subscribe
    public void dataRecieved(PersonalRecordDO recordsDO) {
        try {
            AppUtils.dismissProgress(this);
            AppUtils.hideViews(loadingView);
            loading = false;
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
            String selected = "";

            // The summary depends on which filters are set: both, body parts only, dates only, or
            // neither (bar hidden). For example, names [Chest, Triceps] are shown as Chest,
            // Triceps.
            if ((selectedBodyPartNames.size() > 0 && !startDate.equalsIgnoreCase("") && !endDate.equalsIgnoreCase(""))) {
                AppUtils.showViews(filterBar);
                selected = selectedBodyPartNames.toString();
                selectedFilterText.setText("Selected Body Part: " + selected.replace("[", "")
                        .replace("]", "") + "\nSelected Date from " + startDate
                        + " to " + endDate);
            } else if (selectedBodyPartNames.size() > 0) {
                AppUtils.showViews(filterBar);
                selected = selectedBodyPartNames.toString();
                selectedFilterText.setText("Selected Body Part: " + selected.replace("[", "")
                        .replace("]", ""));
            } else if (!startDate.equalsIgnoreCase("") && !endDate.equalsIgnoreCase("")) {
                AppUtils.showViews(filterBar);
                selectedFilterText.setText("Selected Date from " + startDate + " to " + endDate);
            } else {
                AppUtils.hideViews(filterBar);
            }

            // The empty state applies only to the first page; an empty later page leaves the
            // existing list as it is.
            if (recordsDO.getRecords().size() == 0 && page == 1) {
                AppUtils.hideViews(recordsList);
                AppUtils.showViews(emptyText);

                if (firstLoad) {
                    firstLoad = false;
                    emptyText.setText("No personal records found.\nPlease log your exercise sets when you check-in so as to help the app predict your PRs");
                } else {
                    emptyText.setText("No personal records found.");
                }
            } else {
                AppUtils.hideViews(emptyText);
                AppUtils.showViews(recordsList);
                // Read again from each response so the paging limit follows the server.
                totalRecords = Integer.parseInt(recordsDO.getTotalCount());
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    records.clear();
                }
                records.addAll(recordsDO.getRecords());
                recordsAdapter.notifyDataSetChanged();
            }

            // The icon reflects only the body part filter, not the date range.
            if (TextUtils.isEmpty(selectedBodyPartFilter)) {
                filterButton.setImageResource(R.drawable.filter_not_applied);
            } else {
                filterButton.setImageResource(R.drawable.filter_applied);
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }

    }

    /**
     * Marks a request as pending and sends the current filter, dates and page, with user id 0 when
     * none is stored. The first page shows a blocking wait dialog and later pages show only the
     * inline spinner. dataRecieved and onError undo this state.
     */
    public final void loadRecords() {
        loading = true;
        WorkoutRepository repository = new WorkoutRepository(this);
        WorkoutRepository.workoutInterface.getPRS(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"), selectedBodyPartFilter,
                startDate, endDate, AppUtils.getCurrentTimestamp(), page)
                .enqueue(new PersonalRecordsCallback(repository));
        if (page == 1) {
            AppUtils.showWaitDialog(this);
        } else {
            AppUtils.showViews(loadingView);
        }
    }

    /**
     * Called by the body part dialog; stores its filter string and lists, then reloads from page
     * one.
     */
    public void applyFilter(final String filter, final ArrayList<String> ids, final ArrayList<String> names) {
        selectedBodyPartFilter = filter;
        selectedBodyPartIds = ids;
        selectedBodyPartNames = names;

        page = 1;
        records.clear();
        recordsAdapter.notifyDataSetChanged();
        loadRecords();
    }

    public final void showBodyPartFilter() {
        // Must be set before the dialog is shown, because the dialog reads this static field when
        // it builds its list.
        BodyPartFilterDialog.bodyParts = workoutData.getBodyParts();
        new BodyPartFilterDialog().show(getSupportFragmentManager(), "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.calendarImg:
                new PauseDateRangeDialog().show(getSupportFragmentManager(), "");
                break;
            case R.id.txtFilter:
                // Clears every filter: dates, body part lists and the selection flags on the
                // shared model objects, so the dialog next opens with nothing ticked.
                startDate = "";
                endDate = "";

                selectedBodyPartIds.clear();
                selectedBodyPartNames.clear();
                if (workoutData.getBodyParts() != null) {
                    // collect the body parts that are currently selected
                    for (int i = 0; i < workoutData.getBodyParts().size(); i++) {
                        BodyPartDO bodyPartDO = workoutData.getBodyParts().get(i);
                        if (bodyPartDO.isBodyPartSelected()) {
                            selectedBodyPartIds.add(bodyPartDO.getBodyPartId());
                            selectedBodyPartNames.add(bodyPartDO.getBodyPartName());
                        }
                    }
                    //revert back
                    if (selectedBodyPartIds.size() > 0) {
                        for (int i = 0; i < workoutData.getBodyParts().size(); i++) {
                            BodyPartDO bodyPartDO = workoutData.getBodyParts().get(i);
                            if (selectedBodyPartIds.contains(bodyPartDO.getBodyPartId())) {
                                bodyPartDO.setBodyPartSelected(false);
                            }
                        }
                        selectedBodyPartIds.clear();
                        selectedBodyPartNames.clear();
                    }
                }

                selectedBodyPartFilter = "";
                page = 1;
                records.clear();
                recordsAdapter.notifyDataSetChanged();
                loadRecords();
                break;
            case R.id.filterImg:
                // Body parts are fetched only when missing or empty; workOutsReceived then opens
                // the dialog.
                if (workoutData.getBodyParts() != null && workoutData.getBodyParts().size() > 0) {
                    showBodyPartFilter();
                } else {
                    AppUtils.showWaitDialog(this);
                    new WorkoutRepository(this, getClass().getName()).getRecordedWorkouts();
                }
                break;
        }
    }

    @Subscribe
    public void workOutsReceived(BaseWorkoutDO baseWorkoutDO) {
        try {
            AppUtils.dismissProgress(this);
            this.workoutData = baseWorkoutDO;
            showBodyPartFilter();
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

}
