/*
 * Shows the sets logged for one exercise during a check-in, lets the user add a set, and shows a
 * sponsored feed carousel. onCreate reads the intent extras and resolves checkInId, then requests
 * the exercise log from WorkoutRepository and the feeds from HomeRepository. The answers are
 * handled by the @Subscribe methods, which only run while the activity is registered between
 * onStart and onStop. A loaded ExercisesLogDO chooses between the reps-and-weight form and the
 * time-only form, and fills the set lists and unit spinners. Submitting maps the chosen unit names
 * to unit values from that log and sends the set; a success response then triggers a refetch.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.model.workout.RecordDO;
import com.zaldeto.arccustomerapp.model.workout.logs.ExercisesLogDO;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.home.QRScanner;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileStatisticsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDetailsActivity;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements WorkoutRepository.RecordCallback and registers itself as recordCallback in
 * fetchLastLog, but all four callback methods have empty bodies, so every screen update happens in
 * the subscriber methods.
 */
public class LogWOActivity extends AppCompatActivity implements WorkoutRepository.RecordCallback {

    public RecyclerView currentLogRV;

    public TextView currentLogTitle;

    public TextView addSetTitle;

    public CardView lastLogCard;

    public TextView addNewSetBtn;

    public RecyclerView lastLogRV;

    public TextView lastLogTitle;

    public TextView lastLogDate;

    public CardView addSetCard;

    public TextView submitSetBtn;

    public Spinner spinnerTime;

    public EditText etTime;

    public Spinner spinnerWeight;

    public EditText etWeight;

    public EditText etReps;

    public LinearLayout viewDetailsLayout;

    public Spinner spinnerDistance;

    public EditText etDistance;

    public Spinner spinnerCalories;

    public EditText etCalories;

    public LinearLayout notCheckedInLayout;

    public LinearLayout checkInLayout;

    public LinearLayout performanceLayout;

    public TextView viewDetailsTxt;

    public RelativeLayout horizontalSponsoredFeedLayout;

    public PageIndicatorView pageIndicator;

    public RecyclerView horizontalRV;

    public TextView dismissBtn;

    public RelativeLayout mainContainer;

    public TextView recommendedSetsLabel;

    public TextView workoutSets;

    public TextView workoutReps;

    public TextView workoutTime;

    public TextView workoutWeight;

    public TextInputLayout etRepsLayout;

    public TextView timeLabel;

    public TextView repsLabel;

    public TextView setsLabel;

    public TextView weightLabel;

    public CardView recommendedSetsLayout;

    /**
     * Handler bound to the looper of the thread that builds the activity; it posts sliderRunnable
     * for the sponsored carousel, and pending posts are removed in onDestroy and before each
     * repost.
     */
    public Handler handler = new Handler();
    public Runnable sliderRunnable;
    /**
     * Identifiers sent with the requests: exerciseId and checkInId select the log to fetch and the
     * set to add, while logId and exerciseCategory are passed to addSet as they stand.
     */
    public String exerciseId = "", checkInId = "", title = "",
            logId = "", exerciseCategory = "";

    /**
     * Index of the first visible sponsored item. The carousel scroll listener updates it, and
     * onPause reads it to find the item whose player to pause.
     */
    public int currentPosition = 0;
    public boolean canViewDetails;
    /**
     * isPersonalized shows the recommendation card. performanceFlow lets sets be added and edited
     * without a check-in, and it skips the first check-in fallback in onCreate.
     */
    public boolean isPersonalized = false;
    public boolean performanceFlow = false;

