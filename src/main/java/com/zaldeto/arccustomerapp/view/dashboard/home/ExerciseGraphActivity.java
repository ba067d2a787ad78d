/*
 * Shows a paged list of exercise volume graphs for one body part over a date range. onCreate
 * requests the recorded workouts that feed the body-part picker and sets a default range of the
 * last month. Choosing a body part, a date range or an exercise filter rewrites the shared query
 * fields (categoryId, startDate, endDate, searchTerm, page) and calls loadGraph. Scrolling to the
 * bottom raises page and calls loadGraph again. Workout and error results arrive as EventBus
 * events, delivered only between onStart and onStop; graph results come back through the
 * ProfileListener callbacks.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.physiotherapy.PhysiotheraphyFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.AddChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.ChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.CustomerFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;
import com.zaldeto.arccustomerapp.model.workout.BaseWorkoutDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.CategoryPickerSheet;
import com.zaldeto.arccustomerapp.view.dashboard.general.ExerciseFilterFragment;
import com.zaldeto.arccustomerapp.view.dashboard.general.PauseDateRangeDialog;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.VolumeGraphAdapter;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.api.VolumeGraphCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One activity acts as click handler, picker, date-range, filter and profile-repository listener,
 * so every dialog and network result reports back into the same shared fields below.
 */
public class ExerciseGraphActivity extends AppCompatActivity implements View.OnClickListener, CategoryPickerSheet.CategoryPickListener, ProfileRepository.ProfileListener, PauseDateRangeDialog.DateRangeListener, ExerciseFilterFragment.ExerciseFilterListener {

    // View Components
    public RelativeLayout mainContainer, selectedDateLayout;
    public ImageButton backButton;
    public ImageView calendarImage, filterImage;
    public TextView headingText, descriptionText, selectPartLabel, selectedDateText, resetLabel, noDataLabel;
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public SpinKitView loadingView;

    // Data
    public BaseWorkoutDO workout = new BaseWorkoutDO();
    /**
     * Set when the body-part label is tapped while no workout data is held, so that
     * workOutsReceived opens the picker once the data arrives; cleared whenever the sheet is
     * shown.
     */
    public boolean pendingPicker = false;

    // Filter/Pagination params
    public String categoryName = "", categoryId = "", searchTerm = "", startDate = "", endDate = "";
    /**
     * One-based page index sent to the graph API. It is reset to 1 on a new body part or date
     * range and raised by one in the scroll listener.
     */
    public int page = 1;
    /**
     * Total item count reported by the server. It stays 0 until the first non-empty response, so
     * until then the scroll listener never asks for another page.
     */
    private int totalCount = 0;

