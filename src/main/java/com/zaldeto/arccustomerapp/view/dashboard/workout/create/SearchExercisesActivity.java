/*
 * Lets the user search an exercise catalogue page by page, filter it and add exercises to a
 * workout day. Startup reads the plan and day ids and the already chosen exercise ids from the
 * intent, then loads weight, time and round units; that callback starts the first page search.
 * Typing, filtering and scrolling to the bottom all go through loadExercises, which cancels any
 * request held in the shared static WorkoutRepository.currentCall; results are cleared from it in
 * onExercisesLoaded and onError. Loaded exercises are kept in one list shared with the adapter,
 * marked added when their ids were preselected. Leaving always returns RESULT_OK with whether
 * anything was added.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.create;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.generic.AppFilterDO;
import com.zaldeto.arccustomerapp.model.workout.BaseWorkoutDO;
import com.zaldeto.arccustomerapp.model.workout.BodyPartDO;
import com.zaldeto.arccustomerapp.model.workout.create.AddExercisePlainDO;
import com.zaldeto.arccustomerapp.model.workout.create.ExercisesListDO;
import com.zaldeto.arccustomerapp.model.workout.create.WeightTimeRoundListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.general.ExerciseFilterFragment;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * Every async result arrives through one of these callbacks: repository responses, list taps, the
 * add-exercise sheet and the filter sheet.
 */
public class SearchExercisesActivity extends AppCompatActivity implements WorkoutRepository.WorkoutCallback, ExercisesAdapter.ExerciseClickListener, AddExerciseSheet.AddExerciseListener, ExerciseFilterFragment.ExerciseFilterListener {
    public TextView headingLabel;

    public EditText searchInput;
    public ImageView filterButton;
    public View navDivider;
    public ImageButton backButton;
    public RecyclerView exerciseList;
    public SpinKitView loadMoreLoader;
    public NestedScrollView scrollView;
    public LinearLayoutManager layoutManager;

    public WeightTimeRoundListDO roundList;

    public String searchQuery = "";
    /**
     * appliedFilters and categoryFilter are replaced from each loaded page. bodyPartFilter and
     * exerciseFilter hold the filter sheet's choice and are sent with every search; all four are
     * comma-separated.
     */
    public String appliedFilters = "";
    public String bodyPartFilter = "";
    public String exerciseFilter = "";
    public String categoryFilter = "";

    public String planId;
    public String dayId;
    /**
     * Unlike planId and dayId, dayValue is not defaulted to "", so it may reach the repository as
     * null.
     */
    public String dayValue;

    /**
     * Set by any successful add and returned to the caller when the screen closes.
     */
    public boolean exerciseAdded = false;

    /**
     * One-based page of the next or current request; totalCount is the server's total for the
     * current query and bounds paging.
     */
    public int page = 1;
    public int totalCount = 0;

    /**
     * This same list instance is given to the adapter, so it is cleared or appended in place and
     * then the adapter is notified. selectedIds are the ids already in the day, taken from the
     * intent.
     */
    public List<ExercisesListDO.ExerciseList> exercises = new ArrayList<>();
    public ArrayList<String> selectedIds = new ArrayList<>();

    public ExercisesAdapter exerciseAdapter;

    /**
     * Starts empty; its body parts are filled on the first filter tap and reused afterwards.
     */
    public BaseWorkoutDO workout = new BaseWorkoutDO();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window when the app-wide
        // flag asks for it.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_search_exercises);

        scrollView = findViewById(R.id.scrollView);
        loadMoreLoader = findViewById(R.id.loadMoreLoader);
        TextView noDataLabel = findViewById(R.id.noDataFndLbl);
        exerciseList = findViewById(R.id.rvExerciseList);
        searchInput = findViewById(R.id.etSearchExercise);
        headingLabel = findViewById(R.id.txtScreenHeading);
        navDivider = findViewById(R.id.navDiv);
        filterButton = findViewById(R.id.btnFilter);
        LinearLayout backView = findViewById(R.id.backBtnLayout);
        backButton = findViewById(R.id.backBtn);

        searchInput.clearFocus();