    /**
     * Last log received by the subscriber. It stays null until the first response arrives, and the
     * submit handler returns early while it is null.
     */
    public ExercisesLogDO exercisesLog;
    /**
     * repsInput through weightInput only hold the recommended values from the intent for display.
     * The four unit values are looked up in exercisesLog by spinner name during submit.
     */
    public String repsInput = "", setsInput = "",
            timeInput = "", weightInput = "", poundageValue, timeUnitValue, distanceUnitValue, caloriesUnitValue;
    /**
     * Set when the loaded log's logOnlyTime flag is "1". The form then asks for time, distance and
     * calories instead of reps and weight, and reps is fixed at 1.
     */
    public boolean logOnlyTime = false;
    /**
     * Normalised to an empty string when the extra is absent, because it is sent with every log
     * request.
     */
    public String customerWorkoutId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while the global restriction is on.
        if (AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        try {
            // All setup runs inside one try, so an exception from any step is logged and every
            // step after it is skipped, including the listeners and the feed request.
            setContentView(R.layout.activity_log_wo);
            etRepsLayout = findViewById(R.id.etRepsLayput);
            recommendedSetsLayout = findViewById(R.id.recommendedSetsLayout);
            LinearLayout timeLayout = findViewById(R.id.timeLayout);
            workoutTime = findViewById(R.id.workoutTime);
            timeLabel = findViewById(R.id.timeLabel);
            LinearLayout repsLayout = findViewById(R.id.repsLayout);
            workoutReps = findViewById(R.id.workoutreps);
            repsLabel = findViewById(R.id.repsLabel);
            LinearLayout setsLayout = findViewById(R.id.setsLayout);
            workoutSets = findViewById(R.id.workoutSets);
            setsLabel = findViewById(R.id.setsLabel);
            LinearLayout repsWeight = findViewById(R.id.repsWeight);
            weightLabel = findViewById(R.id.weightLabel);
            workoutWeight = findViewById(R.id.workoutWeight);
            performanceLayout = findViewById(R.id.performanceLayout);
            checkInLayout = findViewById(R.id.checkInLayout);
            notCheckedInLayout = findViewById(R.id.notCheckedInLayout);
            TextView statsQABtn = findViewById(R.id.statsQABtn);
            ImageView statsQAImg = findViewById(R.id.statsQAImg);
            TextView checkInQABtn = findViewById(R.id.checkInQABtn);
            ImageView checkInQAImg = findViewById(R.id.checkInQAImg);
            TextView notCheckedInInfo = findViewById(R.id.notCheckedInInfoL);
            viewDetailsLayout = findViewById(R.id.viewDetailsLayout);
            viewDetailsTxt = findViewById(R.id.txtViewDetails);
            horizontalSponsoredFeedLayout = findViewById(R.id.horizontalSponsoredFeedLayout);
            pageIndicator = findViewById(R.id.pageIndicator);
            horizontalRV = findViewById(R.id.horizontalRV);
            lastLogDate = findViewById(R.id.lastLogDateTxt);
            dismissBtn = findViewById(R.id.dismissBtn);
            mainContainer = findViewById(R.id.mainContainer);
            lastLogCard = findViewById(R.id.lastLogCard);
            lastLogRV = findViewById(R.id.lastLogRV);
            lastLogTitle = findViewById(R.id.lastLogTitleTxt);
            LinearLayout currentLogLayout = findViewById(R.id.currentLogLayout);
            addNewSetBtn = findViewById(R.id.addNewSetBtn);
            addSetCard = findViewById(R.id.addSetCard);
            submitSetBtn = findViewById(R.id.btnSubmitSet);
            spinnerTime = findViewById(R.id.spinnerTime);
            etTime = findViewById(R.id.etTime);
            spinnerWeight = findViewById(R.id.spinnerWeight);
            etWeight = findViewById(R.id.etWeight);
            etReps = findViewById(R.id.etReps);
            addSetTitle = findViewById(R.id.addSetTitle);
            currentLogRV = findViewById(R.id.currentLogRV);
            currentLogTitle = findViewById(R.id.currentLogTitleTxt);
            recommendedSetsLabel = findViewById(R.id.recommendedSetsL);
            etDistance = findViewById(R.id.etDistance);
            spinnerDistance = findViewById(R.id.spinnerDistance);
            etCalories = findViewById(R.id.etCalories);
            spinnerCalories = findViewById(R.id.spinnerCalories);
            findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Vertical lists for the current and previous sets; nested scrolling is disabled on
            // both so they do not run their own nested scroll.
            currentLogRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            lastLogRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            lastLogRV.setNestedScrollingEnabled(false);
            currentLogRV.setNestedScrollingEnabled(false);
            // The extra defaults to false, so the view-details link stays hidden unless the caller
            // asks for it.
            canViewDetails = getIntent().getBooleanExtra("canViewDetails", false);
            if (canViewDetails) {
                AppUtils.showViews(viewDetailsLayout);
            } else {
                AppUtils.hideViews(viewDetailsLayout);
            }
            // The extra key is spelled as it is here, and the view-details handler sends the id on
            // under the same key.
            exerciseId = getIntent().getStringExtra("excerciseId");
            title = getIntent().getStringExtra("title");
            currentLogTitle.setText(title + " Log");
            customerWorkoutId = getIntent().getStringExtra("customerWorkoutId");
            if (customerWorkoutId == null) {
                customerWorkoutId = "";
            }
            try {
                // If reading the extra throws, the global AppApplication.checkInId is used
                // instead.
                checkInId = getIntent().getStringExtra("checkInID");
            } catch (Exception ignored) {
                checkInId = AppApplication.checkInId;
            }
            isPersonalized = getIntent().getBooleanExtra("isPersonalized", false);
            performanceFlow = getIntent().getBooleanExtra("performanceFlow", false);
            if ((checkInId == null || checkInId.equals("")) && !performanceFlow) {
                checkInId = AppApplication.checkInId;
            }
            // Recommended values from the extras are copied to the recommendation card only for
            // personalized workouts; otherwise the card is hidden and these fields stay empty.
            if (isPersonalized) {
                AppUtils.showViews(recommendedSetsLayout);
                setsInput = getIntent().getStringExtra("sets");
                repsInput = getIntent().getStringExtra("reps");
                timeInput = getIntent().getStringExtra("time");
                weightInput = getIntent().getStringExtra("weight");
                workoutSets.setText(setsInput);
                workoutReps.setText(repsInput);
                workoutTime.setText(timeInput);
                workoutWeight.setText(weightInput);
            } else {
                AppUtils.hideViews(recommendedSetsLayout);
            }
            // After this, checkInId is the intent value when non-empty, otherwise
            // AppApplication.checkInId. That may itself be null or empty when no check-in
            // happened.
            if (checkInId == null || checkInId.equals("")) {
                checkInId = AppApplication.checkInId;
            }

            // The form, the last-log card and the feed strip start hidden; the log request starts
            // here, and its response fills the lists and may show the last-log card.
            clearInputs();
            AppUtils.hideViews(lastLogCard, horizontalSponsoredFeedLayout);
            fetchLastLog();
            applyFonts();
            // Acts as a toggle: when the form is open a tap hides and empties it, and when it is
            // closed a tap empties and shows it.
            addNewSetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addSetCard.getVisibility() == View.VISIBLE) {
                        clearInputs();
                    } else {
                        resetForm();
                    }
                }
            });
            dismissBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearInputs();
                }
            });
            // Validation runs in this order: time-only guard, loaded log, reps digits, weight
            // unit, time unit; only when all pass is the poundage unit mapped and submitLog
            // called.
            submitSetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In time-only mode an empty time field ends the click with no message.
                    if (logOnlyTime && etTime.getText().toString().trim().equals("")) {
                        return;
                    }
                    // Without a loaded log there are no units to map, so nothing is submitted.
                    if (exercisesLog == null) {
                        return;
                    }
                    if (!etReps.getText().equals("") || !etTime.getText().equals("") || !etWeight.getText().equals("")) {
                        // Unparsable or empty text leaves the value at 0.0, so "12.5" gives 12.5
                        // while "" or "abc" gives 0.0; a zero later counts as needing a unit.
                        double weight = 0.0;
                        try {
                            weight = new Double(etWeight.getText().toString());
                        } catch (Exception ignored) {
                        }
                        double time = 0.0;
                        try {
                            time = new Double(etTime.getText().toString());
                        } catch (Exception ignored) {
                        }
                        // Time-only mode hides the reps field, so it is forced to "1" to pass the
                        // digits check below.
                        if (logOnlyTime) {
                            etReps.setText("1");
                        }

                        // isDigitsOnly accepts "8" but rejects "8.5" or "-1", and those show
                        // "Enter Reps" on the field.
                        if (!etReps.getText().toString().isEmpty() && TextUtils.isDigitsOnly(etReps.getText().toString()))  {
                            // Example: reps "10", weight "20" with the spinner on "Select" shows
                            // "Select Weight Unit"; weight "0" shows it as well; with weight
                            // empty, time "30" and the time spinner on "Select" shows "Select Time
                            // Unit". In time-only mode, a filled weight field that fails this test
                            // goes straight to submitLog.
                            if (!etWeight.getText().toString().isEmpty() && (weight == 0.0 || etWeight.getText().toString().matches("") || spinnerWeight.getSelectedItem().equals("Select"))) {
                                if (logOnlyTime) {
                                    submitLog();
                                } else {
                                    AppUtils.showSnackbar(mainContainer, "Select Weight Unit", BaseTransientBottomBar.LENGTH_SHORT);
                                }
                            } else if (!etTime.getText().toString().isEmpty() && (time == 0.0 || etTime.getText().toString().matches("") || spinnerTime.getSelectedItem().equals("Select"))) {
                                AppUtils.showSnackbar(mainContainer, "Select Time Unit", BaseTransientBottomBar.LENGTH_SHORT);
                            } else {
                                // Finds the poundage unit whose name equals the spinner text and
                                // keeps its unit value; if names repeat, the last match wins.
                                for (int i = 0; i < exercisesLog.getPoundageUnits().size(); i++) {
                                    if (exercisesLog.getPoundageUnits().get(i).getUnitName().equals(spinnerWeight.getSelectedItem().toString())) {
                                        poundageValue = exercisesLog.getPoundageUnits().get(i).getUnitValue();
                                    }
                                }
                                submitLog();
                            }
                        } else {
                            etReps.setError("Enter Reps");
                        }
                    }
                }
            });
            // Opens the exercise details with the same exercise id and the woList flag.
            viewDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LogWOActivity.this, WorkoutDetailsActivity.class);
                    intent.putExtra("excerciseId", exerciseId);
                    intent.putExtra("woList", true);
                    startActivity(intent);
                }
            });
            // Starts the QR scanner with request code 9001, which onActivityResult checks before
            // taking the new check-in id.
            checkInLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LogWOActivity.this, QRScanner.class);
                    intent.putExtra("from", "LogWO");
                    startActivityForResult(intent, 9001);
                }
            });
            performanceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(LogWOActivity.this, ProfileStatisticsActivity.class));
                }
            });

            // The earlier clearInputs hid the form; this shows it again, and updateVisibility
            // right after closes it when adding sets is not allowed.
            resetForm();
            // The screen name "LogExercise" requested here is the one onSuccessEvent filters on,
            // so feeds for other screens are ignored.
            new HomeRepository(this, getClass().getName()).loadSponsoredFeeds("LogExercise");

            updateVisibility();

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Called from the submit handler after its checks pass; in time-only mode it applies a second
     * set of unit checks before sending.
     */
    public final void submitLog() {

        if (logOnlyTime) {
            // Checks run in order and stop at the first failure: time text or unit, then a
            // distance typed without a unit, then calories typed without a unit; distance and
            // calories may stay empty.
            if (etTime.getText().toString().equals("") || spinnerTime.getSelectedItem().equals("Select")) {
                AppUtils.showSnackbar(mainContainer, "Select Time Unit", BaseTransientBottomBar.LENGTH_SHORT);
                return;
            } else if (!etDistance.getText().toString().equals("") && spinnerDistance.getSelectedItem().equals("Select")) {
                AppUtils.showSnackbar(mainContainer, "Select Distance Unit", BaseTransientBottomBar.LENGTH_SHORT);
                return;
            } else if (!etCalories.getText().toString().equals("") && spinnerCalories.getSelectedItem().equals("Select")) {
                AppUtils.showSnackbar(mainContainer, "Select Calories Unit", BaseTransientBottomBar.LENGTH_SHORT);
                return;
            }
        }

        // Maps each spinner's displayed name to the unit value from the loaded log; the leading
        // "Select" entry has no counterpart in these lists.
        for (int i = 0; i < exercisesLog.getTimeUnits().size(); i++) {
            if (exercisesLog.getTimeUnits().get(i).getUnitName().equals(spinnerTime.getSelectedItem().toString())) {
                timeUnitValue = exercisesLog.getTimeUnits().get(i).getUnitValue();
            }
        }
        for (int i = 0; i < exercisesLog.getDistanceUnits().size(); i++) {
            if (exercisesLog.getDistanceUnits().get(i).getUnitName().equals(spinnerDistance.getSelectedItem().toString())) {
                distanceUnitValue = exercisesLog.getDistanceUnits().get(i).getUnitValue();
            }
        }
        for (int i = 0; i < exercisesLog.getCaloriesUnits().size(); i++) {
            if (exercisesLog.getCaloriesUnits().get(i).getUnitName().equals(spinnerCalories.getSelectedItem().toString())) {
                caloriesUnitValue = exercisesLog.getCaloriesUnits().get(i).getUnitValue();
            }
        }

        // Sends the set with the raw field texts and the mapped unit values; the nine trailing
        // arguments are passed as empty strings.
        new WorkoutRepository(this, getClass().getName())
                .addSet(
                        exerciseId, logId, etReps.getText().toString(),
                        etWeight.getText().toString(), etTime.getText().toString(),
                        checkInId, exerciseCategory, poundageValue,
                        timeUnitValue, etDistance.getText().toString(),
                        etCalories.getText().toString(),
                        distanceUnitValue, caloriesUnitValue, "", "", "",
                        "", "", "", "", "", "");
        // The wait dialog is dismissed by successResponse(BaseResponseDO) or by onErrorEvent.
        AppUtils.showWaitDialog(this);
    }

    /**
     * Sets may be added only in the performance flow or when AppApplication.isCheckedIn is
     * set. Otherwise the form is closed and the check-in prompt is shown instead. This also runs
     * from onResume, so the state is re-evaluated after returning from the QR scanner.
     */
    public final void updateVisibility() {
        if (performanceFlow || AppApplication.isCheckedIn) {
            AppUtils.hideViews(notCheckedInLayout);
            AppUtils.showViews(addNewSetBtn);
        } else {
            clearInputs();
            AppUtils.showViews(notCheckedInLayout);
            AppUtils.hideViews(addNewSetBtn);
        }

        // Repeats the personalized toggle from onCreate, so the card matches isPersonalized each
        // time this runs from onResume.
        if (isPersonalized) {
            AppUtils.showViews(recommendedSetsLayout);
        } else {
            AppUtils.hideViews(recommendedSetsLayout);
        }
    }

    public final void fetchLastLog() {

        // Registers this activity as recordCallback; checkInId may still be null or empty here
        // when no check-in is known.
        WorkoutRepository workoutRepository = new WorkoutRepository(this, this.getClass().getName());
        workoutRepository.recordCallback = this;
        workoutRepository.getWorkoutLogDetails(checkInId, exerciseId, customerWorkoutId);
        // Dismissed in successResponse(ExercisesLogDO) or onErrorEvent.
        AppUtils.showWaitDialog(this);
    }

    /**
     * Unlike resetForm, this hides the form; both empty weight, reps and time and reset logId,
     * while distance and calories keep their text.
     */
    public final void clearInputs() {
        AppUtils.hideViews(addSetCard);
        logId = "";
        etWeight.setText("");
        etReps.setText("");
        etTime.setText("");
    }

    /**
     * Headings and recommended values get the bold font; dates, inputs and labels get the regular
     * one.
     */
    public final void applyFonts() {
        AppUtils.setBoldFont(this, currentLogTitle, addSetTitle, addNewSetBtn,
                submitSetBtn, lastLogTitle, workoutReps, workoutSets, workoutTime, workoutWeight);
        AppUtils.setRegularFont(this, lastLogDate, etReps, etTime, etWeight,
                viewDetailsTxt, recommendedSetsLabel, setsLabel, repsLabel, timeLabel, weightLabel);
    }

    /**
     * Inner adapter for one list of sets; one layout serves both modes, and its column titles are
     * rewritten on every bind.
     */
    public class SetLogAdapter extends RecyclerView.Adapter {
        public List<SetLogDO> setLogs;
        public Context context;
        public boolean showActions;
        public boolean distanceMode;
        /**
         * Reference to the enclosing activity, reachable by the click listeners that receive this
         * adapter.
         */
        public final LogWOActivity activity = LogWOActivity.this;

        /**
         * showActions shows edit and delete buttons on each row; bDistanceMode switches the
         * columns to distance, calories and time.
         */
        public SetLogAdapter(Context context, List<SetLogDO> setLogs, boolean showActions, boolean bDistanceMode) {
            this.context = context;
            this.setLogs = setLogs;
            this.showActions = showActions;
            this.distanceMode = bDistanceMode;
        }

        @Override
        public int getItemCount() {
            return setLogs.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SetViewHolder setViewHolder = (SetViewHolder) holder;
            try {

                // Only the first row shows the column header, so the list reads as one table.
                if (position == 0) {
                    AppUtils.showViews(setViewHolder.headerLayout);
                } else {
                    AppUtils.hideViews(setViewHolder.headerLayout);
                }
                if (showActions) {
                    AppUtils.showViews(setViewHolder.editBtn, setViewHolder.deleteBtn);
                } else {
                    AppUtils.hideViews(setViewHolder.editBtn, setViewHolder.deleteBtn);
                }
                SetLogDO setLog = setLogs.get(position);

                // In distance mode the weight column shows distance and the reps column shows
                // calories, with their titles renamed to match.
                if (distanceMode) {
                    setViewHolder.setNoTitleTxt.setText("Set No.");
                    setViewHolder.weightTitleTxt.setText("Distance");
                    setViewHolder.repsTitleTxt.setText("Calories");
                    setViewHolder.timeTitleTxt.setText("Time");

                    setViewHolder.setNoTxt.setText(Integer.toString(position + 1));
                    // A distance of "5" with unit "km" shows "5 km"; an empty distance shows " -
                    // ".
                    setViewHolder.weightTxt.setText(setLog.getDistance().equals("") ? " - " : setLog.getDistance() + " " + setLog.getDistanceUnit());
                    setViewHolder.repsTxt.setText(setLog.getCalories().equals("") ? " - " : setLog.getCalories() + " " + setLog.getCaloriesUnit());
                    setViewHolder.timeTxt.setText(!setLog.getTime().equals("") ? setLog.getTime() + " " + setLog.getTimeUnit() : " - ");
                } else {
                    setViewHolder.setNoTitleTxt.setText("Set No.");
                    setViewHolder.repsTitleTxt.setText("Reps");
                    setViewHolder.weightTitleTxt.setText("Weight");
                    setViewHolder.timeTitleTxt.setText("Time");

                    setViewHolder.setNoTxt.setText(Integer.toString(position + 1));
                    // Reps are shown as sent by the server, with no unit and no placeholder for an
                    // empty value.
                    setViewHolder.repsTxt.setText(setLog.getReps());
                    setViewHolder.weightTxt.setText(setLog.getPoundage().equals("") ? " - " : setLog.getPoundage() + " " + setLog.getPoundageUnit());
                    setViewHolder.timeTxt.setText(!setLog.getTime().equals("") ? setLog.getTime() + " " + setLog.getTimeUnit() : " - ");
                }
                // The tag holds the row position so the shared listeners can tell which set was
                // tapped; the listeners are rebuilt on each bind.
                setViewHolder.editBtn.setTag(position);
                setViewHolder.editBtn.setOnClickListener(new SetRowClickListener(this));
                setViewHolder.deleteBtn.setTag(position);
                setViewHolder.deleteBtn.setOnClickListener(new SetDeleteClickListener(this));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, as RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sets_list_item, parent, false);
            return new SetViewHolder(view);
        }

        /**
         * Holds the views of one set row, looked up once when the row is created.
         */
        public class SetViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout headerLayout;
            public ImageView deleteBtn;
            public ImageView editBtn;
            public TextView timeTxt;
            public TextView repsTxt;
            public TextView weightTxt;
            public TextView setNoTxt;
            public TextView timeTitleTxt;
            public TextView repsTitleTxt;
            public TextView weightTitleTxt;
            public TextView setNoTitleTxt;

            public SetViewHolder(View itemView) {
                super(itemView);

                LinearLayout container = itemView.findViewById(R.id.container);
                deleteBtn = itemView.findViewById(R.id.deleteBtn);
                editBtn = itemView.findViewById(R.id.editBtn);
                timeTxt = itemView.findViewById(R.id.timeTxt);
                repsTxt = itemView.findViewById(R.id.repsTxt);
                weightTxt = itemView.findViewById(R.id.weightTxt);
                setNoTxt = itemView.findViewById(R.id.setNoTxt);
                headerLayout = itemView.findViewById(R.id.headerLayout);
                timeTitleTxt = itemView.findViewById(R.id.timeTitleTxt);
                repsTitleTxt = itemView.findViewById(R.id.repsTitleTxt);
                weightTitleTxt = itemView.findViewById(R.id.weightTitleTxt);
                setNoTitleTxt = itemView.findViewById(R.id.setNoTitleTxt);
            }
        }
    }

    /**
     * Called for each loaded log: builds the current and previous set lists and rebuilds all four
     * unit spinners, which resets their selections to "Select".
     */
    public final void setupAdapters() {

        try {
            // Edit and delete actions are shown when the user is checked in or in the performance
            // flow; logOnlyTime selects the distance layout.
            currentLogRV.setAdapter(
                    new SetLogAdapter(
                            this,
                            exercisesLog.getCurrentRecordLogs(),
                            AppApplication.isCheckedIn || performanceFlow, logOnlyTime)
            );

            // The previous log is shown only when it has sets and the user is checked in;
            // otherwise its card is hidden.
            if (exercisesLog.getPreviousRecordLogs().size() > 0 && AppApplication.isCheckedIn) {
                lastLogRV.setAdapter(new SetLogAdapter(this, exercisesLog.getPreviousRecordLogs(), false, logOnlyTime));
                AppUtils.showViews(lastLogCard);
                lastLogDate.setText(exercisesLog.getLastDate());
            } else {
                AppUtils.hideViews(lastLogCard);
            }

            List<String> poundageUnitItems = new ArrayList<>();
            List<String> timeUnitItems = new ArrayList<>();
            List<String> distanceUnitItems = new ArrayList<>();
            List<String> caloriesUnitItems = new ArrayList<>();

            // "Select" always sits at index 0, so the unit names follow it: poundage units [kg,
            // lb] give the items ["Select", "kg", "lb"].
            poundageUnitItems.add("Select");
            for (int i = 0; i < exercisesLog.getPoundageUnits().size(); i++) {
                if (exercisesLog.getPoundageUnits().size() != 0) {
                    poundageUnitItems.add(String.valueOf(exercisesLog.getPoundageUnits().get(i).getUnitName()));
                }
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, poundageUnitItems);
            spinnerWeight.setAdapter(arrayAdapter);

            timeUnitItems.add("Select");
            for (int i = 0; i < exercisesLog.getTimeUnits().size(); i++) {
                if (exercisesLog.getTimeUnits().size() != 0) {
                    timeUnitItems.add(String.valueOf(exercisesLog.getTimeUnits().get(i).getUnitName()));
                }
            }
            ArrayAdapter<String> timeArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, timeUnitItems);
            spinnerTime.setAdapter(timeArrayAdapter);

            distanceUnitItems.add("Select");
            for (int i = 0; i < exercisesLog.getDistanceUnits().size(); i++) {
                if (exercisesLog.getDistanceUnits().size() != 0) {
                    distanceUnitItems.add(String.valueOf(exercisesLog.getDistanceUnits().get(i).getUnitName()));
                }
            }
            ArrayAdapter<String> distanceArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, distanceUnitItems);
            spinnerDistance.setAdapter(distanceArrayAdapter);

            caloriesUnitItems.add("Select");
            for (int i = 0; i < exercisesLog.getCaloriesUnits().size(); i++) {
                if (exercisesLog.getCaloriesUnits().size() != 0) {
                    caloriesUnitItems.add(String.valueOf(exercisesLog.getCaloriesUnits().get(i).getUnitName()));
                }
            }
            ArrayAdapter<String> caloriesArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, caloriesUnitItems);
            spinnerCalories.setAdapter(caloriesArrayAdapter);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Opens the form with weight, reps and time emptied and logId reset.
     */
    public final void resetForm() {
        logId = "";
        etWeight.setText("");
        etReps.setText("");
        etTime.setText("");
        AppUtils.showViews(addSetCard);
    }

    /**
     * Time-only mode hides reps and weight and shows distance and calories, setting reps to "1";
     * the other mode reverses this and empties reps.
     */
    public final void toggleInputMode() {
        if (logOnlyTime) {
            AppUtils.hideViews(etReps, etWeight, spinnerWeight, etRepsLayout);
            AppUtils.showViews(etDistance, spinnerDistance, etCalories, spinnerCalories);
            etReps.setText("1");
        } else {
            etReps.setText("");
            AppUtils.showViews(etReps, etWeight, spinnerWeight, etRepsLayout);
            AppUtils.hideViews(etDistance, spinnerDistance, etCalories, spinnerCalories);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 9001 is the QR scanner; with result code 0 the global check-in is marked done
        // and its id copied here, and onResume then refreshes the views.
        if (requestCode == 9001 && resultCode == 0) {
            AppApplication.checkInDone = true;
            checkInId = AppApplication.checkInId;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so responses arriving while the activity is stopped do
        // not reach these subscribers.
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
        // Closes any open wait dialog and removes the pending carousel post so it does not run
        // after destruction.
        AppUtils.dismissProgress(this);
        if (sliderRunnable != null) {
            handler.removeCallbacks(sliderRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pauses the player in the sponsored item at currentPosition. If no feed adapter is
            // set or the item has no player, the exception is logged at debug level.
            if (horizontalRV.getAdapter().getItemCount() > 0) {
                View view = horizontalRV.getLayoutManager().findViewByPosition(currentPosition);

                PlayerView playerView = view.findViewById(R.id.videoView);
                if (playerView.getPlayer() != null) {
                    playerView.getPlayer().setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after returning from the QR scanner or another screen, so the form and check-in
        // prompt follow the current check-in state.
        updateVisibility();
    }

    @Subscribe
    public void successResponse(BaseResponseDO baseResponseDO) {
        try {
            AppUtils.dismissProgress(this);
            clearInputs();
            fetchLastLog();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void successResponse(ExercisesLogDO exercisesLog) {
        try {
            AppUtils.dismissProgress(this);
            this.exercisesLog = exercisesLog;

            // Only the string "1" enables time-only mode; null or any other value gives the
            // reps-and-weight form.
            if (exercisesLog.getLogOnlyTime() != null && exercisesLog.getLogOnlyTime().equals("1")) {
                logOnlyTime = true;
                toggleInputMode();
            } else {
                logOnlyTime = false;
                toggleInputMode();
            }

            // toggleInputMode runs first because setupAdapters passes logOnlyTime to the adapters
            // as their distance mode.
            setupAdapters();
            updateVisibility();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        AppUtils.dismissProgress(this);
    }

    @Subscribe
    public void onSuccessEvent(SponsoredFeedDO sponsoredFeedDO) {
        try {
            // Feeds for other screen names are ignored; an empty or null list for this screen
            // hides the strip.
            if (sponsoredFeedDO.getScreenName().equals("LogExercise")) {
                if (sponsoredFeedDO.getSponsoredFeed() != null && sponsoredFeedDO.getSponsoredFeed().size() > 0) {
                    AppUtils.showViews(horizontalSponsoredFeedLayout);
                    horizontalRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    BlogAdapter horizontalAdapter = new BlogAdapter(this,
                            sponsoredFeedDO.getSponsoredFeed(), true
                            , 0, false, new ResultCallback() {
                        @Override
                        public void onResult(int resultCode, String data, String address) {

                        }
                    });
                    horizontalRV.setAdapter(horizontalAdapter);

                    // Paging, the indicator and auto-scroll are set up only when there is more
                    // than one item.
                    if (sponsoredFeedDO.getSponsoredFeed().size() > 1) {

                        horizontalRV.setItemAnimator(new DefaultItemAnimator());
                        new PagerSnapHelper().attachToRecyclerView(horizontalRV);

                        pageIndicator.setCount(horizontalAdapter.getItemCount());

                        horizontalRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                                switch (newState) {
                                    case RecyclerView.SCROLL_STATE_IDLE:
                                        currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                        pageIndicator.setSelection(currentPosition);
                                        break;
                                }
                            }


                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                pageIndicator.setSelection(currentPosition);
                            }
                        });

                        // Removing before posting leaves one pending post; the runnable is created
                        // once and reused for later feed events.
                        if (sliderRunnable != null) {
                            handler.removeCallbacks(sliderRunnable);
                        }

                        if (sliderRunnable == null) {
                            sliderRunnable = new LogAutoScrollRunnable(this);
                        }
                        handler.postDelayed(sliderRunnable, 3000);
                    }

                } else {
                    AppUtils.hideViews(horizontalSponsoredFeedLayout);
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * These RecordCallback methods have empty bodies, so calls to them change nothing on this
     * screen.
     */
    @Override
    public void onRecordLoaded(RecordDO recordDO) {

    }

    @Override
    public void onRecordError(String apiName) {

    }

    @Override
    public void onResponse(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onLogLoaded(ExercisesLogDO exercisesLogDO) {

    }
}