    // Adapter
    public VolumeGraphAdapter adapter;
    /**
     * The adapter is built on this list, so it is cleared and appended in place, followed by
     * notifyDataSetChanged, rather than reassigned.
     */
    public List<WorkoutVolumeGraphDO.VolumeGraph> volumeGraphs = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    /**
     * Fixed at 0 by the static initializer at the end of the class.
     */
    public static final int RETRY_CODE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_exercise_graph);

        // Any exception during setup is only logged, which can leave the screen partly wired.
        try {
            // Initialize views
            mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
            RelativeLayout navHeader = (RelativeLayout) findViewById(R.id.navHeader);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            calendarImage = (ImageView) findViewById(R.id.calendarImg);
            selectPartLabel = (TextView) findViewById(R.id.lblSelectPart);
            scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            headingText = (TextView) findViewById(R.id.txtScreenHeading);
            descriptionText = (TextView) findViewById(R.id.lblDescription);
            selectedDateLayout = (RelativeLayout) findViewById(R.id.selectedDateLayout);
            selectedDateText = (TextView) findViewById(R.id.txtSelectedDate);
            resetLabel = (TextView) findViewById(R.id.lblReset);
            recyclerView = (RecyclerView) findViewById(R.id.rvExerciseGraph);
            noDataLabel = (TextView) findViewById(R.id.noDataLbl);
            loadingView = (SpinKitView) findViewById(R.id.loadMoreData);
            filterImage = (ImageView) findViewById(R.id.filterImg);

            // Click Listeners
            backButton.setOnClickListener(this);
            calendarImage.setOnClickListener(this);
            selectPartLabel.setOnClickListener(this);
            resetLabel.setOnClickListener(this);
            filterImage.setOnClickListener(this);

            // Adjust RESET label underline
            resetLabel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

            // Font adjustments
            AppUtils.setBoldFont(this, selectPartLabel, headingText, resetLabel);
            AppUtils.setRegularFont(this, selectedDateText, descriptionText);

            // Initial visibility settings
            AppUtils.hideViews(headingText, descriptionText, recyclerView, noDataLabel, loadingView, selectPartLabel, calendarImage, selectedDateLayout, filterImage);

            // Load workouts list
            loadWorkouts();

            // Default date range - last month
            final Calendar tempCal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            endDate = sdf.format(tempCal.getTime());
            String toDate = AppUtils.formatDate(tempCal.getTime(), "dd MMM yyyy");
            AppLog.logError("Data2 weekEndDate " + startDate);

            // Start of the range is one month back
            tempCal.add(Calendar.MONTH, -1);
            startDate = sdf.format(tempCal.getTime());
            String fromDate = AppUtils.formatDate(tempCal.getTime(), "dd MMM yyyy");
            AppLog.logError("Data1 weekStartDate " + endDate);

            selectedDateText.setText("Date: " + fromDate + " to " + toDate);

            // Adapter, layout, recycler setup
            adapter = new VolumeGraphAdapter(this, volumeGraphs, categoryName);
            recyclerView.setAdapter(adapter);
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // Let the NestedScrollView handle scrolling
            recyclerView.setNestedScrollingEnabled(false);

            // Load the next page when scrolled to the bottom
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Proceed only if the scroll view has a last child
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        int scrollRange = v.getChildAt(v.getChildCount() - 1).getMeasuredHeight();
                        int containerHeight = v.getMeasuredHeight();
                        // The bottom is reached when scrollY covers the content height minus the
                        // viewport. With content 3000 px tall and a 1000 px viewport, this fires
                        // from scrollY 2000, and only while scrolling downward.
                        if (scrollY >= scrollRange - containerHeight && scrollY > oldScrollY) {
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
                            int lastItemPos = totalItemCount - 1;

                            // More is loaded only when fewer items are held than the server total,
                            // the last held item is within the visible window (for example 4
                            // visible from position 6 reaches 10 of 10), and the spinner is
                            // hidden. loadGraph shows the spinner and both result callbacks hide
                            // it, so it blocks duplicate requests.
                            boolean shouldLoadMore = totalItemCount < totalCount && (visibleItemCount + firstVisibleItemPos) >= totalItemCount && loadingView.getVisibility() != View.VISIBLE;
                            if (shouldLoadMore) {
                                page++;
                                loadGraph();
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * The wait dialog opened here is closed by workOutsReceived, onErrorEvent or onDestroy. The
     * repository is tagged with this class name, which onErrorEvent compares against.
     */
    public final void loadWorkouts() {
        AppUtils.showWaitDialog(this);
        WorkoutRepository repo = new WorkoutRepository(this, this.getClass().getName());
        repo.getRecordedWorkouts();
    }

    /**
     * Builds the graph query from the current shared fields, so every caller must update
     * categoryId, dates, searchTerm and page before calling.
     */
    public final void loadGraph() {
        AppUtils.hideViews(descriptionText, noDataLabel);

        ProfileRepository repo = new ProfileRepository(this);
        // The listener is set before the request is sent so the repository can report back to this
        // activity's ProfileListener methods.
        repo.listener = this;

        PrefsManager pm = PrefsManager.getInstance();
        // Falls back to "0" when no user id is stored.
        String userId = pm.getString("USER_ID", "0");

        ProfileInterface service = ProfileRepository.profileService;
        // The arguments are sent in the order the service declares: key, form-encoded content
        // type, user, body part, start, end, exercise filter ids, page.
        service.getWoGraph(
                AppConstants.apiKey,
                "application/x-www-form-urlencoded",
                userId,
                categoryId,
                startDate,
                endDate,
                searchTerm,
                page
        ).enqueue(new VolumeGraphCallback(repo));

        // The spinner is shown right after enqueueing, and the scroll listener's paging check
        // depends on it.
        AppUtils.showViews(loadingView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.lblSelectPart:
                // workout starts as an empty object, so the first tap normally opens the picker.
                // If it is null, workouts are reloaded and pendingPicker defers the sheet to
                // workOutsReceived.
                if (workout != null) {
                    // The picker reads its input from static fields, so they must be set before
                    // show.
                    CategoryPickerSheet.sourceKey = "bodyPart";
                    CategoryPickerSheet.workout = workout;
                    CategoryPickerSheet categoryPickerSheet = new CategoryPickerSheet();
                    categoryPickerSheet.show(getSupportFragmentManager(), "");
                    pendingPicker = false;
                } else {
                    loadWorkouts();
                    pendingPicker = true;
                }
                break;

            case R.id.lblReset:
                // The chosen range comes back through onDateRangeSelected.
                PauseDateRangeDialog rangeDialog = new PauseDateRangeDialog();
                rangeDialog.show(getSupportFragmentManager(), "");
                break;

            case R.id.filterImg:
                // The exercise filter needs a selected body part; categoryId is empty until
                // onCategorySelected runs.
                if (!categoryId.equals("")) {

                    PrefsManager pm = PrefsManager.getInstance();
                    pm.getString("USER_ID", "");

                    // The filter sheet is configured through static fields: the body part id as
                    // its id, the current filter ids as preselection, and a fresh item list in
                    // exercise mode.
                    ExerciseFilterFragment.clientId = categoryId;
                    ExerciseFilterFragment.preselectedIds = searchTerm;
                    ExerciseFilterFragment.exerciseFilterItems = new ArrayList<>();
                    ExerciseFilterFragment.isExerciseMode = true;
                    ExerciseFilterFragment.hasBodyPartFilters = false;

                    ExerciseFilterFragment filterFragment = new ExerciseFilterFragment();
                    filterFragment.show(getSupportFragmentManager(), "");
                } else {
                    AppUtils.showInfoToast(this, "Select a bodypart");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog still open from loadWorkouts.
        AppUtils.dismissProgress(this);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse response) {
        // Only errors tagged with this activity's class name, the tag given in loadWorkouts, are
        // handled; other screens' errors are ignored.
        if (response.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry repeats the workout request, not the graph request.
                    loadWorkouts();
                }
            });
        }
    }

    @Subscribe
    public void workOutsReceived(BaseWorkoutDO workOut) {
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showViews(headingText, selectPartLabel, descriptionText);
            this.workout = workOut;

            // Completes a tap made before workouts were available, using the same static setup as
            // the click handler.
            if (pendingPicker) {
                CategoryPickerSheet.sourceKey = "bodyPart";
                CategoryPickerSheet.workout = workOut;
                CategoryPickerSheet categoryPickerSheet = new CategoryPickerSheet();
                categoryPickerSheet.show(getSupportFragmentManager(), "");
                pendingPicker = false;
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so events posted while the activity is
        // stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCategorySelected(String categoryName, String categoryId, String extraParam1, String extraParam2, int selectedPos) {
        try {
            this.categoryName = categoryName;
            this.categoryId = categoryId;
            this.searchTerm = "";

            filterImage.setImageResource(R.drawable.filter_not_applied);

            selectPartLabel.setText(this.categoryName);

            // The list is cleared before the request so that results for the new body part start
            // from page 1.
            page = 1;
            volumeGraphs.clear();
            adapter.notifyDataSetChanged();
            loadGraph();

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Of the ProfileListener callbacks, only onWorkoutVolumeGraph and onError act on this screen.
     */
    @Override
    public void onFormSubmitted(BaseResponseDO brdo) {
        // Unused
    }

    @Override
    public void onFailedResponse(BaseResponseDO brdo) {
        // Unused
    }

    @Override
    public void onCustomerFormDetails(CustomerFormDetailsDO cfddo) {
        // Unused
    }

    @Override
    public void onAddChildForm(AddChildFormDO acfdo) {
        // Unused
    }

    @Override
    public void onChildForm(ChildFormDO cfdo) {
        // Unused
    }

    @Override
    public void onPhysiotherapyForm(PhysiotheraphyFormDetailsDO pfddo) {
        // Unused
    }

    /**
     * Handles every graph page. Page 1 replaces the list and later pages append to it.
     */
    @Override
    public void onWorkoutVolumeGraph(WorkoutVolumeGraphDO wvgdo) {
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadingView);

        try {
            AppUtils.hideViews(descriptionText);
            AppUtils.showViews(filterImage);

            // The date row is shown only when both range ends are non-empty.
            if (!startDate.equalsIgnoreCase("") && !endDate.equalsIgnoreCase("")) {
                AppUtils.showViews(selectedDateLayout);
            } else {
                AppUtils.hideViews(selectedDateLayout);
            }

            // The no-data message is shown only for an empty first page. An empty later page takes
            // the other branch, adds nothing and keeps the existing rows.
            if (wvgdo.getVolumeGraphs().size() == 0 && page == 1) {
                AppUtils.hideViews(recyclerView);
                AppUtils.showViews(noDataLabel);
                if (searchTerm.length() > 0) {
                    // A non-empty searchTerm means an exercise filter is applied, so a message
                    // about the filtered exercises is shown instead of the body-part hint.
                    noDataLabel.setText(getResources().getString(R.string.lbl_no_bodypart_exercise_volume));
                } else {
                    String msg = "No exercise analysis found for " + getResources().getString(R.string.lbl_exercise_volume_prefix) + "\nTry selecting another bodypart";
                    noDataLabel.setText(msg);
                }
            } else {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(recyclerView);

                // A total that is not numeric throws here, and the catch below skips adding this
                // page's items.
                totalCount = Integer.parseInt(wvgdo.getTotalCount());

                if (page == 1) {
                    // Clearing on page 1 makes a refetch replace the rows instead of appending
                    // duplicates.
                    volumeGraphs.clear();
                }

                volumeGraphs.addAll(wvgdo.getVolumeGraphs());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onError(String message) {
        try {
            AppUtils.dismissProgress(this);
            AppUtils.hideViews(loadingView);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry resends the same query, including the current page.
                    loadGraph();
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDateRangeSelected(String startDate, String endDate, boolean isPause) {
        try {
            this.startDate = startDate;
            this.endDate = endDate;

            Date endDateObj = AppUtils.parseDate(endDate, "yyyy-MM-dd");
            String formattedEndDate = AppUtils.formatDate(endDateObj, "dd MMM yyyy");

            Date startDateObj = AppUtils.parseDate(this.startDate, "yyyy-MM-dd");
            String formattedStartDate = AppUtils.formatDate(startDateObj, "dd MMM yyyy");

            selectedDateText.setText("Date: " + formattedStartDate + " to " + formattedEndDate);

            // Paging restarts and the list is emptied before the new range is requested.
            page = 1;
            volumeGraphs.clear();
            adapter.notifyDataSetChanged();
            loadGraph();

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onSingleFilterApplied(String ids) {
        // An empty id string means no exercise filter, and the icon is set to match.
        this.searchTerm = ids;

        if (searchTerm.length() > 0) {
            filterImage.setImageResource(R.drawable.filter_applied);
        } else {
            filterImage.setImageResource(R.drawable.filter_not_applied);
        }

        // No page reset happens here; onWorkoutVolumeGraph clears the list only when page is 1.
        loadGraph();
    }

    @Override
    public void onMultiFilterApplied(String filterIds, String filterNames) {
        // Unused
    }

    static {
        // Assigns the constant declared with the other fields.
        RETRY_CODE = 0;
    }
}