        planId = getIntent().getStringExtra("planId");
        dayId = getIntent().getStringExtra("dayId");
        dayValue = getIntent().getStringExtra("dayValue");

        // The split trims spaces around commas, so "a, b ,c" gives a, b and c. An empty extra
        // yields one empty id.
        String exerciseIds = getIntent().getStringExtra("exerciseIds");
        if (exerciseIds != null) {
            String[] selectedExercises = exerciseIds.split("\\s*,\\s*");
            selectedIds.addAll(Arrays.asList(selectedExercises));
        }

        if (planId == null) {
            planId = "";
        }

        if (dayId == null) {
            dayId = "";
        }

        // Mirrors onBackPressed, so both ways out report exerciseAdded with RESULT_OK.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.putExtra("exerciseAdded", exerciseAdded);
                setResult(RESULT_OK, i);
                finish();
            }
        });

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        exerciseList.setLayoutManager(layoutManager);
        // With nested scrolling off, the list scrolls as part of the NestedScrollView, so paging
        // listens to that scroll view rather than the RecyclerView.
        exerciseList.setHasFixedSize(true);
        exerciseList.setNestedScrollingEnabled(false);

        // Loads the next page once the list is scrolled down to its end
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // True only when scrolling down and at the bottom. For example, with 3000 px
                    // of content and a 1000 px viewport, it fires once scrollY reaches 2000.
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()))
                            && scrollY > oldScrollY) {

                        int visibleItemCount = layoutManager.getChildCount();

                        int totalItemCount = layoutManager.getItemCount();

                        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                        // More remain on the server, for example 20 loaded of a total of 45.
                        if (totalItemCount < totalCount) {

                            // A non-null currentCall means a search is still running, so no second
                            // page is requested until it ends. The page is bumped first, and
                            // onError rolls it back on failure.
                            if (visibleItemCount + pastVisiblesItems >= totalItemCount && WorkoutRepository.currentCall == null) {
                                page = page + 1;
                                loadExercises();
                            }
                        }
                    }
                }
            }
        });


        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // One-character queries are ignored, and clearing the box reloads the unfiltered
                // first page.
                if (s.length() >= 2 || s.length() == 0) {
                    try {
                        // exerciseAdapter stays null until the first page arrives, so it is
                        // notified only once it exists.
                        exercises.clear();
                        if (exerciseAdapter != null) {
                            exerciseAdapter.notifyDataSetChanged();
                        }
                        // Each new query restarts from page 1 into the emptied list.
                        page = 1;
                        searchQuery = String.valueOf(s);
                        loadExercises();
                    } catch (Exception e) {
                        AppLog.logError("exercise search error: " + e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AppUtils.setBoldFont(this, headingLabel);

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Body parts already loaded are reused. Otherwise they are fetched behind a wait
                // dialog, and onWorkoutDetails or workOutsReceived opens the sheet when they
                // arrive.
                if (workout.getBodyParts() != null && workout.getBodyParts().size() > 0) {
                    showFilterSheet();
                } else {
                    AppUtils.showWaitDialog(SearchExercisesActivity.this);
                    WorkoutRepository repository = new WorkoutRepository(SearchExercisesActivity.this, getClass().getName());
                    repository.workoutCallback = SearchExercisesActivity.this;
                    repository.getRecordedWorkouts();
                }
            }
        });

        // This first request comes before any search; onWeightTimeRoundLoaded then triggers page
        // 1.
        WorkoutRepository repository = new WorkoutRepository(this);
        repository.workoutCallback = this;
        repository.getWeightTimeRoundUnits();
    }

    /**
     * Any earlier request held in the shared currentCall is cancelled first, so a new query,
     * filter or page supersedes it. The paging check reads the same field.
     */
    public final void loadExercises() {
        WorkoutRepository repository = new WorkoutRepository(this);
        Call<BaseResponseDO> currentCall = WorkoutRepository.currentCall;
        if (currentCall != null) {
            currentCall.cancel();
        }
        repository.workoutCallback = this;
        repository.searchExercises(searchQuery, exerciseFilter, bodyPartFilter, dayValue, page);

        // The loader stays visible until onExercisesLoaded or a search error hides it.
        AppUtils.showViews(loadMoreLoader);
        loadMoreLoader.animate();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.putExtra("exerciseAdded", exerciseAdded);
        setResult(RESULT_OK, i);
        super.onBackPressed();
    }

    /**
     * EventBus subscriber path for the same body part data, handled exactly as onWorkoutDetails;
     * failures are only logged.
     */
    @Subscribe
    public void workOutsReceived(BaseWorkoutDO workout) {
        try {
            AppUtils.dismissProgress(this);
            this.workout = workout;
            showFilterSheet();
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onWorkoutDetails(BaseWorkoutDO workout) {
        try {
            AppUtils.dismissProgress(this);
            this.workout = workout;
            showFilterSheet();
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    
    /**
     * The units are stored, and the first search starts only once they have arrived.
     */
    @Override
    public void onWeightTimeRoundLoaded(WeightTimeRoundListDO list) {
        roundList = list;
        loadExercises();
    }

    /**
     * Builds one flat list for the filter fragment: categories from categoryFilter first, then
     * body parts. The first item of each group carries its header label. For example, with
     * categoryFilter "Strength,Cardio" and appliedFilters "Cardio", two category items are made,
     * the first labelled "Select category" and the second pre-selected. An empty categoryFilter
     * still yields one item with an empty title.
     */
    public final void showFilterSheet() {
        ArrayList<AppFilterDO> list = new ArrayList<>();
        String[] categories = categoryFilter.split(",");

        List<String> appliedList = Arrays.asList(appliedFilters.split(","));

        for (int i = 0; i < categories.length; i++) {
            AppFilterDO filterDO = new AppFilterDO(categories[i], false, i == 0 ? "Select category" : "", "");
            if (appliedList.contains(filterDO.getTitle())) {
                filterDO.setSelected(true);
            }
            list.add(filterDO);
        }

        // Body parts are listed only when there are at least two, and they are matched against
        // bodyPartFilter by id, not by name.
        if (workout.getBodyParts() != null && workout.getBodyParts().size() > 1) {
            List<String> appliedBodyParts = Arrays.asList(bodyPartFilter.split(","));
            for (int i = 0; i < workout.getBodyParts().size(); i++) {
                BodyPartDO bodyPart = workout.getBodyParts().get(i);
                AppFilterDO filterDO = new AppFilterDO(bodyPart.getBodyPartName(), false, bodyPart.getBodyPartId(), true, i == 0 ? "Select bodypart" : "", bodyPart.getExercisesAvailable() == null ? "" : "Total " + bodyPart.getExercisesAvailable() + " exercises");
                if (appliedBodyParts.contains(bodyPart.getBodyPartId())) {
                    filterDO.setSelected(true);
                }
                list.add(filterDO);
            }
        }

        // The fragment reads its items from these static fields, so they must be set before it is
        // shown.
        ExerciseFilterFragment.exerciseFilterItems = list;
        ExerciseFilterFragment.hasBodyPartFilters = true;
        ExerciseFilterFragment fragment = new ExerciseFilterFragment();
        fragment.show(getSupportFragmentManager(), "FILTER_SHEET");
    }

    @Override
    public void onStatusChanged(boolean isTrue) {

    }

    /**
     * Clears currentCall so that paging can fire again, marks each result whose id is in
     * selectedIds as added ("1"), then appends the page. k only counts matches for the log. If the
     * page's list is null, addAll throws and the catch logs it, leaving totalCount and the adapter
     * untouched. A non-numeric total count throws in the same way after the items were appended.
     */
    @Override
    public void onExercisesLoaded(ExercisesListDO exercisesListDO) {
        try {
            WorkoutRepository.currentCall = null;
            int k = 0;
            if (exercisesListDO.getExerciseList() != null) {
                for (int i = 0; i < exercisesListDO.getExerciseList().size(); i++) {
                    ExercisesListDO.ExerciseList exercise = exercisesListDO.getExerciseList().get(i);
                    if (selectedIds.contains(exercise.getCustomerWorkoutExerciseId())) {
                        exercise.setIsAdded("1");
                        k++;
                    }
                }
            }
            AppLog.logError("k value: " + k);
            AppUtils.hideViews(loadMoreLoader);

            appliedFilters = exercisesListDO.getAppliedFilters();
            categoryFilter = exercisesListDO.getFilters();
            exercises.addAll(exercisesListDO.getExerciseList());
            totalCount = Integer.parseInt(exercisesListDO.getTotalCount());
            // The adapter is created lazily on the first page, wrapping the shared exercises list.
            if (exerciseAdapter == null) {
                exerciseAdapter = new ExercisesAdapter(this, exercises, this);
                exerciseList.setAdapter(exerciseAdapter);
            } else {
                exerciseAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError("Search list error: " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns early when both filters are unchanged, so re-applying the same choice sends no
     * request. Otherwise it resets to page 1, empties the list and sets the filter icon to applied
     * unless both filters are empty. For example, onSingleFilterApplied("Strength") after no
     * filter reloads with exerciseFilter "Strength" and bodyPartFilter "".
     */
    public final void applySearchFilter(String exercise, String bodyParts) {
        if (exercise.equals(exerciseFilter) && bodyPartFilter.equals(bodyParts)) {
            return;
        }
        exerciseFilter = exercise;
        bodyPartFilter = bodyParts;
        page = 1;
        exercises.clear();
        if (exerciseAdapter != null) {
            exerciseAdapter.notifyDataSetChanged();
        }
        if (TextUtils.isEmpty(bodyPartFilter) && TextUtils.isEmpty(exerciseFilter)) {
            filterButton.setImageResource(R.drawable.filter_not_applied);
        } else {
            filterButton.setImageResource(R.drawable.filter_applied);
        }
        loadExercises();
    }

    @Override
    public void onSingleFilterApplied(String exercise) {
        applySearchFilter(exercise, "");
    }

    @Override
    public void onExerciseRemoved(boolean isRemoved, int position) {
        AppUtils.showCustomToast(this, "Exercise has been removed", Toast.LENGTH_LONG, getResources().getColor(R.color.openColor));
        // position indexes the shared exercises list, the same index the adapter reported.
        exercises.get(position).setIsAdded("0");
        exerciseAdapter.notifyDataSetChanged();
    }

    /**
     * Called after addExerciseToDay succeeds for the row whose position was passed along from
     * onExerciseAdded.
     */
    @Override
    public void onSetUpdated(boolean isAdded, int position) {
        exerciseAdded = true;
        AppUtils.dismissProgress(this);
        AppUtils.showInfoToast(this, "Exercise has been added");
        exercises.get(position).setIsAdded("1");
        exerciseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMultiFilterApplied(String exercises, String bodyParts) {
        applySearchFilter(exercises, bodyParts);
    }

    /**
     * Sends the add request with the sheet's reps, sets, weights and unit for the tapped row. The
     * position is carried through the request so onSetUpdated marks the same row.
     */
    @Override
    public void onExerciseAdded(AddExercisePlainDO exercisePlainDO, int position) {
        WorkoutRepository repository = new WorkoutRepository(this);
        repository.workoutCallback = this;
        repository.addExerciseToDay(exercises.get(position).getCustomerWorkoutId(), exercises.get(position).getCustomerWorkoutExerciseId(),
                dayValue, dayId, exercisePlainDO.getMinReps(), exercisePlainDO.getSets(), "", "", "1", exercisePlainDO.getMaxReps(),
                exercisePlainDO.getMinWeight(), exercisePlainDO.getMaxWeight(), exercisePlainDO.getWeightUnit(), "", position);
        AppUtils.showWaitDialog(this);
    }

    @Override
    public void onError(String error) {
        AppUtils.dismissProgress(this);
        // Clearing currentCall lets the next scroll or query start a new request.
        WorkoutRepository.currentCall = null;
        // A failed page request rolls the page back so scrolling requests it again.
        if ("search-customer-exercise/".equals(error)) {
            // The page never drops below 1. For example, a failed page 3 resets page to 2, so the
            // next scroll asks for page 3 again.
            if (page > 1) {
                page = page - 1;
            }
            AppUtils.hideViews(loadMoreLoader);
        }
    }

}
