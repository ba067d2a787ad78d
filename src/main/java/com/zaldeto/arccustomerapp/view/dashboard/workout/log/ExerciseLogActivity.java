/*
 * Runs the logging screen for one exercise. It loads that exercise's log, builds the header and
 * set rows that fit the set type, and sends entered sets to the server. Intent extras read in
 * onCreate feed fetchExerciseLog. The EventBus handler successResponse(ExercisesLogDO) then stores
 * exerciseLog, fills the unit lists, picks setType and runs setupSetTypes, applySetTypeLayout and
 * setupSetAdapter. Saving a row copies its values into pending fields, which saveWorkoutLog sends
 * either directly or later from onDistanceEntered. With no check-in id the user is asked to check
 * in first, and onSuccessEvent(CheckinDO) then sends those pending fields. Each BaseResponseDO
 * event refetches the log.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.model.workout.RecordDO;
import com.zaldeto.arccustomerapp.model.workout.logs.ExercisesLogDO;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.home.QRScanner;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.personalRecords.PersonalRecordsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WeightAddBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.WorkoutSetLogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters.WorkoutLogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ActionCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.google.android.exoplayer2.ui.PlayerView;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;

public class ExerciseLogActivity extends AppCompatActivity implements CardioUnitDialog.UnitSelectListener, WorkoutRepository.RecordCallback, WeightAddBottomSheet.WeightSubmitListener {
    /**
     * Starting value of pagerPosition, so until the feed is scrolled, onPause looks at the first
     * feed item.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until the first successResponse(ExercisesLogDO). fetchExerciseLog shows its wait dialog
     * only while this is null, and the click handlers that read it expect a log to have arrived
     * already.
     */
    public ExercisesLogDO exerciseLog;

    // View Declarations
    public CardView setTypeCard;
    public TextView selectedSetTypeText;
    public TextView viewPrLabel;
    public TextView weightTitle, weightUnitTitle, repsTitle, addUpdateTitle;
    public ImageView cardioUnitImage;
    public TextView timeTitle, caloriesTitle, distanceTitle, cardioAddUpdateTitle;
    public CardView recommendedSetsCard;
    public LinearLayout lastLogLayout, viewDetailsLayout, cardioLogHeader;
    public TextView workoutSetsText, workoutRepsText, workoutWeightText, workoutTimeText, prInfoText;
    public View navDivider;
    public LinearLayout prLayout, distanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader;
    public TextView setLabel, setWeightLabel, setWeightUnitLabel, setRepsLabel, prRepsLabel, setTimeLabel, setDistanceLabel, calorieLabel, onlyRepsSetLabel, onlyRepsLabel, distanceTimeLabel, timePaceLabel, timeDistanceLabel, paceLabel, onlyTimeLabel, onlyTimeUnitLabel, exerciseNameLabel, exerciseRepsLabel, excNameLabel, excTimeLabel, exTimeAddLabel, excNameRTLabel, excRepsTLabel, excTimeRLabel, excRTAddLabel;
    public TextView exNameWeightRTLabel;
    public LinearLayout weightRepsHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, exerciseWeightRepsTimeHeader;
    public RelativeLayout notCheckedInLayout;
    public TextView excTimeWTRLabel, excRepsWTTLabel, excNameWTRTLabel, priDistanceLabel, secDistanceLabel;
    public LinearLayout timeDistanceHeader;
    public LinearLayout singleExerciseLayout;
    public RelativeLayout multiExerciseChildLayout;
    public Spinner timeUnitSpinner, distanceUnitSpinner, caloriesUnitSpinner;
    public LinearLayout multiExerciseLogLayout;
    public ImageView logStatusIcon, exerciseInfoButton;
    public TextView logStatusText;
    public CardView lastLogCard;
    public TextView repsLabel, setsLabel, timeLabel, weightLabel, recommendedSetsText, prDateText, prRmText, prLabel, prWeightText, lastLogTitle, lastLogDateText, prWeightLabel, addSetText, lastLogDetailsText;
    public RecyclerView setDefRecycler;
    public LinearLayout defaultUnitLayout;
    public TextView unitLabel;
    public TextView noSetFoundText;
    public RecyclerView currentLogRecycler, lastLogRecycler, horizontalRecycler;
    public TextView addNewSetButton, currentLogTitle;
    public LinearLayout weightExerciseHeader;
    public TextView singleLabel;
    public RelativeLayout sponsoredFeedLayout;
    public PageIndicatorView pageIndicator;

    // State Variables
    public boolean isPersonalized = false, performanceFlow = false;
    /**
     * From weightValue onward, these and the fields on the next lines hold the pending values of
     * one set. onSaveSet and onDistanceEntered write most of them, saveWorkoutLog sends them, and
     * resetWorkoutState clears them. onCreate turns a missing customerWorkoutId extra into "".
     */
    public String exerciseId = "", checkInId = "", title = "", customerWorkoutId, weightValue = "", weightUnitValue = "", repsValue = "", timeValue = "", secondaryAmount = "";
    /**
     * Index of the first visible sponsored-feed item. The feed's scroll listener keeps it current,
     * and onPause uses it to find the video to pause.
     */
    public int pagerPosition = DEFAULT_VALUE;
    public String distanceValue = "", timeUnitCode = "", distanceAmount = "", caloriesAmount = "", distanceUnitCode = "", weightUnitCode = "", caloriesUnitCode = "", paceUnit = "", speedAmount = "", paceAmount = "", speedUnit = "", timeAmount = "", secondaryTimeUnit = "";
    /**
     * Several pending fields take onSaveSet parameters with different names: repsCount from
     * bundle, setsCount from timeAmount and weightAmount from distanceUnitValue. Their contents
     * therefore follow the adapter's argument order, not the field names.
     */
    public String secondaryDistanceUnit = "", repsCount = "", setsCount = "", weightAmount = "";

    // Data Lists
    public ArrayList<String> poundageUnitLabels = new ArrayList<>(), poundageUnitValues = new ArrayList<>(), timeUnitLabels = new ArrayList<>(), timeUnitValues = new ArrayList<>(), distanceUnitLabels = new ArrayList<>(), distanceUnitValues = new ArrayList<>(), caloriesUnitLabels = new ArrayList<>(), caloriesUnitValues = new ArrayList<>(), speedLabels = new ArrayList<>();
    /**
     * A false isSingleExercise extra makes successResponse show the tap-to-log layout instead of
     * set rows, the same layout used for set type "0".
     */
    public boolean isSingleExercise = true;
    /**
     * setType comes from the intent or is picked from the current logs in successResponse.
     * setupSetTypes copies it into exerciseType when it is a known code, and exerciseType then
     * drives the adapter and the save rules. recordId holds the first current log's id in the
     * tap-to-log layout; when it is non-empty, the next tap deletes instead of saves.
     */
    public String recordId = "", setType = "", exerciseType = "";
    /**
     * Label/value pairs chosen by restoreUnitSelections (and, for type 21, the time pair by
     * applySetTypeLayout), passed to each new WorkoutSetLogAdapter. The type-2 save check also
     * reads distanceUnitValueSelected.
     */
    public String timeUnitSelected = "", timeUnitValueSelected = "", distanceUnitSelected = "", distanceUnitValueSelected = "", caloriesUnitSelected = "", caloriesUnitValueSelected = "";
    /**
     * Parallel lists built by setupSetTypes: the value at an index is the set-type code whose
     * label sits at the same index.
     */
    public ArrayList<String> setTypeLabels = new ArrayList<>(), setTypeValues = new ArrayList<>();
    /**
     * Weight unit for type 21, taken from the current logs or defaulting to "kg". Both fields hold
     * the same string, and both go to the adapter.
     */
    public String poundageUnitSelected = "", poundageUnitValueSelected = "";
    /**
     * Read from the canViewDetails extra; decides whether viewDetailsLayout is shown.
     */
    public boolean canViewDetails;

    // Handlers
    public Handler uiHandler = new Handler();
    /**
     * Created once, on the first sponsored-feed event with more than one item, and posted on
     * uiHandler. uiHandler is bound to the looper of the thread that built the activity. Before
     * each repost, pending posts of this runnable are removed.
     */
    public Runnable hideFeedRunnable;

    // Adapters
    public WorkoutSetLogAdapter setLogAdapter;

    /**
     * fetchExerciseLog sets this activity as the repository's recordCallback, but this method and
     * onRecordError have no body. The ExercisesLogDO is processed in
     * successResponse(ExercisesLogDO).
     */
    @Override
    public void onRecordLoaded(RecordDO rdo) {

    }

    @Override
    public void onRecordError(String apiName) {
    }

    /**
     * Static helper that shows a modal progress and starts an automatic check-in with the current
     * timestamp and today's date. Among the handlers here, those for CheckinDO and ErrorResponse
     * events dismiss that progress.
     */
    public static void loadCheckInStatus(ExerciseLogActivity exerciseLogActivity){
        // The date sent uses the "yyyy-MM-dd" pattern and is read from the device clock at call
        // time.
        String currentDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
        AppUtils.showProgress(exerciseLogActivity, "Please wait...", true);
        new FitnessCenterRepository(exerciseLogActivity).autoCheckin(AppUtils.getCurrentTimestamp(), currentDate);
    }

    /**
     * Runs when the user declines the check-in prompt in onDistanceEntered, so a later save starts
     * from empty values. The selected units, secondaryTimeUnit, timeAmount and
     * secondaryDistanceUnit are not touched.
     */
    public static void resetWorkoutState(ExerciseLogActivity exerciseLogActivity) {
        // Reset all the fields to initial empty values
        exerciseLogActivity.weightValue = "";
        exerciseLogActivity.weightUnitValue = "";
        exerciseLogActivity.timeValue = "";
        exerciseLogActivity.repsValue = "";
        exerciseLogActivity.secondaryAmount = "";
        exerciseLogActivity.distanceValue = "";
        exerciseLogActivity.timeUnitCode = "";
        exerciseLogActivity.distanceAmount = "";
        exerciseLogActivity.caloriesAmount = "";
        exerciseLogActivity.distanceUnitCode = "";
        exerciseLogActivity.caloriesUnitCode = "";
        exerciseLogActivity.speedUnit = "";
        exerciseLogActivity.speedUnit = "";
        exerciseLogActivity.repsCount = "";
        exerciseLogActivity.setsCount = "";
        exerciseLogActivity.weightAmount = "";
        exerciseLogActivity.paceUnit = "";
        exerciseLogActivity.speedAmount = "";
        exerciseLogActivity.paceAmount = "";
        exerciseLogActivity.weightUnitCode = "";
    }

    /**
     * For types 10, 11, 13, 17 and 18, onSaveSet opens WeightAddBottomSheet instead of saving;
     * this method branches on the same codes. It stores the received string, then saves with the
     * weightUnitCode kept by onSaveSet, or asks to check in first. Example: type 13 with "3.5"
     * sends distanceAmount "3.5" with unit "km".
     */
    @Override
    public void onDistanceEntered(String distanceAndSpeed) {
        try {
            // Types 10, 13, 17 and 18 store the value as distanceAmount with a fixed "km" unit.
            // Type 11 stores it in repsCount, with weightAmount as its "km" unit (sent as the
            // secondary distance and its unit). Any other type clears distanceAmount and
            // distanceUnitCode.
            if (exerciseType.equalsIgnoreCase("10") || exerciseType.equalsIgnoreCase("13") || exerciseType.equalsIgnoreCase("17") || exerciseType.equalsIgnoreCase("18")) {
                distanceAmount = distanceAndSpeed;
                distanceUnitCode = "km";
            } else if (exerciseType.equalsIgnoreCase("11")) {
                repsCount = distanceAndSpeed;
                weightAmount = "km";
            } else {
                distanceAmount = "";
                distanceUnitCode = "";
            }
            // Null and "" both count as not checked in.
            if (checkInId == null || checkInId.equalsIgnoreCase("")) {
                // "Yes" starts the automatic check-in. The save then happens in
                // onSuccessEvent(CheckinDO), using the values stored just above.
                AppUtils.showCancelableOptionDialog(ExerciseLogActivity.this, getResources().getString(R.string.lbl_want_to_start_workout), "Alert", "Yes","No", (dialog, which) -> {
                    if(which == DialogInterface.BUTTON_POSITIVE) {
                        loadCheckInStatus(ExerciseLogActivity.this);
                    }else {
                        // Any other answer drops the pending values, so a later check-in event
                        // does not send them.
                        resetWorkoutState(this);
                    }

                },true,false);
            } else {
                saveWorkoutLog(weightUnitCode);
            }
        } catch (Exception e) {
            // Exceptions are only logged; the user sees no message.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Sends one set to the server from the pending fields; unitCode is the only value passed in.
     * It creates a fresh WorkoutRepository per call and shows no progress itself, so callers that
     * want a wait dialog show one. A BaseResponseDO event, when delivered, makes successResponse
     * refetch the log.
     */
    public final void saveWorkoutLog(String unitCode) {
        WorkoutRepository workoutRepository = new WorkoutRepository(ExerciseLogActivity.this, getClass().getName());
        // Arguments are positional, and unitCode sits between caloriesUnitCode and speedUnit.
        // Adding or moving a field here must follow addSet's parameter order.
        workoutRepository.addSet(exerciseId, weightValue, this.weightUnitValue, timeValue, repsValue, this.checkInId, secondaryAmount, distanceValue, timeUnitCode, distanceAmount, caloriesAmount, distanceUnitCode, caloriesUnitCode, unitCode, speedUnit, repsCount, setsCount, weightAmount, paceUnit, speedAmount, paceAmount, exerciseType);
    }

    /**
     * Rebuilds the four unit lists from exerciseLog on every load. Each list gets a placeholder at
     * index 0 with value "", so server unit i lands at index i + 1. Example: time units mins and
     * secs give labels [Select Time Unit, mins, secs].
     */
    public final void populateUnitSpinners() {
        poundageUnitLabels.clear();
        poundageUnitValues.clear();
        timeUnitLabels.clear();
        timeUnitValues.clear();
        distanceUnitLabels.clear();
        distanceUnitValues.clear();
        caloriesUnitLabels.clear();
        caloriesUnitValues.clear();

        // The poundage lists have no spinner on this screen; they are handed to
        // WorkoutSetLogAdapter.
        poundageUnitLabels.add("Select");
        poundageUnitValues.add("");
        for (int i = 0; i < exerciseLog.getPoundageUnits().size(); i++) {
            if (exerciseLog.getPoundageUnits().size() != 0) {
                poundageUnitLabels.add(String.valueOf(exerciseLog.getPoundageUnits().get(i).getUnitName()));
                poundageUnitValues.add(String.valueOf(exerciseLog.getPoundageUnits().get(i).getUnitValue()));
            }
        }

        timeUnitLabels.add("Select Time Unit");
        timeUnitValues.add("");
        for (int i = 0; i < exerciseLog.getTimeUnits().size(); i++) {
            if (exerciseLog.getTimeUnits().size() != 0) {
                timeUnitLabels.add(String.valueOf(exerciseLog.getTimeUnits().get(i).getUnitName()));
                timeUnitValues.add(String.valueOf(exerciseLog.getTimeUnits().get(i).getUnitValue()));
            }
        }

        // Setting a new adapter moves each spinner to index 0, the placeholder, until
        // restoreUnitSelections picks an entry. The adapters hold only the label lists; the value
        // lists are matched to them by index.
        ArrayAdapter<String> timeUnitAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, timeUnitLabels);
        timeUnitSpinner.setAdapter(timeUnitAdapter);

        distanceUnitLabels.add("Select Distance Unit");
        distanceUnitValues.add("");
        for (int i = 0; i < exerciseLog.getDistanceUnits().size(); i++) {
            if (exerciseLog.getDistanceUnits().size() != 0) {
                distanceUnitLabels.add(String.valueOf(exerciseLog.getDistanceUnits().get(i).getUnitName()));
                distanceUnitValues.add(String.valueOf(exerciseLog.getDistanceUnits().get(i).getUnitValue()));
            }
        }
        ArrayAdapter<String> distanceUnitAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, distanceUnitLabels);
        distanceUnitSpinner.setAdapter(distanceUnitAdapter);

        caloriesUnitLabels.add("Select Calories Unit");
        caloriesUnitValues.add("");
        for (int i = 0; i < exerciseLog.getCaloriesUnits().size(); i++) {
            if (exerciseLog.getCaloriesUnits().size() != 0) {
                caloriesUnitLabels.add(String.valueOf(exerciseLog.getCaloriesUnits().get(i).getUnitName()));
                caloriesUnitValues.add(String.valueOf(exerciseLog.getCaloriesUnits().get(i).getUnitValue()));
            }
        }
        ArrayAdapter<String> calorieUnitAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, caloriesUnitLabels);
        caloriesUnitSpinner.setAdapter(calorieUnitAdapter);
    }

    /**
     * In the performance flow, or when AppApplication.isCheckedIn is set, the rows and tap-to-log
     * layout are shown. Otherwise the scan prompt is shown and the rows, set-type card and
     * tap-to-log layout are hidden. It is called from onCreate, from onResume and after each log
     * load, so a check-in made elsewhere shows up on return.
     */
    public final void updateCheckInVisibility() {
        if (performanceFlow || AppApplication.isCheckedIn) {
            AppUtils.hideViews(notCheckedInLayout);
            AppUtils.showViews(currentLogRecycler, multiExerciseChildLayout);
        } else {
            AppUtils.showViews(notCheckedInLayout);
            AppUtils.hideViews(currentLogRecycler, setTypeCard, multiExerciseChildLayout);
        }
    }

    /**
     * Drops current logs whose set type is non-empty and differs from setType; logs with a null or
     * "" set type stay. Example with setType "1" and types [1, 2, "", 3]: the first pass removes 2
     * and restarts, the next removes 3, and the last finds nothing, leaving [1, ""].
     */
    public final void removeEmptyCurrentSets() {
        try {
            if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                    if (exerciseLog.getCurrentRecordLogs().get(i).getSetType() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSetType().equalsIgnoreCase("") && !exerciseLog.getCurrentRecordLogs().get(i).getSetType().equalsIgnoreCase(setType)) {
                        // Removing an item shifts the later ones down, so the scan restarts from
                        // the beginning through recursion instead of continuing with a stale
                        // index. Each removal adds one call level.
                        exerciseLog.getCurrentRecordLogs().remove(i);
                        removeEmptyCurrentSets();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Requests the log for the current checkInId, exerciseId and customerWorkoutId. It is called
     * from onCreate, after a scanner result and after each BaseResponseDO event.
     */
    public final void fetchExerciseLog() {
        WorkoutRepository workoutRepository = new WorkoutRepository(ExerciseLogActivity.this, getClass().getName());
        workoutRepository.recordCallback = this;
        workoutRepository.getWorkoutLogDetails(checkInId, exerciseId, customerWorkoutId);
        // The wait dialog covers only the first load, before any log has arrived. Later refreshes
        // keep the current screen until the new data is processed.
        boolean isProgressVisible = exerciseLog != null;
        if (!isProgressVisible) {
            AppUtils.showWaitDialog(ExerciseLogActivity.this);
        }
    }

    /**
     * Same filter as removeEmptyCurrentSets, applied to the previous logs before they fill the
     * last-log list.
     */
    public final void removeEmptyPreviousSets() {
        try {
            if (exerciseLog.getPreviousRecordLogs() != null && exerciseLog.getPreviousRecordLogs().size() > 0) {
                for (int i = 0; i < exerciseLog.getPreviousRecordLogs().size(); i++) {
                    if (exerciseLog.getPreviousRecordLogs().get(i).getSetType() != null && !exerciseLog.getPreviousRecordLogs().get(i).getSetType().equalsIgnoreCase("") && !exerciseLog.getPreviousRecordLogs().get(i).getSetType().equalsIgnoreCase(setType)) {
                        exerciseLog.getPreviousRecordLogs().remove(i);
                        removeEmptyPreviousSets();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * 9001 is the request code used when the banner opens QRScanner. Only a RESULT_CANCELED return
     * reloads. It takes the check-in id from AppApplication.checkInId and sets qrScanned. Any
     * other result leaves checkInId unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9001) {
            if (resultCode == RESULT_CANCELED) {
                AppApplication.qrScanned = true;
                checkInId = AppApplication.checkInId;
                fetchExerciseLog();
            }
        }
    }

    /**
     * Order matters here. Views are bound before any listener or visibility call, and extras are
     * read before fetchExerciseLog uses checkInId, exerciseId and customerWorkoutId.
     * updateCheckInVisibility runs last, on the initial state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays when
        // AppApplication.restrictScreenshot is set.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_exercise_log);
        //View and layout setup
        {
            // The braces only limit the scope of the local view variables.
            multiExerciseLogLayout = findViewById(R.id.multiExerciseLogLay);
            TextView multiExerciseLogInfo = findViewById(R.id.multiExerciseLogInfoL);
            logStatusIcon = findViewById(R.id.multiExerciseLogBtn);
            logStatusText = findViewById(R.id.multiExerciseLogTxt);
            singleExerciseLayout = findViewById(R.id.singleExerciseLay);
            multiExerciseChildLayout = findViewById(R.id.multiExerciseChildLayout);
            prInfoText = findViewById(R.id.prInfo);
            navDivider = findViewById(R.id.navDiv);
            prRepsLabel = findViewById(R.id.prRepsLbl);

            LinearLayout timeLayout = findViewById(R.id.timeLayout);
            LinearLayout repsWeightLayout = findViewById(R.id.repsWeight);
            LinearLayout exerciseTimeLayout = findViewById(R.id.repsLayout);
            LinearLayout exerciseRepsLayout = findViewById(R.id.setsLayout);
            sponsoredFeedLayout = findViewById(R.id.horizontalSponsoredFeedLayout);
            pageIndicator = findViewById(R.id.pageIndicator);
            horizontalRecycler = findViewById(R.id.horizontalRV);
            notCheckedInLayout = findViewById(R.id.notCheckedInLayout);
            lastLogCard = findViewById(R.id.lastLogCard);
            lastLogRecycler = findViewById(R.id.lastLogRV);
            lastLogDateText = findViewById(R.id.lastLogDateTxt);
            lastLogTitle = findViewById(R.id.lastLogTitleTxt);
            RelativeLayout mainContainer = findViewById(R.id.mainContainer);
            viewDetailsLayout = findViewById(R.id.viewDetailsLayout);
            TextView txtViewDetails = findViewById(R.id.txtViewDetails);
            addNewSetButton = findViewById(R.id.addNewSetBtn);
            currentLogRecycler = findViewById(R.id.currentLogRV);
            ImageView scanImage = findViewById(R.id.scanImg);
            currentLogTitle = findViewById(R.id.currentLogTitleTxt);

            weightExerciseHeader = findViewById(R.id.wtExerciseLogHeader);
            weightTitle = findViewById(R.id.weightLbl);
            weightUnitTitle = findViewById(R.id.weightUnitLbl);
            repsTitle = findViewById(R.id.repsLbl);
            addUpdateTitle = findViewById(R.id.addUpdateLbl);
            cardioUnitImage = findViewById(R.id.selctCardioUnitImg);
            cardioLogHeader = findViewById(R.id.cardioExerciseLogHeader);
            timeTitle = findViewById(R.id.timeLbl);
            caloriesTitle = findViewById(R.id.caloriesLbl);
            distanceTitle = findViewById(R.id.distanceLbl);
            cardioAddUpdateTitle = findViewById(R.id.cardioAddUpdateLbl);

            recommendedSetsCard = findViewById(R.id.recommendedSetsLayout);
            recommendedSetsText = findViewById(R.id.recommendedSetsL);
            setsLabel = findViewById(R.id.setsLabel);
            workoutSetsText = findViewById(R.id.workoutSets);
            repsLabel = findViewById(R.id.repsLabel);
            workoutRepsText = findViewById(R.id.workoutreps);
            weightLabel = findViewById(R.id.weightLabel);
            workoutWeightText = findViewById(R.id.workoutWeight);
            timeLabel = findViewById(R.id.timeLabel);
            workoutTimeText = findViewById(R.id.workoutTime);

            prLayout = findViewById(R.id.prLayout);
            ImageView prImage = findViewById(R.id.prImg);
            prLabel = findViewById(R.id.prLbl);
            viewPrLabel = findViewById(R.id.viewPrLbl);
            prDateText = findViewById(R.id.prDateTxt);
            prRmText = findViewById(R.id.prRmTxt);
            prWeightLabel = findViewById(R.id.prWeightLbl);
            prWeightText = findViewById(R.id.weightTxt);
            lastLogLayout = findViewById(R.id.lastLogLayout);
            lastLogDetailsText = findViewById(R.id.txtLastLogDetails);
            exerciseInfoButton = findViewById(R.id.exerciseInfoBtn);

            // The PR card and last-log toggle start hidden; setupSetTypes shows them when the log
            // has PR data or previous sets.
            AppUtils.hideViews(prLayout, lastLogDetailsText);
            currentLogRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            lastLogRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Both lists have nested scrolling turned off, so they don't take part in nested
            // scrolling with their parent layout.
            lastLogRecycler.setNestedScrollingEnabled(false);
            currentLogRecycler.setNestedScrollingEnabled(false);

            setTypeCard = findViewById(R.id.setTypeLayout);
            selectedSetTypeText = findViewById(R.id.txtSelectedType);
            weightRepsHeader = findViewById(R.id.weightRepsHeader);
            setLabel = findViewById(R.id.setLbl);
            setWeightLabel = findViewById(R.id.setWeightLbl);
            setWeightUnitLabel = findViewById(R.id.setWeightUnitLbl);
            setRepsLabel = findViewById(R.id.setRepsLbl);
            TextView setTimeDistanceRepsLabel = findViewById(R.id.weightRepsLbl);

            defaultUnitLayout = findViewById(R.id.defaultUnitLayout);
            unitLabel = findViewById(R.id.lblUnit);
            timeUnitSpinner = findViewById(R.id.spTime);
            distanceUnitSpinner = findViewById(R.id.spDistance);
            caloriesUnitSpinner = findViewById(R.id.spCalories);

            timeDistanceHeader = findViewById(R.id.timeDistanceHeader);
            setTimeLabel = findViewById(R.id.setTimeLbl);
            setDistanceLabel = findViewById(R.id.setDistanceLbl);
            calorieLabel = findViewById(R.id.calorieLbl);
            TextView addTimeDistanceLabel = findViewById(R.id.timeDistanceAddLbl);

            onlyRepsHeader = findViewById(R.id.onlyRepsHeader);
            onlyRepsSetLabel = findViewById(R.id.onlyRepsSetLbl);
            onlyRepsLabel = findViewById(R.id.onlyRepsLbl);
            TextView addOnlyRepsLabel = findViewById(R.id.onlyRepsAddLbl);

            onlyTimeHeader = findViewById(R.id.onlyTimeHeader);
            onlyTimeLabel = findViewById(R.id.onlyTimeLbl);
            onlyTimeUnitLabel = findViewById(R.id.onlyTimeUnitLbl);
            TextView addOnlyTimeLabel = findViewById(R.id.onlyTimeAddLbl);

            exerciseRepsHeader = findViewById(R.id.exerciseRepsHeader);
            exerciseNameLabel = findViewById(R.id.exerciseNameLbl);
            exerciseRepsLabel = findViewById(R.id.exerciseRepsLbl);
            TextView addExerciseRepsLabel = findViewById(R.id.exerciseRepsAddLbl);

            exerciseTimeHeader = findViewById(R.id.exerciseTimeHeader);
            excNameLabel = findViewById(R.id.excNameLbl);
            excTimeLabel = findViewById(R.id.excTimeLbl);
            exTimeAddLabel = findViewById(R.id.excTimeAddLbl);

            exerciseRepsTimeHeader = findViewById(R.id.exerciseRepsTimeHeader);
            excNameRTLabel = findViewById(R.id.excNameRTLbl);
            excRepsTLabel = findViewById(R.id.excRepsTLbl);
            excTimeRLabel = findViewById(R.id.excTimeRLbl);
            excRTAddLabel = findViewById(R.id.excRTAddLbl);

            exerciseWeightRepsTimeHeader = findViewById(R.id.exerciseWeightRepsTimeHeader);
            excNameWTRTLabel = findViewById(R.id.excNameWTRTLbl);
            excRepsWTTLabel = findViewById(R.id.excRepsWTTLbl);
            excTimeWTRLabel = findViewById(R.id.excTimeWTRLbl);
            TextView exWTRTAddLabel = findViewById(R.id.excWTRTAddLbl);
            exNameWeightRTLabel = findViewById(R.id.excNameWeightRTLbl);

            distanceSpeedSetsHeader = findViewById(R.id.distanceDistanceSpeedSetsHeader);
            priDistanceLabel = findViewById(R.id.priDistanceLbl);
            secDistanceLabel = findViewById(R.id.secDistanceLbl);
            TextView distanceSpeedAddLabel = findViewById(R.id.setsLbl);

            distancePaceSetsHeader = findViewById(R.id.distancePaceSetsHeader);
            timeDistanceLabel = findViewById(R.id.timeDistanceLbl);
            paceLabel = findViewById(R.id.paceLbl);
            TextView countLabel = findViewById(R.id.setsPaceLbl);

            combinationHeader = findViewById(R.id.combinationHeader);
            distanceTimeLabel = findViewById(R.id.distanceTimeLbl);
            timePaceLabel = findViewById(R.id.timePaceLbl);
            TextView combinationAddLabel = findViewById(R.id.combinationAddLbl);

            singleHeader = findViewById(R.id.singleHeader);
            singleLabel = findViewById(R.id.singleLbl);
            TextView singleAddLabel = findViewById(R.id.singleAddLbl);

            setDefRecycler = findViewById(R.id.rvSetDef);
            addSetText = findViewById(R.id.txtAddSet);
            noSetFoundText = findViewById(R.id.noSetFound);

            // Every set-type header, the unit row and the add-set text start hidden.
            // applySetTypeLayout later shows the ones its type needs.
            AppUtils.hideViews(defaultUnitLayout, lastLogLayout, selectedSetTypeText, addSetText, weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, exerciseWeightRepsTimeHeader);
            AppUtils.hideViews(setTypeCard, distanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText);

            // addSetText starts hidden, and only applySetTypeLayout shows it, which runs after
            // successResponse has set exerciseLog. So the log getters below always have a log to
            // read. A new row is allowed only when the last row already has a record id.
            addSetText.setOnClickListener(view -> {
                int currentSets = exerciseLog.getCurrentRecordLogs().size();
                // With the flag resource set to "1", setupSetAdapter may pad this single new row
                // up to three.
                if (currentSets == 0) {
                    // No current logs and so no adapter yet: build it with the first set
                    exerciseLog.getCurrentRecordLogs().add(new SetLogDO());
                    setupSetAdapter();
                } else if (exerciseLog.getCurrentRecordLogs().get(currentSets - 1).getRecordId() != null && !exerciseLog.getCurrentRecordLogs().get(currentSets - 1).getRecordId().equalsIgnoreCase("")) {
                    // Last set is already recorded, allow adding a new set
                    exerciseLog.getCurrentRecordLogs().add(new SetLogDO());
                    // The existing adapter is refreshed rather than rebuilt.
                    setLogAdapter.notifyDataSetChanged();
                } else {
                    // Prevent adding a new set if the last one is not recorded
                    Toast.makeText(this, "Please record the existing set before adding a new set", Toast.LENGTH_SHORT).show();
                }
            });


        }
        //static data loading and network calls handling
        {
            // Without a non-empty setType extra, setType stays "" and successResponse picks it
            // from the loaded logs.
            if (getIntent().getStringExtra("setType") != null && !getIntent().getStringExtra("setType").equalsIgnoreCase("")) {
                setType = getIntent().getStringExtra("setType");
            }
            canViewDetails = getIntent().getBooleanExtra("canViewDetails", false);
            if (canViewDetails) {
                AppUtils.showViews(viewDetailsLayout);
            } else {
                AppUtils.hideViews(viewDetailsLayout);
            }
            // The key is spelled "excerciseId" here and in the details intents below; senders must
            // use the same key.
            exerciseId = getIntent().getStringExtra("excerciseId");
            title = getIntent().getStringExtra("title");
            currentLogTitle.setText(title + " Log");
            customerWorkoutId = getIntent().getStringExtra("customerWorkoutId");
            // A null extra becomes "", so the fetch and the log line get an empty string.
            if (customerWorkoutId == null) {
                customerWorkoutId = "";
            }
            // If reading the extra throws, the app-wide check-in id is used instead.
            try {
                checkInId = getIntent().getStringExtra("checkInID");
            } catch (Exception e) {
                checkInId = AppApplication.checkInId;
            }
            isPersonalized = getIntent().getBooleanExtra("isPersonalized", false);
            performanceFlow = getIntent().getBooleanExtra("performanceFlow", false);
            isSingleExercise = getIntent().getBooleanExtra("isSingleExercise", true);
            // Outside the performance flow, an empty id falls back to AppApplication.checkInId. A
            // check further down repeats this fallback without the performanceFlow condition.
            if ((checkInId == null || checkInId.equals("")) && !performanceFlow) {
                checkInId = AppApplication.checkInId;
            }
            // recommendedSetsCard is hidden in both branches. Only the personalized branch copies
            // the sets, reps, time and weight extras into the text views.
            if (isPersonalized) {
                AppUtils.hideViews(recommendedSetsCard);
                workoutSetsText.setText(getIntent().getStringExtra("sets"));
                workoutRepsText.setText(getIntent().getStringExtra("reps"));
                workoutTimeText.setText(getIntent().getStringExtra("time"));
                workoutWeightText.setText(getIntent().getStringExtra("weight"));
            } else {
                AppUtils.hideViews(recommendedSetsCard);
            }
            //Back navigation
            findViewById(R.id.backBtn).setOnClickListener(view -> {
                this.finish();
            });

            //View complete workout details redirection
            viewDetailsLayout.setOnClickListener(view -> {
                Intent detailsIntent = new Intent(this, WorkoutDetailsActivity.class);
                detailsIntent.putExtra("excerciseId", exerciseId);
                detailsIntent.putExtra("woList", true);
                startActivity(detailsIntent);
            });

            //Scanner redirection
            notCheckedInLayout.setOnClickListener(v -> {
                Intent intent = new Intent(this, QRScanner.class);
                intent.putExtra("from", "LogWO");
                startActivityForResult(intent, 9001);
            });

            //Add set button handle for multi exercise
            addNewSetButton.setOnClickListener(view -> {
                AppUtils.showViews(currentLogRecycler);
                int currentSets = exerciseLog.getCurrentRecordLogs().size();
                if (currentSets == 0) {
                    exerciseLog.getCurrentRecordLogs().add(new SetLogDO());
                    setupSetAdapter();
                } else if (exerciseLog.getCurrentRecordLogs().get(currentSets - 1).getRecordId() != null && !exerciseLog.getCurrentRecordLogs().get(currentSets - 1).getRecordId().equalsIgnoreCase("")) {
                    exerciseLog.getCurrentRecordLogs().add(new SetLogDO());
                    setupSetAdapter();
                }

                // Update UI based on the sets available
                if (exerciseLog.getCurrentRecordLogs().size() > 0) {
                    AppUtils.showViews(weightExerciseHeader);
                } else {
                    AppUtils.hideViews(weightExerciseHeader, cardioLogHeader);
                }

            });

            //Cardio Unit Spinner Handling
            cardioUnitImage.setOnClickListener(v -> {
                CardioUnitDialog.timeUnits = timeUnitLabels;
                CardioUnitDialog.distanceUnits = distanceUnitLabels;
                CardioUnitDialog.caloriesUnits = caloriesUnitLabels;
                CardioUnitDialog manualUnitBottomSheet = new CardioUnitDialog();
                manualUnitBottomSheet.show(getSupportFragmentManager(), "FILTER_SHEET");
            });

            //PR Redirection
            viewPrLabel.setOnClickListener(view -> {
                startActivity(new Intent(this, PersonalRecordsActivity.class));
            });

            //Last Log redirection Handling
            lastLogLayout.setOnClickListener(v -> {
                if (lastLogCard.getVisibility() == View.VISIBLE) {
                    lastLogDetailsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.chevron_right_black, 0);
                    AppUtils.hideViews(lastLogCard);
                } else {
                    lastLogDetailsText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                    AppUtils.showViews(lastLogCard);
                }
            });

            //Multiple Exercise layout clicked
            multiExerciseChildLayout.setOnClickListener(view -> {
                if (recordId != null && !recordId.equals("")) {
                    AppUtils.showConfirmDialog(ExerciseLogActivity.this, "Are you sure about deleting this log?", "Alert", "Yes", "No", (dialog, which) -> {
                        // On Yes click
                        WorkoutRepository workoutRepository = new WorkoutRepository(ExerciseLogActivity.this, getClass().getName());
                        workoutRepository.deleteSet(recordId);
                        AppUtils.showWaitDialog(ExerciseLogActivity.this);
                    });
                } else {
                    if (checkInId != null && !checkInId.equalsIgnoreCase("")) {
                        saveWorkoutLog("");
                        AppUtils.showWaitDialog(ExerciseLogActivity.this);
                    } else {
                        // Declining leaves the pending fields as they are, unlike the prompt in
                        // onDistanceEntered, which clears them.
                        AppUtils.showCancelableOptionDialog(ExerciseLogActivity.this, getResources().getString(R.string.lbl_want_to_start_workout), "Alert", "Yes","No", (dialog, which) -> {
                            if(which == DialogInterface.BUTTON_POSITIVE) {
                                loadCheckInStatus(ExerciseLogActivity.this);
                            }

                        },true,false);
                    }
                }
            });

            //View exercise details redirection
            exerciseInfoButton.setOnClickListener(view -> {
                Intent detailsIntent = new Intent(this, WorkoutDetailsActivity.class);
                detailsIntent.putExtra("excerciseId", exerciseId);
                detailsIntent.putExtra("woList", true);
                startActivity(detailsIntent);
            });

            // Second fallback: any empty id now takes AppApplication.checkInId, in the performance
            // flow as well.
            if (checkInId == null || checkInId.equals("")) {
                checkInId = AppApplication.checkInId;
            }
            AppUtils.hideViews(lastLogCard);
            AppLog.logError("ExerciseLog CheckInId: " + checkInId + " ExerciseId: " + exerciseId + " CustomerWorkoutId: " + customerWorkoutId);
            // Speed choices for the set rows, with a placeholder at index 0, passed to every
            // WorkoutSetLogAdapter. Filled only here, once per activity instance.
            speedLabels.add("Select Speed");
            speedLabels.add("Fast");
            speedLabels.add("Slow");
            speedLabels.add("Walk");
            speedLabels.add("Rest");
            speedLabels.add("Easy");
            fetchExerciseLog();
            // The "LogExercise" screen name passed here is the only one
            // onSuccessEvent(SponsoredFeedDO) acts on.
            new HomeRepository(this, getClass().getName()).loadSponsoredFeeds("LogExercise");
            // Applies the check-in layout before any data has loaded.
            updateCheckInVisibility();
        }

        //Styling Changes
        {
            // Fonts only; this block changes no state.
            AppUtils.setSemiBoldFont(this, weightTitle, weightUnitTitle, repsTitle, addUpdateTitle);
            AppUtils.setSemiBoldFont(this, timeTitle, caloriesTitle, distanceTitle, cardioAddUpdateTitle);

            AppUtils.setSemiBoldFont(this, prRmText, prWeightText, viewPrLabel);

            AppUtils.setSemiBoldFont(this, lastLogTitle, prLabel);

            AppUtils.setBoldFont(this, workoutSetsText, workoutRepsText, workoutWeightText, workoutTimeText, prInfoText);
            AppUtils.setRegularFont(this, recommendedSetsText, setsLabel, repsLabel, weightLabel, timeLabel);
            AppUtils.setSemiBoldFont(this, prDateText, prWeightLabel, prRepsLabel, lastLogDateText);
            AppUtils.setRegularFont(this, selectedSetTypeText);
            AppUtils.setBoldFont(this, addSetText);
            AppUtils.setSemiBoldFont(this, unitLabel, setLabel, setWeightLabel, setWeightUnitLabel, setRepsLabel, setTimeLabel, setDistanceLabel, calorieLabel, onlyRepsSetLabel, onlyRepsLabel, onlyTimeLabel, onlyTimeUnitLabel, exerciseNameLabel, exerciseRepsLabel, excNameLabel, excTimeLabel, exTimeAddLabel, excNameRTLabel, excRepsTLabel, excTimeRLabel, excRTAddLabel);
        }

    }

    /**
     * Dismisses any progress still showing, so it doesn't outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(ExerciseLogActivity.this);
    }

    /**
     * Any ErrorResponse event ends the progress. The screen keeps its current content and shows no
     * message.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse err) {
        AppUtils.dismissProgress(ExerciseLogActivity.this);
    }



    /**
     * Pauses the sponsored video at pagerPosition when the screen is left. Any exception, such as
     * there being no feed adapter yet or the item view not being laid out, is caught and logged at
     * debug level.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (horizontalRecycler.getAdapter().getItemCount() > 0) {
                // The item view is looked up through the layout manager, so it is found only while
                // that position is laid out. The player is not released, only told not to play
                // when ready.
                PlayerView playerView = (PlayerView) horizontalRecycler.getLayoutManager().findViewByPosition(pagerPosition).findViewById(R.id.videoView);
                if (playerView.getPlayer() != null) {
                    playerView.getPlayer().setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    /**
     * Refreshes check-in visibility on return, so a check-in made on another screen takes effect
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCheckInVisibility();
    }

    /**
     * Registering here and unregistering in onStop means events posted while the screen is stopped
     * don't reach it.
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
     * Builds the horizontal sponsored carousel for this screen. With more than one item it adds
     * page snapping, the page indicator, a scroll listener that keeps pagerPosition current, and
     * an auto-scroll runnable first posted after 3000 ms. A single item gets none of these. A null
     * or empty feed hides the layout.
     */
    @Subscribe
    public void onSuccessEvent(SponsoredFeedDO sponsoredFeedDO) {
        try {
            // Only feeds tagged with the "LogExercise" screen name requested in onCreate are
            // handled.
            if (!sponsoredFeedDO.getScreenName().equals("LogExercise")) {
                return;
            }
            if (sponsoredFeedDO.getSponsoredFeed() != null && sponsoredFeedDO.getSponsoredFeed().size() > 0) {
                AppUtils.showViews(sponsoredFeedLayout);
                horizontalRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                BlogAdapter blogAdapter = new BlogAdapter(this, sponsoredFeedDO.getSponsoredFeed(), true, 0, false, (u, v, w) -> {
                });
                horizontalRecycler.setAdapter(blogAdapter);
                if (sponsoredFeedDO.getSponsoredFeed().size() > 1) {
                    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                    horizontalRecycler.setItemAnimator(itemAnimator);
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    pagerSnapHelper.attachToRecyclerView(horizontalRecycler);
                    pageIndicator.setCount(blogAdapter.getItemCount());
                    // Both the idle state and each scroll step read the first visible position
                    // (e.g. 2 after two swipes) into pagerPosition and select that dot.
                    horizontalRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                pagerPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                pageIndicator.setSelection(pagerPosition);
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            pagerPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            pageIndicator.setSelection(pagerPosition);
                        }
                    });
                    // Pending posts are removed first, so a repeated feed event leaves at most one
                    // post of the runnable queued from here.
                    if (hideFeedRunnable != null) {
                        uiHandler.removeCallbacks(hideFeedRunnable);
                    }
                    if (hideFeedRunnable == null) {
                        hideFeedRunnable = new ExerciseAutoScrollRunnable(this);
                    }
                    uiHandler.postDelayed(hideFeedRunnable, 3000L);
                }
            } else {
                AppUtils.hideViews(sponsoredFeedLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Handles a loaded log. It stores the log and rebuilds the unit lists. It then prepares either
     * set rows (single exercise with a setType other than "0") or the tap-to-log layout (setType
     * "0" or a multi-exercise entry). It finishes by updating check-in visibility. An exception is
     * logged and skips the rest of the update.
     */
    @Subscribe
    public void successResponse(ExercisesLogDO response) {
        try {
            // Dismiss progress indicators and prepare for data processing
            AppUtils.dismissProgress(ExerciseLogActivity.this);
            // The log object is replaced on each load, so rows added locally and not yet saved are
            // not carried into the new one.
            this.exerciseLog = response;

            // Populate unit spinners for the exercise log
            populateUnitSpinners();

            // The single-exercise path splits on setType "0", which uses the same tap-to-log
            // layout as multi-exercise entries. Null or any other value goes on to the set rows.
            if (isSingleExercise) {
                // Single exercise handling based on set type
                if (setType == null || !setType.equalsIgnoreCase("0")) {
                    // Hide unnecessary views for single exercise logging
                    AppUtils.hideViews(singleExerciseLayout, multiExerciseLogLayout);

                    // Check if a set type has been selected
                    if (setType == null || setType.equalsIgnoreCase("")) {
                        // setType becomes the first non-empty set type among the current logs, or
                        // "1" when none has one. Example: types [null, "4"] give "1" at the first
                        // item, then "4", and stop. With no current logs, setType stays "" and
                        // setupSetTypes lays out no set type and builds no adapter.
                        if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                            for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                                if (exerciseLog.getCurrentRecordLogs().get(i).getSetType() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSetType().equalsIgnoreCase("")) {
                                    setType = exerciseLog.getCurrentRecordLogs().get(i).getSetType();
                                    break;
                                } else {
                                    setType = "1";
                                }
                            }
                        }
                    }
                    // Filtering uses the setType just chosen, so logs of other set types are
                    // dropped before any row is built.
                    removeEmptyCurrentSets();
                    setupSetTypes();
                } else {
                    // Handle logging when set type is 0
                    AppUtils.hideViews(singleExerciseLayout, setTypeCard);
                    AppUtils.showViews(multiExerciseLogLayout);

                    // The logged state comes from the first current log's record id. An empty list
                    // shows the grey prompt and clears recordId, so the next tap saves.
                    if (exerciseLog.getCurrentRecordLogs().size() > 0 && !exerciseLog.getCurrentRecordLogs().get(0).getRecordId().equals("")) {
                        // Update UI to show that the exercise has been logged
                        logStatusText.setText("This exercise has been logged");
                        logStatusIcon.setColorFilter(ContextCompat.getColor(this, R.color.appGreen));
                        recordId = exerciseLog.getCurrentRecordLogs().get(0).getRecordId();
                    } else {
                        // Prompt user to log the exercise
                        logStatusText.setText("Click here to log exercise");
                        logStatusIcon.setColorFilter(ContextCompat.getColor(this, R.color.gray));
                        recordId = "";
                    }
                }
            } else {
                // Handling for multi-exercise entries
                AppUtils.hideViews(singleExerciseLayout, setTypeCard);
                AppUtils.showViews(multiExerciseLogLayout);

                // Same logged-state check as in the set-type "0" path above.
                if (exerciseLog.getCurrentRecordLogs().size() > 0 && !exerciseLog.getCurrentRecordLogs().get(0).getRecordId().equals("")) {
                    // Update UI to show that the exercise has been logged
                    logStatusText.setText("This exercise has been logged");
                    logStatusIcon.setColorFilter(ContextCompat.getColor(this, R.color.appGreen));
                    recordId = exerciseLog.getCurrentRecordLogs().get(0).getRecordId();
                } else {
                    // Prompt user to log the exercise
                    logStatusText.setText("Click here to log exercise");
                    logStatusIcon.setColorFilter(ContextCompat.getColor(this, R.color.gray));
                    recordId = "";
                }
            }

            // Update check-in visibility based on data status
            updateCheckInVisibility();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows the header for one set-type code, hides the others, and fills header labels from the
     * current logs. Where a loop reads units, each log overwrites the label, so the last log
     * decides, falling back to the default when its unit is empty. Example: distance units "mi"
     * then "" end as Distance (km). Codes 2, 6 and 7 also call restoreUnitSelections; unknown
     * codes take the final branch.
     */
    public final void applySetTypeLayout(String currentSetType) {
        try {
            // Logic for 'Weight & Reps'
            if (currentSetType.equalsIgnoreCase("1")) {
                // Codes 1, 2, 3, 20 and 4 show addSetText; the exercise-name, no-set and cardio
                // codes below hide it.
                AppUtils.showViews(setTypeCard, weightRepsHeader, setDefRecycler, addSetText);
                AppUtils.hideViews(defaultUnitLayout, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader,
                        exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, distanceSpeedSetsHeader,
                        distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText);
            }
            // Logic for 'Time & Distance'
            else if (currentSetType.equalsIgnoreCase("2")) {
                AppUtils.showViews(setTypeCard, defaultUnitLayout, timeDistanceHeader, distanceUnitSpinner,
                        caloriesUnitSpinner, setDefRecycler, addSetText);
                AppUtils.hideViews(weightRepsHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader,
                        exerciseTimeHeader, exerciseRepsTimeHeader, distanceSpeedSetsHeader, distancePaceSetsHeader,
                        combinationHeader, singleHeader, noSetFoundText);
                // Re-selects units from the current logs and rebuilds the adapter with them.
                restoreUnitSelections();
            }
            // Logic for 'Only Reps' and 'As many reps as possible'
            else if (currentSetType.equalsIgnoreCase("3") || currentSetType.equalsIgnoreCase("20")) {
                // Codes 3 and 20 share the reps-only header.
                AppUtils.showViews(setTypeCard, onlyRepsHeader, setDefRecycler, addSetText);
                AppUtils.hideViews(defaultUnitLayout, weightRepsHeader, timeDistanceHeader, onlyTimeHeader,
                        exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, distanceSpeedSetsHeader,
                        distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText);
            }
            // Logic for 'Only Time'
            else if (currentSetType.equalsIgnoreCase("4")) {
                AppUtils.showViews(setTypeCard, onlyTimeHeader, setDefRecycler, addSetText);
                AppUtils.hideViews(defaultUnitLayout, weightRepsHeader, timeDistanceHeader, onlyRepsHeader,
                        exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, distanceSpeedSetsHeader,
                        distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText);
            }
            // Logic for 'Exercise Name & Reps'
            else if (currentSetType.equalsIgnoreCase("5")) {
                // addSetText is hidden here, and setupSetAdapter never pads codes 5, 6, 7 or 21.
                // So rows come only from the loaded logs, and an empty list shows No sets found.
                AppUtils.showViews(setTypeCard, exerciseRepsHeader, setDefRecycler);
                AppUtils.hideViews(defaultUnitLayout, weightRepsHeader, timeDistanceHeader, onlyRepsHeader,
                        onlyTimeHeader, exerciseTimeHeader, exerciseRepsTimeHeader, addSetText, distanceSpeedSetsHeader,
                        distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText);
            }
            // Logic for 'Exercise Name & Time'
            else if (currentSetType.equalsIgnoreCase("6")) {
                // Only the time spinner is shown in the unit row for code 6.
                AppUtils.showViews(setTypeCard, exerciseTimeHeader, defaultUnitLayout, timeUnitSpinner, setDefRecycler);
                AppUtils.hideViews(weightRepsHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, timeDistanceHeader, exerciseRepsTimeHeader, addSetText, distanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText);
                restoreUnitSelections();
            }
            // Logic for 'Exercise Name, Reps & Time'
            else if (currentSetType.equalsIgnoreCase("7")) {
                AppUtils.showViews(setTypeCard, defaultUnitLayout, exerciseRepsTimeHeader, setDefRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, exerciseTimeHeader, addSetText, distanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText);
                restoreUnitSelections();
            }
            // Logic for 'No set applicable'
            else if (currentSetType.equalsIgnoreCase("8")) {
                // Code 8 hides the set-type card and the row list, so this layout offers no set
                // entry.
                AppUtils.hideViews(setTypeCard, weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, exerciseTimeHeader, addSetText, defaultUnitLayout, exerciseRepsTimeHeader, setDefRecycler, distanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, exerciseRepsTimeHeader);
            }
            // Logic for 'Exercise Name, Weight, Reps & Time'
            else if (currentSetType.equalsIgnoreCase("21")) {
                // The labels and selected units come from the last current log: its poundage unit
                // or "kg", and its time unit or "mins". The unit label itself, not a value code,
                // goes into both selected fields. Example: poundage units "lb" then "" end as
                // Weight (kg).
                excNameWTRTLabel.setText("Exercise Name");
                excRepsWTTLabel.setText("Reps");
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getPoundageUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getPoundageUnit().equalsIgnoreCase("")) {
                            exNameWeightRTLabel.setText("Weight (" + exerciseLog.getCurrentRecordLogs().get(i).getPoundageUnit() + ")");
                            poundageUnitSelected = exerciseLog.getCurrentRecordLogs().get(i).getPoundageUnit();
                            poundageUnitValueSelected = exerciseLog.getCurrentRecordLogs().get(i).getPoundageUnit();
                        } else {
                            exNameWeightRTLabel.setText("Weight (kg)");
                            poundageUnitSelected = "kg";
                            poundageUnitValueSelected = "kg";
                        }
                        if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit().equalsIgnoreCase("")) {
                            excTimeWTRLabel.setText("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() + ")");
                            timeUnitSelected = exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit();
                            timeUnitValueSelected = exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit();
                        } else {
                            excTimeWTRLabel.setText("Time (mins)");
                            timeUnitSelected = "mins";
                            timeUnitValueSelected = "mins";
                        }
                    }
                } else {
                    exNameWeightRTLabel.setText("Weight (kg)");
                    excTimeWTRLabel.setText("Time (mins)");
                    poundageUnitSelected = "kg";
                    poundageUnitValueSelected = "kg";
                    timeUnitSelected = "mins";
                    timeUnitValueSelected = "mins";
                }
                AppUtils.showViews(setTypeCard, setDefRecycler, exerciseWeightRepsTimeHeader);
                AppUtils.hideViews(onlyRepsSetLabel, defaultUnitLayout, weightRepsHeader, timeDistanceHeader, onlyTimeHeader, exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, distanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, onlyRepsHeader, addSetText, noSetFoundText, singleHeader);
            }

            // Logic for 'Distance, Distance, Speed & Sets'
            else if (currentSetType.equalsIgnoreCase("9")) {
                // Code 9: the first label shows the log's distance unit and always says Speed
                // (Fast). The second label uses the secondary distance unit and the log's speed
                // value. Example: units mi and m with speed Slow give "Distance (mi)" and "Speed
                // (Fast)" on two lines, then "Distance (m)" and "Speed (Slow)".
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            priDistanceLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ")\nSpeed (Fast)");
                        } else {
                            priDistanceLabel.setText("Distance (km)\nSpeed (Fast)");
                        }
                        StringBuilder priDistanceLabelSb = new StringBuilder();
                        if (exerciseLog.getCurrentRecordLogs().get(i).getSecondaryDistanceUnits() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSecondaryDistanceUnits().equalsIgnoreCase("")) {
                            priDistanceLabelSb.append("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getSecondaryDistanceUnits() + ")");
                        } else {
                            priDistanceLabelSb.append("Distance (km)");
                        }
                        if (priDistanceLabelSb.length() > 0) {
                            if (exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue().equalsIgnoreCase("")) {
                                priDistanceLabelSb.append("\nSpeed (" + exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue() + ")");
                            } else {
                                priDistanceLabelSb.append("\nSpeed(Fast)");
                            }
                        } else {
                            priDistanceLabelSb.append("Distance (km)\nSpeed (Fast)");
                        }
                        secDistanceLabel.setText(priDistanceLabelSb.toString());
                    }
                } else {
                    priDistanceLabel.setText("Distance (km) \nSpeed (Fast)");
                    secDistanceLabel.setText("Distance (km) \nSpeed (Fast)");
                }
                AppUtils.showViews(setTypeCard, distanceSpeedSetsHeader, setDefRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, addSetText, exerciseRepsTimeHeader);
            }

            // Logic for 'Time, Time, Speed & Sets'
            else if (currentSetType.equalsIgnoreCase("10")) {
                // Code 10 follows code 9 with time units: getTimeUnit for the first label and
                // getSecondayTimeUnits for the second, with "mins" when empty.
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit().equalsIgnoreCase("")) {
                            priDistanceLabel.setText("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() + ")\nSpeed (Fast)");
                        } else {
                            priDistanceLabel.setText("Time (mins)\nSpeed (Fast)");
                        }
                        StringBuilder priDistanceLabelSb = new StringBuilder();
                        if (exerciseLog.getCurrentRecordLogs().get(i).getSecondayTimeUnits() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSecondayTimeUnits().equalsIgnoreCase("")) {
                            priDistanceLabelSb.append("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getSecondayTimeUnits() + ")");
                        } else {
                            priDistanceLabelSb.append("Time (mins)");
                        }
                        if (priDistanceLabelSb.length() > 0) {
                            if (exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue().equalsIgnoreCase("")) {
                                priDistanceLabelSb.append("\nSpeed (" + exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue() + ")");
                            } else {
                                priDistanceLabelSb.append("\nSpeed(Fast)");
                            }
                        } else {
                            priDistanceLabelSb.append("Distance (km)\nSpeed (Fast)");
                        }
                        secDistanceLabel.setText(priDistanceLabelSb.toString());
                    }
                } else {
                    priDistanceLabel.setText("Time (mins) \nSpeed (Fast)");
                    secDistanceLabel.setText("Time (mins) \nSpeed (Fast)");
                }
                AppUtils.showViews(setTypeCard, distanceSpeedSetsHeader, setDefRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, addSetText, exerciseRepsTimeHeader);
            }
            // Logic for 'Distance, Time, Speed & Sets'
            else if (currentSetType.equalsIgnoreCase("11")) {
                // Code 11 fills timeDistanceLabel with the distance unit, and paceLabel with the
                // secondary time unit plus the speed value, in the distance/pace header.
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            timeDistanceLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ") \nSpeed (Fast)");
                        } else {
                            timeDistanceLabel.setText("Distance (km) \nSpeed (Fast)");
                        }
                        StringBuilder paceLabelSb = new StringBuilder();
                        if (exerciseLog.getCurrentRecordLogs().get(i).getSecondayTimeUnits() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSecondayTimeUnits().equalsIgnoreCase("")) {
                            paceLabelSb.append("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getSecondayTimeUnits() + ")");
                        } else {
                            paceLabelSb.append("Time (mins)");
                        }
                        if (paceLabelSb.length() > 0) {
                            if (exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue() != null && !exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue().equalsIgnoreCase("")) {
                                paceLabelSb.append("\nSpeed (" + exerciseLog.getCurrentRecordLogs().get(i).getSpeedValue() + ")");
                            } else {
                                paceLabelSb.append("\nSpeed(Fast)");
                            }
                        } else {
                            paceLabelSb.append("Time (mins)\nSpeed (Fast)");
                        }
                        paceLabel.setText(paceLabelSb.toString());
                    }
                } else {
                    timeDistanceLabel.setText("Distance (km) \nSpeed (Fast)");
                    paceLabel.setText("Time (mins) \nSpeed (Fast)");
                }
                AppUtils.showViews(setTypeCard, distancePaceSetsHeader, setDefRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceSpeedSetsHeader, combinationHeader, singleHeader, noSetFoundText, addSetText, exerciseRepsTimeHeader);
            }

            // Logic for 'Distance, Pace & Sets'
            else if (currentSetType.equalsIgnoreCase("12")) {
                // Codes 12 and 13 set only timeDistanceLabel; paceLabel keeps whatever text it
                // already had.
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            timeDistanceLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ")");
                        } else {
                            timeDistanceLabel.setText("Distance (km)");
                        }

                    }

                } else {
                    timeDistanceLabel.setText("Distance (km)");
                }
                AppUtils.showViews(setTypeCard, distancePaceSetsHeader, setDefRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceSpeedSetsHeader, combinationHeader, singleHeader, noSetFoundText, addSetText, exerciseRepsTimeHeader);
            }

            // Logic for 'Time, Pace & Sets'
            else if (currentSetType.equalsIgnoreCase("13")) {
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit().equalsIgnoreCase("")) {
                            timeDistanceLabel.setText("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() + ")");
                        } else {
                            timeDistanceLabel.setText("Time (mins)");
                        }

                    }

                } else {
                    timeDistanceLabel.setText("Distance (mins)");
                }
                AppUtils.showViews(setTypeCard, distancePaceSetsHeader, setDefRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceSpeedSetsHeader, combinationHeader, singleHeader, noSetFoundText, addSetText, exerciseRepsTimeHeader);
            }

            // Logic for 'Distance & Speed'
            else if (currentSetType.equalsIgnoreCase("14")) {
                // Codes 14, 18, 15, 16 and 17 share combinationHeader. distanceTimeLabel takes the
                // last log's distance or time unit. timePaceLabel is fixed to Speed or Pace
                // (mm:ss), except for 15, which uses the time unit.
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            distanceTimeLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ")");
                        } else {
                            distanceTimeLabel.setText("Distance (km)");
                        }

                    }
                    timePaceLabel.setText("Speed");
                } else {
                    distanceTimeLabel.setText("Distance (km)");
                    timePaceLabel.setText("Speed");
                }
                AppUtils.showViews(setTypeCard, combinationHeader, setDefRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceSpeedSetsHeader, distancePaceSetsHeader, singleHeader, noSetFoundText, addSetText, exerciseRepsTimeHeader);

            }
            // Logic for 'Time & Speed'
            else if (currentSetType.equalsIgnoreCase("18")) {
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit().equalsIgnoreCase("")) {
                            distanceTimeLabel.setText("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() + ")");
                        } else {
                            distanceTimeLabel.setText("Time (mins)");
                        }

                    }
                    timePaceLabel.setText("Speed");
                } else {
                    distanceTimeLabel.setText("Time (mins)");
                    timePaceLabel.setText("Speed");
                }
                AppUtils.showViews(setTypeCard, combinationHeader, setDefRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceSpeedSetsHeader, distancePaceSetsHeader, singleHeader, noSetFoundText, addSetText, exerciseRepsTimeHeader);

            }
            // Logic for 'Distance & Time'
            else if (currentSetType.equalsIgnoreCase("15")) {
                // Code 15 reads both units from each log, so the last log decides each label on
                // its own.
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            distanceTimeLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ")");
                        } else {
                            distanceTimeLabel.setText("Distance (km)");
                        }
                        if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit().equalsIgnoreCase("")) {
                            timePaceLabel.setText("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() + ")");
                        } else {
                            timePaceLabel.setText("Time (mins)");
                        }

                    }
                } else {
                    distanceTimeLabel.setText("Distance (km)");
                    timePaceLabel.setText("Time (mins)");
                }
                AppUtils.showViews(setTypeCard, combinationHeader, setDefRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceSpeedSetsHeader, distancePaceSetsHeader, singleHeader, noSetFoundText, addSetText, exerciseRepsTimeHeader);

            }
            // Logic for 'Distance & Pace'
            else if (currentSetType.equalsIgnoreCase("16")) {
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            distanceTimeLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ")");
                        } else {
                            distanceTimeLabel.setText("Distance (km)");
                        }

                    }
                    timePaceLabel.setText("Pace (mm:ss)");
                } else {
                    distanceTimeLabel.setText("Distance (km)");
                    timePaceLabel.setText("Pace (mm:ss)");
                }
                AppUtils.showViews(setTypeCard, combinationHeader, setDefRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceSpeedSetsHeader, distancePaceSetsHeader, singleHeader, noSetFoundText, addSetText, exerciseRepsTimeHeader);

            }
            // Logic for 'Time & Pace'
            else if (currentSetType.equalsIgnoreCase("17")) {
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit().equalsIgnoreCase("")) {
                            distanceTimeLabel.setText("Time (" + exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() + ")");
                        } else {
                            distanceTimeLabel.setText("Time (mins)");
                        }

                    }
                    timePaceLabel.setText("Pace (mm:ss)");
                } else {
                    distanceTimeLabel.setText("Time (mins)");
                    timePaceLabel.setText("Pace (mm:ss)");
                }
                AppUtils.showViews(setTypeCard, combinationHeader, setDefRecycler);
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, distanceUnitSpinner, caloriesUnitSpinner, exerciseTimeHeader, defaultUnitLayout, exerciseRepsTimeHeader, distanceSpeedSetsHeader, distancePaceSetsHeader, singleHeader, noSetFoundText, addSetText, exerciseRepsTimeHeader);

            }
            // Logic for 'Only Distance'
            else if (currentSetType.equalsIgnoreCase("19")) {
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                    for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                        if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null && !exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit().equalsIgnoreCase("")) {
                            singleLabel.setText("Distance (" + exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() + ")");
                        } else {
                            singleLabel.setText("Distance (km)");
                        }
                    }
                } else {
                    singleLabel.setText("Distance (Km)");
                }
                AppUtils.showViews(setTypeCard, singleHeader, setDefRecycler);
                AppUtils.hideViews(defaultUnitLayout, weightRepsHeader, timeDistanceHeader, onlyTimeHeader, exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, distanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, onlyRepsHeader, noSetFoundText, addSetText, exerciseRepsTimeHeader);

            } else {
                // Codes not matched above hide the set-type card, the headers and the row list.
                AppUtils.hideViews(setTypeCard, weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, setDefRecycler, distanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, noSetFoundText, exerciseRepsTimeHeader);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Builds a new WorkoutSetLogAdapter over exerciseLog's current logs, with the unit lists,
     * selected units, exerciseType and stored user id, and wires its delete and save callbacks.
     * When the APPEND_EXERCISE_LOG_LIST string resource is "1", the list is first padded with
     * empty SetLogDO rows up to three, except for types 5, 6, 7 and 21. An empty list shows No
     * sets found instead.
     */
    public final void setupSetAdapter() {
        try {
            if (getResources().getString(R.string.APPEND_EXERCISE_LOG_LIST).equalsIgnoreCase("1")) {
                if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() == 0) {
                    if (!exerciseType.equalsIgnoreCase("5") && !exerciseType.equalsIgnoreCase("6") && !exerciseType.equalsIgnoreCase("7") && !exerciseType.equalsIgnoreCase("21")) {
                        for (int i = 0; i < 3; i++) {
                            exerciseLog.getCurrentRecordLogs().add(new SetLogDO());
                        }
                    }

                } else if (exerciseLog.getCurrentRecordLogs().size() < 3) {
                    if (!exerciseType.equalsIgnoreCase("5") && !exerciseType.equalsIgnoreCase("6") && !exerciseType.equalsIgnoreCase("7") && !exerciseType.equalsIgnoreCase("21")) {
                        // Example: two saved sets get one empty row (i from 2 to 2), giving three;
                        // four sets are left as they are.
                        for (int i = exerciseLog.getCurrentRecordLogs().size(); i < 3; i++) {
                            exerciseLog.getCurrentRecordLogs().add(new SetLogDO());
                        }
                    }
                }
            }
            // This check runs after padding, so with the flag on, an empty list reaches the No
            // sets found branch only for types 5, 6, 7 and 21.
            if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
                setDefRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                setDefRecycler.setNestedScrollingEnabled(false);
                setDefRecycler.setHasFixedSize(true);
                // A new adapter is created on every call, and setLogAdapter always points at the
                // latest one, which addSetText notifies.
                setLogAdapter = new WorkoutSetLogAdapter(this, exerciseLog.getCurrentRecordLogs(), poundageUnitLabels, poundageUnitValues, timeUnitLabels, timeUnitValues, exerciseType, PrefsManager.getInstance().getString("USER_ID", ""), timeUnitSelected, timeUnitValueSelected, distanceUnitSelected, distanceUnitValueSelected, caloriesUnitSelected, caloriesUnitValueSelected, new ActionCallback() {
                    @Override
                    public void onDeleteSet(Context activity, String recordId, int position) {
                        // Deletes by record id with a wait dialog; a following BaseResponseDO
                        // event refetches the log and rebuilds the rows.
                        WorkoutRepository workoutRepository = new WorkoutRepository(ExerciseLogActivity.this, ExerciseLogActivity.this.getClass().getName());
                        workoutRepository.deleteSet(recordId);
                        AppUtils.showWaitDialog(ExerciseLogActivity.this);
                    }

                    // Save callback for one row. It checks the units required by types 2, 6 and 7
                    // and copies the row's values into the pending fields. It then sends them
                    // through WeightAddBottomSheet and onDistanceEntered for 10, 11, 13, 17 and
                    // 18, and otherwise directly or after a check-in prompt.
                    @Override
                    public void onSaveSet(Context context, int position, String weightValue, String weightUnits, String weightUnitCode, String timeValue, String timeUnits, String weightUnitValue, String distanceValue, String repsValue, String strFlg, String timeUnitCode, String distanceAmount, String distanceUnits, String distanceUnitCode, String caloriesAmount, String caloriesUnitValue, String caloriesUnitCode, String speedUnit, String bundle, String context1, String timeAmount, String distanceUnitValue, String strRecordId, String strEtSecondaryDistanceUnit, String tvNoSpeedUnits, String distanceAmount2) {
                        // Type 2 needs a time unit code and a selected distance unit; the distance
                        // unit is read from the activity's distanceUnitValueSelected, not from a
                        // parameter. A non-empty caloriesUnitValue also needs a caloriesUnitCode.
                        // Each failure shows a toast and returns before any field changes.
                        if (exerciseType.equalsIgnoreCase("2")) {
                            if (timeUnitCode.equalsIgnoreCase("")) {
                                AppUtils.showInfoToast(ExerciseLogActivity.this, "Select valid time Unit");
                                return;
                            } else if (distanceUnitValueSelected.equalsIgnoreCase("")) {
                                AppUtils.showInfoToast(ExerciseLogActivity.this, "Select valid distance Unit");
                                return;
                            } else if (!caloriesUnitValue.equalsIgnoreCase("") && caloriesUnitCode.equalsIgnoreCase("")) {
                                AppUtils.showInfoToast(ExerciseLogActivity.this, "Select valid calorie Unit");
                                AppUtils.showInfoToast(ExerciseLogActivity.this, "Select valid calorie Unit");
                                return;
                            }
                        } else if (exerciseType.equalsIgnoreCase("6") || exerciseType.equalsIgnoreCase("7")) {
                            // Types 6 and 7 need only a time unit code; a missing one is reported
                            // with a closeColor toast.
                            if (timeUnitCode.equalsIgnoreCase("")) {
                                AppUtils.showCustomToast(ExerciseLogActivity.this, "Select valid time Unit", Toast.LENGTH_SHORT, context.getResources().getColor(R.color.closeColor));
                                return;
                            }
                        }
                        // Fields are overwritten only after validation passes, so a rejected row
                        // leaves the previous pending values in place.
                        ExerciseLogActivity.this.weightValue = weightValue;
                        ExerciseLogActivity.this.weightUnitValue = weightUnitValue;
                        ExerciseLogActivity.this.timeValue = timeValue;
                        ExerciseLogActivity.this.repsValue = repsValue;
                        secondaryAmount = secondaryAmount;
                        ExerciseLogActivity.this.distanceValue = distanceValue;
                        ExerciseLogActivity.this.timeUnitCode = timeUnitCode;
                        ExerciseLogActivity.this.distanceAmount = distanceAmount;
                        ExerciseLogActivity.this.caloriesAmount = caloriesAmount;
                        ExerciseLogActivity.this.distanceUnitCode = distanceUnitCode;
                        ExerciseLogActivity.this.caloriesUnitCode = caloriesUnitCode;
                        ExerciseLogActivity.this.speedUnit = speedUnit;
                        // These fields take parameters with other names: repsCount from bundle,
                        // setsCount from timeAmount, weightAmount from distanceUnitValue, paceUnit
                        // from strEtSecondaryDistanceUnit, speedAmount from tvNoSpeedUnits and
                        // paceAmount from distanceAmount2. Any change to the adapter's argument
                        // order must be mirrored here.
                        repsCount = bundle;
                        setsCount = timeAmount;
                        weightAmount = distanceUnitValue;
                        paceUnit = strEtSecondaryDistanceUnit;
                        speedAmount = tvNoSpeedUnits;
                        paceAmount = distanceAmount2;
                        ExerciseLogActivity.this.weightUnitCode = weightUnitCode;
                        // For 10, 13, 17 and 18 the sheet starts from distanceAmount; for 11 it
                        // starts from bundle, which is also stored as repsCount. In both cases
                        // nothing is sent from this callback.
                        if (exerciseType.equalsIgnoreCase("10") || exerciseType.equalsIgnoreCase("13") || exerciseType.equalsIgnoreCase("17") || exerciseType.equalsIgnoreCase("18")) {
                            WeightAddBottomSheet weightAddBottomSheet = WeightAddBottomSheet.newInstance(distanceAmount);
                            weightAddBottomSheet.show(getSupportFragmentManager(), "");
                        } else if (exerciseType.equalsIgnoreCase("11")) {
                            WeightAddBottomSheet weightAddBottomSheet = WeightAddBottomSheet.newInstance(bundle);
                            weightAddBottomSheet.show(getSupportFragmentManager(), "");
                        } else {

                            // Declining keeps the pending values. Accepting sends them from
                            // onSuccessEvent(CheckinDO) once a check-in event arrives.
                            if (checkInId == null || checkInId.equalsIgnoreCase("")) {
                                AppUtils.showCancelableOptionDialog(ExerciseLogActivity.this, getResources().getString(R.string.lbl_want_to_start_workout), "Alert", "Yes","No", (dialog, which) -> {
                                    if(which == DialogInterface.BUTTON_POSITIVE) {
                                        loadCheckInStatus(ExerciseLogActivity.this);
                                    }

                                },true,false);
                            } else {
                                // Sends with this row's weightUnitCode as addSet's unit code.
                                saveWorkoutLog(weightUnitCode);
                            }
                        }

                    }
                }, speedLabels, poundageUnitSelected, poundageUnitValueSelected);
                setDefRecycler.setAdapter(setLogAdapter);
            } else {
                // With no rows, every header is hidden and only the No sets found text is shown.
                AppUtils.hideViews(weightRepsHeader, timeDistanceHeader, onlyRepsHeader, onlyTimeHeader, exerciseRepsHeader, exerciseTimeHeader, exerciseRepsTimeHeader, setDefRecycler, distanceSpeedSetsHeader, distancePaceSetsHeader, combinationHeader, singleHeader, exerciseWeightRepsTimeHeader);
                AppUtils.showViews(noSetFoundText);
                noSetFoundText.setText("No sets found");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Stores the new check-in id on the screen and in AppApplication, marks the app checked in
     * with the current time, then saves the pending fields with weightUnitCode. It runs for any
     * CheckinDO event delivered while registered, so whatever pending values are held at that
     * moment are sent.
     */
    @Subscribe
    public void onSuccessEvent(CheckinDO checkIn) {
        try {
            AppUtils.dismissProgress(ExerciseLogActivity.this);
            checkInId = checkIn.getCheckedInId();
            AppApplication.checkInId = checkIn.getCheckedInId();
            AppApplication.isCheckedIn = true;
            AppApplication.lastUpdate = new Date();
            saveWorkoutLog(weightUnitCode);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Any BaseResponseDO event dismisses progress and refetches the log, and the rebuilt screen
     * then comes from successResponse(ExercisesLogDO).
     */
    @Subscribe
    public void successResponse(BaseResponseDO baseResponse) {
        try {
            AppUtils.dismissProgress(ExerciseLogActivity.this);
            fetchExerciseLog();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Empty; BaseResponseDO events are handled by successResponse(BaseResponseDO).
     */
    @Override
    public void onResponse(BaseResponseDO brdo) {

    }

    /**
     * Appends every set type to the label/value lists. For a non-empty setType it copies a known
     * code into exerciseType, lays out the header and builds the adapter. It then wires the
     * spinner listeners for 2, 6 and 7, shows the PR card when both the recorded date and total RM
     * exist, and binds the previous-session list.
     */
    public final void setupSetTypes() {
        setTypeLabels.add("Select Exercise Type");
        setTypeValues.add("");
        setTypeLabels.add("Weight & Reps");
        setTypeValues.add("1");
        setTypeLabels.add("Time & Distance");
        setTypeValues.add("2");
        setTypeLabels.add("Only Reps");
        setTypeValues.add("3");
        setTypeLabels.add("Only Time");
        setTypeValues.add("4");
        setTypeLabels.add("Exercise Name & Reps");
        setTypeValues.add("5");
        setTypeLabels.add("Exercise Name & Time");
        setTypeValues.add("6");
        setTypeLabels.add("Exercise Name, Reps & Time");
        setTypeValues.add("7");
        // List order, not the code, decides the index: "21" sits at index 8 and "18" at index 16.
        // Labels are therefore found with indexOf, as below.
        setTypeLabels.add("Exercise Name, Weight, Reps & Time");
        setTypeValues.add("21");
        setTypeLabels.add("No set applicable");
        setTypeValues.add("8");
        setTypeLabels.add("Distance, Distance, Speed & Sets");
        setTypeValues.add("9");
        setTypeLabels.add("Time, Time, Speed & Sets");
        setTypeValues.add("10");
        setTypeLabels.add("Distance, Time, Speed & Sets");
        setTypeValues.add("11");
        setTypeLabels.add("Distance, Pace & Sets");
        setTypeValues.add("12");
        setTypeLabels.add("Time, Pace & Sets");
        setTypeValues.add("13");
        setTypeLabels.add("Distance & Speed");
        setTypeValues.add("14");
        setTypeLabels.add("Time & Speed");
        setTypeValues.add("18");
        setTypeLabels.add("Distance & Time");
        setTypeValues.add("15");
        setTypeLabels.add("Distance & Pace");
        setTypeValues.add("16");
        setTypeLabels.add("Time & Pace");
        setTypeValues.add("17");
        setTypeLabels.add("Only Distance");
        setTypeValues.add("19");
        setTypeLabels.add("As many reps as possible");
        setTypeValues.add("20");
        // An empty setType skips the layout and adapter, so no set rows appear. This happens when
        // no setType extra was passed and the log has no current rows.
        if (setType != null && !setType.equalsIgnoreCase("")) {
            if (setTypeValues.contains(setType)) {
                exerciseType = setType;
                int index = setTypeValues.indexOf(exerciseType);
                // Example: setType "2" gives index 2 and the text Set Type: Time & Distance; the
                // text is set and then hidden.
                selectedSetTypeText.setText("Set Type: " + setTypeLabels.get(index));
                AppUtils.hideViews(selectedSetTypeText);
            }
            // Layout and adapter still run when setType is not in the list; applySetTypeLayout
            // then takes its final branch and exerciseType keeps its old value.
            applySetTypeLayout(setType);
            setupSetAdapter();
        }
        if (exerciseType.equalsIgnoreCase("2") || exerciseType.equalsIgnoreCase("6") || exerciseType.equalsIgnoreCase("7")) {
            restoreUnitSelections();
            try {
                timeUnitSpinner.setOnItemSelectedListener(new ExerciseTypeSpinnerListener(this));
                distanceUnitSpinner.setOnItemSelectedListener(new SecondarySpinnerListener(this));
                caloriesUnitSpinner.setOnItemSelectedListener(new TertiarySpinnerListener(this));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }
        // Example: totalRM "5" and totalWeight "100" show 5 X 100 in prInfoText.
        if (exerciseLog.getRecordedDate() != null && !exerciseLog.getRecordedDate().equalsIgnoreCase("") && exerciseLog.getTotalRM() != null && !exerciseLog.getTotalRM().equalsIgnoreCase("")) {
            AppUtils.showViews(prLayout);
            prDateText.setText("Recorded on " + exerciseLog.getRecordedDate());
            prRmText.setText(exerciseLog.getTotalRM());
            prWeightText.setText(exerciseLog.getTotalWeight());
            prInfoText.setText(exerciseLog.getTotalRM() + " X " + exerciseLog.getTotalWeight());
        } else {
            AppUtils.hideViews(prLayout);
        }
        //binding last log
        if(!AppApplication.packageName.equals("com.example.partnerapp")){
            // Previous logs of other set types are filtered out, except when the app's package
            // name equals the one tested here.
            removeEmptyPreviousSets();
        }
        // The last-log toggle is shown only with previous logs, an active check-in and a package
        // name other than the one tested; otherwise it stays hidden.
        if (exerciseLog.getPreviousRecordLogs().size() > 0 && AppApplication.isCheckedIn) {
            if (!AppApplication.packageName.equals("com.example.partnerapp")) {
                lastLogRecycler.setAdapter(new WorkoutLogAdapter(this, exerciseLog.getPreviousRecordLogs(), setType));
                AppUtils.showViews(lastLogLayout, lastLogDetailsText);
                lastLogDateText.setText(exerciseLog.getLastDate());
            } else
                AppUtils.hideViews(lastLogLayout, lastLogDetailsText);
        } else {
            AppUtils.hideViews(lastLogLayout, lastLogDetailsText);
        }

    }


    /**
     * Sets the time, distance and calories spinners and their selected label/value pairs from the
     * current logs, then rebuilds the adapter with them. Each log overwrites the previous choice,
     * so the last log decides. A unit name found among the labels selects that index and the value
     * at the same index. A missing or unknown unit selects index 1, the first server unit after
     * the placeholder.
     */
    public final void restoreUnitSelections() {
        if (exerciseLog.getCurrentRecordLogs() != null && exerciseLog.getCurrentRecordLogs().size() > 0) {
            for (int i = 0; i < exerciseLog.getCurrentRecordLogs().size(); i++) {
                if (exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit() != null) {
                    // Example: labels [Select Time Unit, mins, secs] with values ["", m, s]. A log
                    // unit of secs selects index 2 and value s; an unknown unit selects index 1,
                    // mins and m.
                    if (timeUnitLabels.contains(exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit())) {
                        timeUnitSelected = exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit();
                        int index = timeUnitLabels.indexOf(exerciseLog.getCurrentRecordLogs().get(i).getTimeUnit());
                        timeUnitSpinner.setSelection(index);
                        timeUnitValueSelected = timeUnitValues.get(index);
                    } else {
                        timeUnitSpinner.setSelection(1);
                        timeUnitSelected = timeUnitLabels.get(1);
                        timeUnitValueSelected = timeUnitValues.get(1);
                    }
                } else {
                    timeUnitSpinner.setSelection(1);
                    timeUnitSelected = timeUnitLabels.get(1);
                    timeUnitValueSelected = timeUnitValues.get(1);
                }
                if (exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit() != null) {
                    if (distanceUnitLabels.contains(exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit())) {
                        distanceUnitSelected = exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit();
                        int index = distanceUnitLabels.indexOf(exerciseLog.getCurrentRecordLogs().get(i).getDistanceUnit());
                        distanceUnitSpinner.setSelection(index);
                        distanceUnitValueSelected = distanceUnitValues.get(index);
                    } else {
                        distanceUnitSpinner.setSelection(1);
                        distanceUnitSelected = distanceUnitLabels.get(1);
                        distanceUnitValueSelected = distanceUnitValues.get(1);
                    }
                } else {
                    distanceUnitSpinner.setSelection(1);
                    distanceUnitSelected = distanceUnitLabels.get(1);
                    distanceUnitValueSelected = distanceUnitValues.get(1);
                }
                if (exerciseLog.getCurrentRecordLogs().get(i).getCaloriesUnit() != null) {
                    if (caloriesUnitLabels.contains(exerciseLog.getCurrentRecordLogs().get(i).getCaloriesUnit())) {
                        caloriesUnitSelected = exerciseLog.getCurrentRecordLogs().get(i).getCaloriesUnit();
                        int index = caloriesUnitLabels.indexOf(exerciseLog.getCurrentRecordLogs().get(i).getCaloriesUnit());
                        caloriesUnitSpinner.setSelection(index);
                        caloriesUnitValueSelected = caloriesUnitValues.get(index);
                    } else {
                        caloriesUnitSpinner.setSelection(1);
                        caloriesUnitSelected = caloriesUnitLabels.get(1);
                        caloriesUnitValueSelected = caloriesUnitValues.get(1);
                    }
                } else {
                    caloriesUnitSpinner.setSelection(1);
                    caloriesUnitSelected = caloriesUnitLabels.get(1);
                    caloriesUnitValueSelected = caloriesUnitValues.get(1);
                }
            }
            // The adapter is built here with the chosen units, and again by setupSetTypes after
            // applySetTypeLayout returns.
            setupSetAdapter();
        } else {
            // With no current logs, all three spinners move to index 1, and each selected pair is
            // read from index 1 of its lists.
            timeUnitSpinner.setSelection(1);
            distanceUnitSpinner.setSelection(1);
            caloriesUnitSpinner.setSelection(1);
            distanceUnitSelected = distanceUnitLabels.get(1);
            distanceUnitValueSelected = distanceUnitValues.get(1);
            timeUnitSelected = timeUnitLabels.get(1);
            timeUnitValueSelected = timeUnitValues.get(1);
            caloriesUnitSelected = caloriesUnitLabels.get(1);
            caloriesUnitValueSelected = caloriesUnitValues.get(1);
            setupSetAdapter();
        }
    }

    /**
     * Empty; loaded logs are processed in successResponse(ExercisesLogDO).
     */
    @Override
    public void onLogLoaded(ExercisesLogDO eldo) {

    }



    /** The screen a delete/clear confirmation (ExerciseDeleteConfirmListener, ExerciseClearConfirmListener) acts on. */
    public static class ExerciseLogDeleteHolder {
        public final ExerciseLogActivity activity;

        public ExerciseLogDeleteHolder(ExerciseLogActivity activity) {
            this.activity = activity;
        }
    }

    /** The screen a check-in confirmation (ExerciseLogConfirmListener) acts on. */
    public static class ExerciseLogConfirmHolder {
        public final ExerciseLogActivity activity;

        public ExerciseLogConfirmHolder(ExerciseLogActivity activity) {
            this.activity = activity;
        }
    }
}
