/*
 * Runs a calorie-target screen whose behaviour depends on the screenType extra. "manual" takes a
 * calorie figure and a goal end date and saves them. "calculate" estimates a daily calorie target
 * from body data, activity level, goal and weekly speed. "homeCalculate" adds BMI, ideal weight,
 * BMR and body-fat results that can be logged as a measurement. onCreate reads intent extras and
 * shows or hides inputs per mode, and the goal, speed and activity bottom sheets report choices
 * back through onOptionSelected and onActivityLevelSelected. The calculate button runs
 * validateInputs and then calculateCalories, which leave their results in shared public fields;
 * saveCalorieGoal and the measurement upload read those fields later, so a calculation has to
 * happen before either save. Goal saves answer through the DietService listener methods, and
 * measurement saves answer through EventBus events, which arrive only between onStart and onStop.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.diet.DietCategoryDO;
import com.zaldeto.arccustomerapp.model.diet.DietItemListDO;
import com.zaldeto.arccustomerapp.model.diet.DietPlanAnalysisDO;
import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO;
import com.zaldeto.arccustomerapp.model.diet.RecordMealItemDO;
import com.zaldeto.arccustomerapp.model.profile.ClientAddMeasurementDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.CustomInputLayout;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.GoalSpeedSheet;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.fragments.ActivityLevelBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity implements the activity-level, goal/speed, click and diet-service listener
 * interfaces, so the sheets, the views and DietService all call back into this one object. Input
 * values and computed results are kept in public fields rather than passed between methods.
 */
public class CalorieGoalActivity extends AppCompatActivity implements ActivityLevelBottomSheet.ActivityLevelListener, GoalSpeedSheet.GoalSpeedListener, View.OnClickListener, DietService.DietListener {

    /**
     * Scratch lists that the goal and speed click listeners clear and refill on every tap. They
     * are handed by reference to GoalSpeedSheet's static fields, so the sheet shows whatever these
     * lists hold at that moment. A value and its label match by index.
     */
    public ArrayList<String> goalOptionValues = new ArrayList<>();
    public ArrayList<String> goalOptionLabels = new ArrayList<>();
    public CardView bmrResultCard, caloriesResultCard, femaleBtn, maleBtn, bodyFatCard, accessPointResultCard;
    public ImageButton backBtn;
    public TextView screenHeadingTxt, resultTxt, resultUnitTxt, resultTxtHeader, txtWeeklyWeightGoalLabel, lblBodyFat, lblFormula;
    public TextView txtWeeklyWeightGoal, txtWeightGoalLabel, txtWeightGoal, txtGoalDateLabel, txtGoalDate, txtGoalDaysLabel, txtGoalDays;
    public TextView txtTargetWeightLabel, txtTargetWeight, txtTdee, txtTdeeLabel, txtBmr, txtBmrLabel;
    public TextView txtCurrentWeightLabel, txtCurrentWeight, txtDailyCal, txtGoalHeader, combinedGoBackTxt;
    public TextView bmrResultTxtHeader, bmrResultTxt, bmrResultUnitTxt;
    public TextView caloriesResultTxtHeader, caloriesResultTxt, caloriesResultUnitTxt;
    public TextView bmiResultTxtHeader, bmiResultTxt, bmiResultUnitTxt;
    public TextView accessPointResultTxt, accessPointResultUnitTxt, accessPointResultUnitTxt1;
    public TextView bodyFatResultTxt, bodyFatResultUnitTxt, bodyFatResultUnitTxt1;
    public LinearLayout mainContainer, addNewLayout, goalDetailsLayout;
    public LinearLayout genderLayout, resultLayout, combineResultLayout, layoutBmrTdee, bodyFatLayout;
    /**
     * heightField takes the height as feet and inches, together with heightFieldInInches, and
     * heightFieldInCm takes it in centimetres. Only one of the two is meant to be visible, and
     * every height read picks its source by checking heightField's visibility. In manual mode
     * dobField holds the goal end date.
     */
    public CustomInputLayout heightFieldInCm, bodyFatField, heightFieldInInches, heightField, caloriesField, weightField, targetWeightField, ageField, activityField, goalField, speedField, waistField, neckField, hipField, dobField;
    public Button calculateBtn, saveToLogsBtn, goBackBtn, combinedSaveToLogsBtn;
    public ImageView maleTick, femaleTick;
    /**
     * heightFeet and heightInches are filled when homeCalculate runs and are sent with the
     * measurement upload. The dietPlan fields are passed to addDietGoal but are never assigned in
     * this class, so they go out as their initial empty strings unless something outside the class
     * sets them.
     */
    public String heightFeet = "", heightInches = "", dietPlanType = "", dietPlanName = "", dietPlanNote = "", dietPlanDescription = "";
    /**
     * goalValue keeps the option code from the goal sheet ("2" loss, "3" gain, "6" maintain) and
     * is sent as the first argument of addDietGoal. gender starts as "male". activityLevel keeps
     * the label chosen in the activity sheet.
     */
    public String planTitle = "", saveFlag = "", gender = "male", goalValue = "", weightLossLabel = "", weightGainLabel = "", activityLevel = "";
    /**
     * activityFactor is the multiplier from the activity sheet and stays 0 until a level is
     * picked, which makes multiplied calorie results 0. weeklySpeedKg comes from the speed sheet,
     * as 0.5 or 1 kg.
     */
    public double activityFactor = 0, maintenanceCalories = 0, weeklySpeedKg = 0;
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 1685.2305 shows as "1685.23"
     * and 2000.0 as "2000".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Working values for calculateCalories. They are fields because saveCalorieGoal and the
     * combined measurement save read them after the calculation has finished.
     */
    public double heightInchesValue = 0, heightCm = 0, currentWeight = 0, targetWeight = 0, age = 0;
    public double weightDifference = 0, daysToGoal = 0, weightLbs = 0, energyDeficit = 0, weeklyWeightChange = 0, dailyCalorieTarget = 0;
    /**
     * bmiValue, bodyFatValue and weightChange are set by the homeCalculate branch of onClick and
     * sent by the combined save. maintainWeightLabel is fixed text that is compared with
     * goalField's label to detect the maintain goal.
     */
    public String screenType = "", taskId = "", challengeId = "", maintainWeightLabel = "Maintain Weight", bmiValue = "", bodyFatValue = "", weightChange = "";
    /**
     * Read from the "saveApiCall" extra. When true, the save-to-logs button shows with the result,
     * and goBack and the calculate-mode back button return to the input form instead of closing
     * the screen.
     */
    public boolean saveApiCall = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window while the app-wide
        // flag is set.
        if (AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_calorie_goal);
        // The whole setup runs inside one try block, so any exception is only logged, and every
        // step after the failing line is skipped.
        try {
            txtGoalHeader = findViewById(R.id.txtGoalHeader);

            combineResultLayout = findViewById(R.id.combineResultLayout);
            TextView combineResultTxtHeader = findViewById(R.id.combineResultTxtHEader);
            CardView bmiResultCard = findViewById(R.id.bmiResultCV);
            ImageView bmiResultIcon = findViewById(R.id.bmiResultIcon);
            bmiResultTxtHeader = findViewById(R.id.bmiResultTxtHEader);
            bmiResultTxt = findViewById(R.id.bmiResultTxt);
            bmiResultUnitTxt = findViewById(R.id.bmiResultUnitTxt);
            TextView bmiResultUnitTxt1 = findViewById(R.id.bmiResultUnitTxt1);
            bmrResultCard = findViewById(R.id.bmrResultCV);
            ImageView bmrResultIcon = findViewById(R.id.bmrResultIcon);
            bmrResultTxtHeader = findViewById(R.id.bmrResultTxtHEader);
            bmrResultTxt = findViewById(R.id.bmrResultTxt);
            bmrResultUnitTxt = findViewById(R.id.bmrResultUnitTxt);
            TextView bmrResultUnitTxt1 = findViewById(R.id.bmrResultUnitTxt1);
            caloriesResultCard = findViewById(R.id.caloriesResultCV);
            ImageView caloriesResultIcon = findViewById(R.id.caloriesResultIcon);
            caloriesResultTxtHeader = findViewById(R.id.caloriesResultTxtHEader);
            caloriesResultTxt = findViewById(R.id.caloriesResultTxt);
            caloriesResultUnitTxt = findViewById(R.id.caloriesResultUnitTxt);
            TextView caloriesResultUnitTxt1 = findViewById(R.id.caloriesResultUnitTxt1);

            accessPointResultCard = findViewById(R.id.accessPointResultCV);
            TextView accessPointResultTxtHeader = findViewById(R.id.accessPointResultTxtHEader);
            accessPointResultTxt = findViewById(R.id.accessPointResultTxt);
            accessPointResultUnitTxt = findViewById(R.id.accessPointResultUnitTxt);
            accessPointResultUnitTxt1 = findViewById(R.id.accessPointResultUnitTxt1);

            bodyFatCard = findViewById(R.id.bodyFatCV);
            TextView bodyFatTxtHeader = findViewById(R.id.bodyFatTxtHEader);
            bodyFatResultTxt = findViewById(R.id.bodyFatResultTxt);
            bodyFatResultUnitTxt = findViewById(R.id.bodyFatResultUnitTxt);
            bodyFatResultUnitTxt1 = findViewById(R.id.bodyFatResultUnitTxt1);
            combinedGoBackTxt = findViewById(R.id.combinedGoBack);
            bodyFatLayout = findViewById(R.id.bodyFatLayout);
            bodyFatField = findViewById(R.id.bodyFatField);
            lblBodyFat = findViewById(R.id.lblBodyFat);

            mainContainer = findViewById(R.id.mainContainer);
            backBtn = findViewById(R.id.backBtn);
            NestedScrollView nestedScrollView = findViewById(R.id.scrollView);
            addNewLayout = findViewById(R.id.addNewLayout);
            screenHeadingTxt = findViewById(R.id.txtScreenHeading);
            genderLayout = findViewById(R.id.genderLayout);
            femaleTick = findViewById(R.id.femaleTick);
            ImageView femaleImg = findViewById(R.id.femaleImg);
            maleTick = findViewById(R.id.maleTick);
            ImageView maleImg = findViewById(R.id.maleImg);
            femaleBtn = findViewById(R.id.femaleBtn);
            maleBtn = findViewById(R.id.maleBtn);
            heightField = findViewById(R.id.heightField);
            heightFieldInCm = findViewById(R.id.heightFieldInCm);
            heightFieldInInches = findViewById(R.id.heightFieldInInches);


            caloriesField = findViewById(R.id.caloriesField);
            weightField = findViewById(R.id.weightField);
            targetWeightField = findViewById(R.id.targetWeightField);
            ageField = findViewById(R.id.ageField);
            activityField = findViewById(R.id.activityField);
            goalField = findViewById(R.id.goalField);
            speedField = findViewById(R.id.speedField);
            calculateBtn = findViewById(R.id.btnCalculate);
            resultLayout = findViewById(R.id.resultLayout);
            ImageView resultIcon = findViewById(R.id.resultIcon);
            resultTxtHeader = findViewById(R.id.resultTxtHEader);
            resultTxt = findViewById(R.id.resultTxt);
            resultUnitTxt = findViewById(R.id.resultUnitTxt);
            saveToLogsBtn = findViewById(R.id.saveToLogs);
            goBackBtn = findViewById(R.id.goBack);
            waistField = findViewById(R.id.waistField);
            neckField = findViewById(R.id.neckField);
            hipField = findViewById(R.id.hipField);
            goalDetailsLayout = findViewById(R.id.goalDetailsLayout);
            txtWeeklyWeightGoalLabel = findViewById(R.id.txtWeeklyWeightGoalL);
            txtWeeklyWeightGoal = findViewById(R.id.txtWeeklyWeightgoal);
            txtWeightGoalLabel = findViewById(R.id.txtWeightGoalL);
            txtWeightGoal = findViewById(R.id.txtWeightGoal);
            txtGoalDateLabel = findViewById(R.id.txtGoalDateL);
            txtGoalDate = findViewById(R.id.txtGoalDate);
            txtGoalDaysLabel = findViewById(R.id.txtGoalDaysL);
            txtGoalDays = findViewById(R.id.txtGoalDays);
            txtTargetWeightLabel = findViewById(R.id.txtTargetWeightL);
            txtTargetWeight = findViewById(R.id.txtTargetWeight);
            TextView txtDailyCalLabel = findViewById(R.id.txtDailyCalL);
            txtDailyCal = findViewById(R.id.txtDailyCal);
            layoutBmrTdee = findViewById(R.id.layoutBmrTdee);
            LinearLayout layoutTdee = findViewById(R.id.layoutTdee);
            txtTdee = findViewById(R.id.txtTdee);
            txtTdeeLabel = findViewById(R.id.txtTdeeL);
            LinearLayout layoutBmr = findViewById(R.id.layoutBmr);
            txtBmr = findViewById(R.id.txtBmr);
            txtBmrLabel = findViewById(R.id.txtBmrL);
            txtCurrentWeightLabel = findViewById(R.id.txtCurrentWeightL);
            txtCurrentWeight = findViewById(R.id.txtCurrentWeight);
            lblFormula = findViewById(R.id.lblFormula);
            combinedSaveToLogsBtn = findViewById(R.id.combinedSaveToLogs);
            dobField = findViewById(R.id.dobField);

            // Goal detection throughout the class compares goalField's label with these two
            // resource strings. The goal sheet is given the same strings as its labels, so the
            // texts always match.
            weightLossLabel = getResources().getString(R.string.weight_loss);
            weightGainLabel = getResources().getString(R.string.weight_gain);
            // If the extra is absent, screenType is null and the equalsIgnoreCase call further
            // down throws. The catch then logs it and the rest of the setup does not run.
            screenType = getIntent().getStringExtra("screenType");
            saveApiCall = getIntent().getBooleanExtra("saveApiCall", false);

            // Each optional extra prefills its field or field value only when it is present and
            // not empty. Otherwise the field keeps its layout default.
            if (getIntent().getStringExtra("weightKg") != null && !getIntent().getStringExtra("weightKg").equalsIgnoreCase("")) {
                weightField.setEdtValue(getIntent().getStringExtra("weightKg"));
            }

            if (getIntent().getStringExtra("height") != null && !getIntent().getStringExtra("height").equalsIgnoreCase("")) {
                heightField.setEdtValue(getIntent().getStringExtra("height"));
            }

            if (getIntent().getStringExtra("age") != null && !getIntent().getStringExtra("age").equalsIgnoreCase("")) {
                ageField.setEdtValue(getIntent().getStringExtra("age"));
            }
            if (getIntent().getStringExtra("taskId") != null && !getIntent().getStringExtra("taskId").equalsIgnoreCase("")) {
                taskId = getIntent().getStringExtra("taskId");
            }
            if (getIntent().getStringExtra("challengeId") != null && !getIntent().getStringExtra("challengeId").equalsIgnoreCase("")) {
                challengeId = getIntent().getStringExtra("challengeId");
            }

            // Only an explicit "female" switches gender. Any other non-empty value selects the
            // male card visually, and gender stays at its default "male".
            if (getIntent().getStringExtra("gender") != null && !getIntent().getStringExtra("gender").equalsIgnoreCase("")) {
                if (getIntent().getStringExtra("gender").equalsIgnoreCase("female")) {
                    gender = "female";
                    AppUtils.hideViews(maleTick);
                    AppUtils.showViews(femaleTick);
                    femaleBtn.setCardElevation(8);
                    maleBtn.setCardElevation(0);
                } else {
                    AppUtils.hideViews(femaleTick);
                    AppUtils.showViews(maleTick);
                    maleBtn.setCardElevation(8);
                    femaleBtn.setCardElevation(0);
                }
            }

            // In manual mode the user types the calorie target directly, so the inputs used for
            // estimating are hidden and the goal end date picker is shown. Every other screenType
            // gets the calculator form without the calorie and date fields.
            if (screenType.equalsIgnoreCase("manual")) {
                screenHeadingTxt.setText("Set Calories target");
                calculateBtn.setText("Submit");
                AppUtils.hideViews(genderLayout, heightField, ageField, activityField, speedField);
                AppUtils.showViews(dobField);
            } else {
                screenHeadingTxt.setText("Calories Calculator");
                calculateBtn.setText("Calculate");
                AppUtils.hideViews(caloriesField, dobField);
            }
            // The two height inputs swap with each other: each one's change button hides it and
            // shows the other. The feet field starts visible and the cm field hidden.
            heightFieldInCm.setChangeBtnTxt("Change to feet");
            heightField.setChangeBtnTxt("Change to cm");
            heightField.setEdtHintTxt("0.0");
            AppUtils.hideViews(heightFieldInCm);
            // For this package the change button text on the feet field is blanked.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.skinaawellness")) {
                heightField.setChangeBtnTxt("");
            }

            // When this resource flag is "1", only the centimetre input is used, and its change
            // text is blanked.
            if (getResources().getString(R.string.HIDE_HEIGHT_FEET_INCH).equalsIgnoreCase("1")) {
                AppUtils.showViews(heightFieldInCm);
                AppUtils.hideViews(heightField);
                heightFieldInCm.setChangeBtnTxt("");
            }
            // Weight accepts decimals, for example 72.5.
            weightField.setType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The activity field is not typed into. Tapping it opens the activity sheet through
            // the listener set below.
            activityField.disableEditing();
            activityField.enableClickSelection();

            backBtn.setOnClickListener(this);
            maleBtn.setOnClickListener(this);
            femaleBtn.setOnClickListener(this);
            calculateBtn.setOnClickListener(this);
            saveToLogsBtn.setOnClickListener(this);
            goBackBtn.setOnClickListener(this);
            lblBodyFat.setOnClickListener(this);
            combinedSaveToLogsBtn.setOnClickListener(this);
            dobField.disableEditing();
            dobField.enableClickSelection();
            // All result areas and the tape-measure inputs start hidden. calculateCalories and the
            // homeCalculate branch of onClick show the ones that apply.
            AppUtils.hideViews(resultLayout, combineResultLayout, bodyFatLayout, layoutBmrTdee, accessPointResultCard, bodyFatCard, waistField, neckField, hipField, combinedSaveToLogsBtn);

            // The homeCalculate mode changes the heading. For one package it asks for waist and
            // neck, plus hip only for female, because the body-fat formula in onClick uses those
            // measurements.
            if (screenType.equalsIgnoreCase("homeCalculate")) {
                screenHeadingTxt.setText("Fitness Tool");
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.brawntonefitness")) {
                    AppUtils.showViews(waistField, neckField);
                    if (gender.equalsIgnoreCase("male")) AppUtils.hideViews(hipField);
                    else AppUtils.showViews(hipField);
                } else {
                    AppUtils.hideViews(waistField, neckField, hipField);
                }
            }

            // The formula label shows only while the heading is "Calories Calculator" and
            // lean-mass mode is active. homeCalculate renames the heading to "Fitness Tool" above,
            // so the label stays hidden in that mode.
            if ((screenHeadingTxt.getText().toString().equalsIgnoreCase("Calories Calculator") && AppApplication.useLeanMassFormula) || (screenHeadingTxt.getText().toString().equalsIgnoreCase("Calories Calculator") && AppApplication.packageName.equalsIgnoreCase("com.example.nutritioncoach"))) {
                AppUtils.showViews(lblFormula);
            } else {
                AppUtils.hideViews(lblFormula);
            }

            // Lean-mass mode needs a body-fat percentage, which both calculateCalories and the
            // homeCalculate BMR step use.
            if (AppApplication.useLeanMassFormula || AppApplication.packageName.equalsIgnoreCase("com.example.nutritioncoach")) {
                AppUtils.showViews(bodyFatLayout);
            }

            heightField.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.showViews(heightFieldInCm);
                    AppUtils.hideViews(heightField);
                }
            });

            heightFieldInCm.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.hideViews(heightFieldInCm);
                    AppUtils.showViews(heightField);
                }
            });

            // The chosen level comes back through onActivityLevelSelected, which this activity
            // implements.
            activityField.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The soft keyboard is kept hidden before the sheet opens. A failure here
                        // is only logged, so the sheet still opens.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        AppLog.logDebug(e.getLocalizedMessage());
                    }
                    ActivityLevelBottomSheet dialog = ActivityLevelBottomSheet.newInstance();
                    dialog.show(getSupportFragmentManager(), "DAYS_SHEET");
                }
            });

            goalField.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        AppLog.logDebug(e.getLocalizedMessage());
                    }

                    // The three goal options are rebuilt on each tap, with values "2", "3" and "6"
                    // paired with the loss, gain and maintain labels by index.
                    goalOptionValues.clear();
                    goalOptionLabels.clear();
                    goalOptionValues.add("2");
                    goalOptionLabels.add(weightLossLabel);
                    goalOptionValues.add("3");
                    goalOptionLabels.add(weightGainLabel);
                    goalOptionValues.add("6");
                    goalOptionLabels.add(maintainWeightLabel);
                    // GoalSpeedSheet takes its options from static fields, so they have to be set
                    // before the sheet is created and shown. sheetType decides which branch of
                    // onOptionSelected handles the pick.
                    GoalSpeedSheet.sheetType = "goal";
                    GoalSpeedSheet.values = goalOptionValues;
                    GoalSpeedSheet.labels = goalOptionLabels;
                    GoalSpeedSheet dialog = new GoalSpeedSheet();
                    dialog.show(getSupportFragmentManager(), "DAYS_SHEET");
                }
            });

            speedField.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        AppLog.logDebug(e.getLocalizedMessage());
                    }
                    // The speed choices depend on the current goal, so a goal has to be picked
                    // first; otherwise the goal field shows an error. With the maintain goal both
                    // lists are left empty.
                    if (!goalField.getLabelValue().equalsIgnoreCase("")) {
                        goalOptionValues.clear();
                        goalOptionLabels.clear();
                        if (goalField.getLabelValue().equalsIgnoreCase(weightLossLabel)) {
                            goalOptionValues.add("0.5");
                            goalOptionLabels.add("Lose ½ kg per week");
                            goalOptionValues.add("1");
                            goalOptionLabels.add("Lose 1 kg per week");
                        } else if (goalField.getLabelValue().equalsIgnoreCase(weightGainLabel)) {
                            goalOptionValues.add("0.5");
                            goalOptionLabels.add("Gain 1/2 kg per week");
                            goalOptionValues.add("1");
                            goalOptionLabels.add("Gain 1 kg per week");
                        }

                        GoalSpeedSheet.sheetType = "speed";
                        GoalSpeedSheet.values = goalOptionValues;
                        GoalSpeedSheet.labels = goalOptionLabels;
                        GoalSpeedSheet dialog = new GoalSpeedSheet();
                        dialog.show(getSupportFragmentManager(), "DAYS_SHEET");

                    } else {
                        goalField.showError("Select Goal");
                    }
                }
            });

            dobField.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        AppLog.logDebug(e.getLocalizedMessage());
                    }

                    // The picker opens on the current date. setMinDate with the current time
                    // blocks earlier dates in the picker.
                    final Calendar calendar = Calendar.getInstance();
                    DatePickerDialog input = new DatePickerDialog(CalorieGoalActivity.this, R.style.CustomDatePickerDialogTheme,
                            new CalorieGoalDateListener(new CalorieGoalPicker(CalorieGoalActivity.this), calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    DatePicker datePicker = input.getDatePicker();
                    datePicker.setMinDate(calendar.getTimeInMillis());
                    input.show();
                }
            });

            // Closes the screen directly from the combined result view, without going back to the
            // form.
            combinedGoBackTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            applyFontStyles();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Date-set handler for the goal end date field. It writes to the given calendar; the listener
     * argument is not stored.
     */
    public class DateListener implements DatePickerDialog.OnDateSetListener {
        Calendar calendar;

        public DateListener(View.OnClickListener listener, Calendar calendar) {
            this.calendar = calendar;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The picked day is set to 00:00:00 and compared with the current moment. An earlier
            // result shows an error; otherwise dobField gets the date as yyyy-MM-dd, for example
            // 2030-01-15.
            calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
            if (calendar.before(Calendar.getInstance())) {
                dobField.showError("Invalid Date. Enter a date equal or greater than today");
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                dobField.setEdtValue(AppUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"));
            }
        }
    }

    /**
     * Computes maintenance calories from the visible inputs, then goal figures for loss or gain,
     * and writes the results into fields and views. It relies on validateInputs having passed, and
     * on activityFactor and weeklySpeedKg having been set by the sheets.
     */
    public final void calculateCalories() {
        // The height is taken from whichever input is visible, as inches. 2.54 cm per inch then
        // turns it into centimetres, for example 70.87 in × 2.54 ≈ 180 cm.
        if (heightField.getVisibility() == View.VISIBLE) {
            heightInchesValue = (heightField.getInches() + heightFieldInInches.getDoubleValue());
        } else {
            heightInchesValue = heightFieldInCm.getCmToInches();
        }
        heightCm = heightInchesValue * 2.54;
        currentWeight = weightField.getDoubleValue();
        targetWeight = targetWeightField.getDoubleValue();
        age = ageField.getDoubleValue();
        // This branch checks the running app's package name through getPackageName() and uses its
        // own coefficients. Unlike the default branch, it does not multiply by activityFactor.
        if (getPackageName().equalsIgnoreCase("com.ydl.stayfit")) {
            if (gender.equalsIgnoreCase("male")) {
                maintenanceCalories = (13.397 * currentWeight) + (4.799 * heightCm) - (5.677 * age) + 88.362;
            } else if (gender.equalsIgnoreCase("female")) {
                maintenanceCalories = (9.247 * currentWeight) + (3.098 * heightCm) - (4.330 * age) + 447.593;
            } else {
                maintenanceCalories = 0.0;
            }
        } else {
            // Default formula multiplied by the activity factor. Example: a male, 80 kg, 180 cm,
            // 30 years, factor 1.2 gives 1100 + 900 − 203.4 + 66.5 = 1863.1, and × 1.2 = 2235.72
            // kcal.
            if (gender.equalsIgnoreCase("male")) {
                maintenanceCalories = (13.75 * currentWeight) + (5 * heightCm) - (6.78 * age) + 66.5;
                maintenanceCalories = maintenanceCalories * activityFactor;
            } else if (gender.equalsIgnoreCase("female")) {
                maintenanceCalories = (9.56 * currentWeight) + (1.85 * heightCm) - (4.68 * age) + 655;
                maintenanceCalories = maintenanceCalories * activityFactor;
            } else {
                maintenanceCalories = 0.0;
            }
        }

        AppLog.logError("Data " + heightInchesValue + " " + heightCm + " " + activityFactor + " " + maintenanceCalories + " " + decimalFormat.format(maintenanceCalories));
        // Loss and gain build a timed plan. Maintain only uses the maintenance figure. Any other
        // label leaves dailyCalorieTarget at its previous value.
        if (goalField.getLabelValue().equalsIgnoreCase(weightLossLabel) || goalField.getLabelValue().equalsIgnoreCase(weightGainLabel)) {
            if (goalField.getLabelValue().equalsIgnoreCase(weightLossLabel)) {
                // After validateInputs, the difference is positive in both directions. For
                // example, a loss from 80 to 75 kg gives 5.
                weightDifference = weightField.getDoubleValue() - targetWeightField.getDoubleValue();
            } else if (goalField.getLabelValue().equalsIgnoreCase(weightGainLabel)) {
                weightDifference = targetWeightField.getDoubleValue() - weightField.getDoubleValue();
            }
            double bmr = 0;
            double tdee = 0;
            // Lean-mass mode: with 80 kg at 20 % body fat, lbm = 80 × 80 / 100 = 64, bmr = 370 +
            // 21.6 × 64 = 1752.4, and tdee at factor 1.2 = 2102.88. Only daysToGoal is computed
            // here; the lb and energy steps below are skipped.
            if (AppApplication.useLeanMassFormula || AppApplication.packageName.equalsIgnoreCase("com.example.nutritioncoach")) {
                // BMR from lean body mass
                double lbm = (currentWeight * (100 - bodyFatField.getDoubleValue())) / 100;
                AppLog.logError("Data LBM " + lbm);
                bmr = 370 + 21.6 * lbm;
                AppLog.logError("Data BMR " + bmr);
                tdee = bmr * activityFactor;
                AppLog.logError("Data TDEE " + tdee);
                daysToGoal = (weightDifference / weeklySpeedKg) * 7;
            } else {
                // For this package the height is read again and multiplied by 2.54, so
                // heightInchesValue holds centimetres from here on. BMR uses that value: a male,
                // 80 kg, 180 cm, 30 years gives 800 + 1125 − 150 + 5 = 1780; the female form
                // subtracts 161 instead of adding 5, giving 1614.
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.teamsparta")) {
                    if (heightField.getVisibility() == View.VISIBLE) {
                        heightInchesValue = (heightField.getInches() + heightFieldInInches.getDoubleValue());
                    } else {
                        heightInchesValue = heightFieldInCm.getCmToInches();
                    }
                    heightInchesValue = heightInchesValue * 2.54;
                    if (gender.equals("male")) {
                        bmr = 10 * currentWeight + 6.25 * heightInchesValue - 5 * age + 5;
                    } else {
                        bmr = 10 * currentWeight + 6.25 * heightInchesValue - 5 * age - 161;
                    }
                }

                // Days follow from the total change and the weekly speed: 5 kg at 0.5 kg per week
                // gives 5 / 0.5 × 7 = 70 days. At a speed of 0 the double division gives Infinity
                // rather than throwing.
                daysToGoal = (weightDifference / weeklySpeedKg) * 7;
                // 0.45359237 kg per pound, so 5 kg ≈ 11.023 lb.
                weightLbs = weightDifference / 0.45359237;

                // With 11.023 lb, energyDeficit ≈ 454 × 11.023 × 7.7 ≈ 38534.6. Dividing by 70
                // days gives weeklyWeightChange ≈ 550.5, which is the amount subtracted from or
                // added to maintenance calories below.
                energyDeficit = 454 * weightLbs * 7.7;
                weeklyWeightChange = energyDeficit / daysToGoal;
                dailyCalorieTarget = 0;

                AppUtils.showViews(goalDetailsLayout);
                AppUtils.hideViews(resultUnitTxt, resultTxt);
            }

            // The TDEE text gets maintenanceCalories. The BMR text gets bmr, which stays 0 unless
            // the lean-mass branch or the package-specific branch above set it.
            txtTdee.setText(decimalFormat.format(maintenanceCalories));
            txtBmr.setText(decimalFormat.format(bmr));

            // Plain double concatenation, so 5 kg shows as "5.0 Kg" without the two-decimal
            // formatting.
            txtWeightGoal.setText(weightDifference + " Kg");
            txtWeeklyWeightGoal.setText(weeklySpeedKg + " Kg");
            // The goal date is today plus the rounded day count. With 70 days it is ten weeks from
            // today, formatted like "15 Jan 2030". saveCalorieGoal later sends this text.
            final Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, (int) Math.round(daysToGoal));
            String goalDateStr = AppUtils.formatDate(c.getTime(), "dd MMM yyyy");
            txtGoalDate.setText(goalDateStr);
            txtGoalDays.setText((int) Math.round(daysToGoal) + "");
            txtTargetWeight.setText(targetWeight + " Kg");
            txtCurrentWeight.setText(currentWeight + " Kg");
            // Loss target: the default path gives 2235.72 − 550.5 ≈ 1685.2. Lean-mass mode uses a
            // flat 200 kcal below TDEE, for example 2102.88 − 200 = 1902.88.
            if (goalField.getLabelValue().equalsIgnoreCase(weightLossLabel)) {
                AppUtils.hideViews(resultUnitTxt, resultTxt);

                if (AppApplication.useLeanMassFormula || AppApplication.packageName.equalsIgnoreCase("com.example.nutritioncoach")) {
                    dailyCalorieTarget = tdee - 200;
                } else {
                    dailyCalorieTarget = (maintenanceCalories - weeklyWeightChange);
                }

                txtGoalHeader.setText("Weight loss plan");
                txtWeightGoalLabel.setText("Total weight loss");
                txtWeeklyWeightGoalLabel.setText("Weekly weight loss");
            } else if (goalField.getLabelValue().equalsIgnoreCase(weightGainLabel)) {
                AppUtils.hideViews(resultUnitTxt, resultTxt);
                if (AppApplication.useLeanMassFormula || AppApplication.packageName.equalsIgnoreCase("com.example.nutritioncoach")) {
                    dailyCalorieTarget = tdee + 200;
                } else {
                    dailyCalorieTarget = (maintenanceCalories + weeklyWeightChange);
                }

                txtGoalHeader.setText("Weight gain plan");
                txtWeightGoalLabel.setText("Total weight gain");
                txtWeeklyWeightGoalLabel.setText("Weekly weight gain");
            }
            txtDailyCal.setText(decimalFormat.format(dailyCalorieTarget));
        } else if (goalField.getLabelValue().equalsIgnoreCase(maintainWeightLabel)) {
            AppUtils.hideViews(goalDetailsLayout);
            AppUtils.showViews(resultUnitTxt, resultTxt, resultTxtHeader);
            txtGoalDate.setText("");
            txtDailyCal.setText("");

            dailyCalorieTarget = maintenanceCalories;
        }
        // The input form is hidden and one of the two result layouts shown, depending on the mode.
        AppUtils.hideViews(addNewLayout);
        // homeCalculate shows the combined result cards. The calorie card is hidden for one
        // package, and the combined save button stays hidden at this point; the BMI and body-fat
        // steps in onClick decide whether to show it.
        if (screenType.equalsIgnoreCase("homeCalculate")) {
            AppUtils.hideViews(resultLayout);
            AppUtils.showViews(combineResultLayout);
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.brawntonefitness")) {
                AppUtils.hideViews(caloriesResultCard, combinedSaveToLogsBtn);
            } else {
                AppUtils.hideViews(combinedSaveToLogsBtn);
                AppUtils.showViews(caloriesResultCard);
            }
            caloriesResultTxtHeader.setText("Recommended Daily Calories Intake is");
            caloriesResultTxt.setText(decimalFormat.format(dailyCalorieTarget));
            caloriesResultUnitTxt.setText("KCal");
        } else {
            AppUtils.showViews(resultLayout);
            AppUtils.hideViews(combineResultLayout);
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.teamsparta")) {
                AppUtils.showViews(layoutBmrTdee);
            } else {
                AppUtils.hideViews(layoutBmrTdee);
            }
        }

        // The save button only appears when the caller asked for saving through the saveApiCall
        // extra.
        if (saveApiCall) AppUtils.showViews(saveToLogsBtn);
        else AppUtils.hideViews(saveToLogsBtn);
        resultTxt.setText(decimalFormat.format(dailyCalorieTarget));
        resultUnitTxt.setText("Daily calories target");
        AppLog.logError("Data " + " " + weightDifference + " " + daysToGoal + " " + weightLbs + " " + energyDeficit + " " + weeklyWeightChange + " " + dailyCalorieTarget);
    }

    /**
     * Checks every visible input, marks each failing field and clears passing ones, so all errors
     * show at once instead of stopping at the first. Returns true only when nothing failed.
     */
    public final boolean validateInputs() {
        boolean isValid = true;
        boolean checked = true;

        // A height counts as missing when the visible input converts to 0. The hidden input is not
        // checked, and its error is cleared.
        if (heightField.getVisibility() == View.VISIBLE && heightField.getInches() == 0) {
            heightField.showError("Invalid input");
            checked = false;
        } else {
            heightField.clearError();
        }
        if (heightFieldInCm.getVisibility() == View.VISIBLE && heightFieldInCm.getCmToInches() == 0) {
            heightFieldInCm.showError("Invalid input");
            checked = false;
        } else {
            heightFieldInCm.clearError();
        }
        // Age is checked whether or not its field is visible. validateInputs is only called in the
        // calculator modes, where the age field is shown.
        if (ageField.getDoubleValue() == 0) {
            ageField.showError("Invalid input");
            checked = false;
        } else {
            ageField.clearError();
        }

        // An empty activity label fails only while the field is visible.
        if (activityField.getLabelValue().equals("") && activityField.getVisibility() == View.VISIBLE) {
            activityField.showError("Invalid input");
            checked = false;
        } else {
            activityField.clearError();
        }

        // After the goal check, the weight rules depend on the goal label.
        if (goalField.getLabelValue().equals("") && goalField.getVisibility() == View.VISIBLE) {
            goalField.showError("Invalid input");
            checked = false;
        } else {
            goalField.clearError();
            if (goalField.getLabelValue().equalsIgnoreCase(weightLossLabel)) {
                if (weightField.getDoubleValue() == 0) {
                    weightField.showError("Invalid input");
                    checked = false;
                } else {
                    weightField.clearError();
                    if (targetWeightField.getDoubleValue() == 0) {
                        targetWeightField.showError("Invalid input");
                        checked = false;
                    } else {
                        targetWeightField.clearError();
                        // Loss needs the current weight above the target, for example 80 > 75, and
                        // a speed choice while the speed field is visible. Equal weights fail with
                        // the target-weight message.
                        if (weightField.getDoubleValue() > targetWeightField.getDoubleValue()) {
                            targetWeightField.clearError();
                            if (speedField.getLabelValue().equals("") && speedField.getVisibility() == View.VISIBLE) {
                                speedField.showError("Invalid input");
                                AppUtils.showErrorToast(this, "Please click on speed and enter weight loss speed!");
                                checked = false;
                            } else {
                                speedField.clearError();
                            }
                        } else {
                            targetWeightField.showError("Your Target weight is greater than current weight");
                            checked = false;
                        }
                    }
                }
            } else if (goalField.getLabelValue().equalsIgnoreCase(weightGainLabel)) {
                if (weightField.getDoubleValue() == 0) {
                    weightField.showError("Invalid input");
                    checked = false;
                } else {
                    weightField.clearError();
                    if (targetWeightField.getDoubleValue() == 0) {
                        targetWeightField.showError("Invalid input");
                        checked = false;
                    } else {
                        targetWeightField.clearError();
                        // Gain needs the current weight below the target, for example 70 < 75.
                        // Unlike the loss path, a missing speed shows no toast here.
                        if (weightField.getDoubleValue() < targetWeightField.getDoubleValue()) {
                            targetWeightField.clearError();
                            if (speedField.getLabelValue().equals("") && speedField.getVisibility() == View.VISIBLE) {
                                speedField.showError("Invalid input");
                                checked = false;
                            } else {
                                speedField.clearError();
                            }
                        } else {
                            targetWeightField.showError("Your Current weight is greater than target weight");
                            checked = false;
                        }
                    }
                }
            } else if (goalField.getLabelValue().equalsIgnoreCase(maintainWeightLabel)) {
                if (weightField.getDoubleValue() != 0) {
                    weightField.clearError();
                } else {
                    weightField.showError("Invalid input");
                    checked = false;
                }
            } else {

                if (weightField.getDoubleValue() == 0) {
                    weightField.showError("Invalid input");
                    checked = false;
                } else {
                    weightField.clearError();
                }
                if (targetWeightField.getDoubleValue() != 0) {
                    targetWeightField.clearError();
                } else {
                    targetWeightField.showError("Invalid input");
                    checked = false;
                }
            }
        }

        // gender starts as "male" and is only set by the gender extra and the buttons, so this
        // branch is reached only if it is cleared somewhere else.
        if (gender.equals("")) {
            AppUtils.showAlert(this, "Select your gender", "Error");
        } else {
            if (!checked) isValid = false;
            else isValid = true;
        }

        // These checks write isValid directly after the gender step, so a failure here makes the
        // method return false no matter what checked held.
        if (AppApplication.useLeanMassFormula || AppApplication.packageName.equalsIgnoreCase("com.example.nutritioncoach")) {
            if (bodyFatField.getDoubleValue() == 0) {
                bodyFatField.showError("Invalid input");
                isValid = false;
            } else {
                bodyFatField.clearError();
            }
        }
        // In homeCalculate for this package, the tape measurements feed the body-fat formula in
        // onClick, so 0 is rejected. Hip is required only for female, matching which fields are
        // visible.
        if (screenType.equalsIgnoreCase("homeCalculate") && AppApplication.packageName.equalsIgnoreCase("com.ydl.brawntonefitness")) {
            if (neckField.getDoubleValue() == 0) {
                neckField.showError("Invalid input");
                isValid = false;
            } else {
                neckField.clearError();
            }

            if (waistField.getDoubleValue() == 0) {
                waistField.showError("Invalid input");
                isValid = false;
            } else {
                waistField.clearError();
            }
            if (gender.equalsIgnoreCase("female")) {
                if (hipField.getDoubleValue() == 0) {
                    hipField.showError("Invalid input");
                    isValid = false;
                } else {
                    hipField.clearError();
                }
            }
        }

        return isValid;
    }

    /**
     * Assigns typefaces to the screen's texts through AppUtils helpers. The calls run in the order
     * written.
     */
    public final void applyFontStyles() {
        AppUtils.setBoldFont(this, screenHeadingTxt);

        AppUtils.setSemiBoldFont(
                this,
                calculateBtn,
                resultTxtHeader,
                resultTxt,
                txtGoalDate,
                txtGoalDays,
                txtWeightGoal,
                txtWeeklyWeightGoal,
                txtTargetWeight,
                txtGoalDays,
                txtCurrentWeight,
                txtTdee,
                txtBmr
        );

        AppUtils.setRegularFont(
                this,
                txtGoalDateLabel,
                txtWeightGoalLabel,
                txtWeeklyWeightGoalLabel,
                resultUnitTxt,
                txtGoalDaysLabel,
                txtTargetWeightLabel,
                txtGoalDaysLabel,
                txtCurrentWeightLabel,
                txtGoalHeader,
                txtTdeeLabel,
                txtBmrLabel
        );

        AppUtils.setLightFont(this, lblFormula);

        AppUtils.setRegularFont(
                this,
                combinedGoBackTxt,
                bmiResultTxtHeader,
                bmiResultTxt,
                bmrResultTxtHeader,
                bmrResultTxt,
                caloriesResultTxtHeader,
                caloriesResultTxt
        );

        // This runs after the regular-font call on the same BMI, BMR and calorie texts, so its
        // style is the one applied last to them. combinedGoBackTxt only gets the regular call.
        AppUtils.setSemiBoldFont(
                this,
                bmiResultTxtHeader,
                bmiResultTxt,
                bmrResultTxtHeader,
                bmrResultTxt,
                caloriesResultTxtHeader,
                caloriesResultTxt
        );
    }

    /**
     * Receives picks from GoalSpeedSheet. The type matches the sheetType set before the sheet
     * opened: "goal" records the goal, and anything else is treated as a speed pick.
     */
    public void onOptionSelected(String type, String optionLabel, String optionValue) {
        if (type.equalsIgnoreCase("goal")) {
            // Changing to a different goal clears the speed label, because the speed options
            // depend on the goal. weeklySpeedKg keeps its old number until a new speed is picked.
            if (!optionLabel.equalsIgnoreCase(goalField.getLabelValue())) {
                speedField.setLabelValue("");
            }
            goalValue = optionValue;
            goalField.setLabelValue(optionLabel);
            // Maintain needs neither speed nor target. Manual mode shows only the target. The
            // calculator modes need both.
            if (optionLabel.equalsIgnoreCase(maintainWeightLabel)) {
                AppUtils.hideViews(speedField);
                AppUtils.hideViews(targetWeightField);
            } else if (!screenType.equalsIgnoreCase("calculate") && !screenType.equalsIgnoreCase("homeCalculate")) {
                AppUtils.showViews(targetWeightField);
                AppUtils.hideViews(speedField);
            } else {
                AppUtils.showViews(speedField);
                AppUtils.showViews(targetWeightField);
            }
        } else {
            // optionValue is one of the strings the speed listener put into the lists, "0.5" or
            // "1", so parseDouble gives 0.5 or 1.0.
            if (optionLabel.equalsIgnoreCase(maintainWeightLabel)) {
                weeklySpeedKg = 0;
            } else {
                weeklySpeedKg = Double.parseDouble(optionValue);
            }
            speedField.setLabelValue(optionLabel);
        }
    }

    /**
     * In the calculator modes, Back first leaves the result view and returns to the form, and a
     * second Back closes the screen. Other modes close at once.
     */
    @Override
    public void onBackPressed() {
        // Only the first comparison checks for null, so a null screenType that gets past it
        // reaches the homeCalculate comparison.
        if (screenType != null && screenType.equalsIgnoreCase("calculate")) {
            if (resultLayout.getVisibility() == View.VISIBLE) {
                AppUtils.hideViews(combineResultLayout, resultLayout);
                AppUtils.showViews(addNewLayout);
            } else {
                finish();
            }
        } else if (screenType.equalsIgnoreCase("homeCalculate")) {
            if (combineResultLayout.getVisibility() == View.VISIBLE) {
                AppUtils.hideViews(combineResultLayout, resultLayout);
                AppUtils.showViews(addNewLayout);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * One handler for all the buttons registered in onCreate, chosen by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                // Unlike onBackPressed, the header back button in calculate mode returns to the
                // form only when saveApiCall is set; otherwise it closes the screen.
                if (screenType != null && screenType.equalsIgnoreCase("calculate")) {
                    if (saveApiCall) {
                        if (resultLayout.getVisibility() == View.VISIBLE) {
                            AppUtils.hideViews(resultLayout, combineResultLayout);
                            AppUtils.showViews(addNewLayout);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else if (screenType.equalsIgnoreCase("homeCalculate")) {
                    if (combineResultLayout.getVisibility() == View.VISIBLE) {
                        AppUtils.hideViews(combineResultLayout, resultLayout);
                        AppUtils.showViews(addNewLayout);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

                break;

            case R.id.btnCalculate:

                // The keyboard is hidden first so the result views are not covered.
                AppUtils.hideKeyboard(CalorieGoalActivity.this, mainContainer);
                if (screenType.equalsIgnoreCase("calculate")) {
                    if (validateInputs()) {
                        calculateCalories();
                    }
                } else if (screenType.equalsIgnoreCase("homeCalculate")) {
                    if (validateInputs()) {
                        try {
                            // Height strings are prepared for the measurement upload. An exception
                            // in this step, such as an unparsable value, is logged, and the
                            // calculation still continues.
                            if (heightField.getVisibility() == View.VISIBLE) {
                                // A feet field value with a dot is split into feet and inches:
                                // "5.11" gives "5" and "11", and "5." gives "5" and "0". The -1
                                // limit keeps the trailing empty part, so index 1 exists.
                                if (heightField.getValue().contains(".")) {
                                    double heightValue = Double.parseDouble(heightField.getValue());
                                    String addedDecimal = heightField.getValue();
                                    String splitArr[] = addedDecimal.split("\\.", -1);
                                    if (splitArr[0] != null && !splitArr[0].equalsIgnoreCase(""))
                                        heightFeet = splitArr[0];
                                    else heightFeet = "0";
                                    if (splitArr[1] != null && !splitArr[1].equalsIgnoreCase(""))
                                        heightInches = splitArr[1];
                                    else heightInches = "0";
                                } else {
                                    heightFeet = heightField.getValue();
                                    heightInches = "0";
                                }
                            } else {
                                // Centimetres are split into whole feet and leftover inches: 180
                                // cm gives (int)(180 / 30.48) = 5 feet and (int)(180 / 2.54) − 60
                                // = 70 − 60 = 10 inches.
                                int height = 0;
                                if (!heightFieldInCm.getValue().equalsIgnoreCase(""))
                                    height = (int) Double.parseDouble(heightFieldInCm.getValue());
                                if (height > 0) {
                                    // centimetres to feet and remaining inches
                                    int feet = (int) (height / 30.48);
                                    int inches = (int) (height / 2.54) - (feet * 12);
                                    heightFeet = String.valueOf(feet);
                                    heightInches = String.valueOf(inches);
                                    AppLog.logError("Height " + feet + "--" + inches);
                                } else {
                                    heightFeet = "0";
                                    heightInches = "0";
                                }
                            }
                        } catch (Exception e) {
                            AppLog.logError(e.getLocalizedMessage());
                        }
                        // This also sets currentWeight, which the combined save sends.
                        calculateCalories();

                        //BMI Calculation
                        double inches = 0;
                        if (heightField.getVisibility() == View.VISIBLE) {
                            inches = (heightField.getInches() + heightFieldInInches.getDoubleValue());
                        } else {
                            inches = heightFieldInCm.getCmToInches();
                        }
                        double weight = weightField.getDoubleValue();
                        double meters = inches * 0.0254;
                        double hSquare = meters * meters;
                        ArrayList<String> bmiResults = new ArrayList<>();
                        // BMI is rounded to two decimals before the category test and the display.
                        double bmi = Math.round((weight / hSquare) * 100.0) / 100.0;
                        bmiResults.add(decimalFormat.format(bmi) + "");
                        bmiValue = decimalFormat.format(bmi) + "";


                        //BMI Ideal Weight
                        double heightInInches;
                        if (heightField.getVisibility() == View.VISIBLE) {
                            heightInInches = (heightField.getInches() + heightFieldInInches.getDoubleValue());
                        } else {
                            heightInInches = heightFieldInCm.getCmToInches();
                        }
                        double idealWeight = 0.0;
                        double baseHeightInInches = 0.0;
                        double multiplier = 0.0;
                        double heightDiff = 0.0;
                        double additionalWeight = 0.0;
                        double extraWeight = 0.0;
                        if (gender.equals("male")) {
                            baseHeightInInches = 52.0;
                        } else {
                            baseHeightInInches = 49.0;
                        }
                        // Heights of 60 in or less get only the base weight.
                        if (heightInInches > 60.0) {
                            heightDiff = heightInInches - 60.0;
                            if (gender.equals("male")) {
                                multiplier = 1.9;
                            } else {
                                multiplier = 1.7;
                            }
                            additionalWeight = multiplier * heightDiff;
                            idealWeight = baseHeightInInches + additionalWeight;
                        } else {
                            idealWeight = baseHeightInInches;
                        }

                        ArrayList<String> idealWeights = new ArrayList<>();
                        idealWeights.add(decimalFormat.format(idealWeight) + "");
                        String idealWeightText;
                        if (idealWeights.size() > 0) {
                            idealWeightText = idealWeights.get(0);
                        } else {
                            idealWeightText = "";
                        }
                        // Labelled block so the underweight case can leave early with break.
                        // Breaking also skips the display steps at the end of the block, so the
                        // BMI texts and the weight-change card keep their earlier content.
                        bmiResult:
                        {
                            // Below 18.5 counts as underweight, and the gain advice uses
                            // idealWeight minus the current weight.
                            if (bmi < 18.5) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("Underweight");
                                bmiResults.add(sb.toString());
                                extraWeight = idealWeight - weightField.getDoubleValue();
                                // A current weight already above the ideal weight gives a negative
                                // amount, and no gain advice is shown.
                                if (extraWeight < 0) {
                                    break bmiResult;
                                }
                                sb = new StringBuilder();
                                sb.append("Your ideal weight should be " + idealWeightText + ". You need to gain ");
                                sb.append(decimalFormat.format(extraWeight) + " Kgs to become healthy");
                                bmiResults.add(sb.toString());

                            } else if (bmi >= 18.5 && bmi <= 24.99) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("Normal");
                                bmiResults.add(sb.toString());
                            } else if (bmi >= 25.0 && bmi <= 29.99) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("Over weight");
                                bmiResults.add(sb.toString());
                                extraWeight = weightField.getDoubleValue() - idealWeight;
                                sb = new StringBuilder();
                                sb.append("Your ideal weight should be " + idealWeightText + ". You need to lose ");
                                sb.append(decimalFormat.format(extraWeight) + " Kgs to become healthy");
                                bmiResults.add(sb.toString());
                            } else if (bmi >= 30.0 && bmi <= 35.0) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("Obesity");
                                bmiResults.add(sb.toString());
                                extraWeight = weightField.getDoubleValue() - idealWeight;
                                sb = new StringBuilder();
                                sb.append("Your ideal weight should be " + idealWeightText + ". You need to lose ");
                                sb.append(decimalFormat.format(extraWeight) + " Kgs to become healthy");
                                bmiResults.add(sb.toString());
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("Severe Obesity");
                                bmiResults.add(sb.toString());
                                extraWeight = weightField.getDoubleValue() - idealWeight;
                                sb = new StringBuilder();
                                sb.append("Your ideal weight should be " + idealWeightText + ". You need to lose ");
                                sb.append(decimalFormat.format(extraWeight) + " Kgs to become healthy");
                                bmiResults.add(sb.toString());
                            }

                            AppUtils.showViews(combineResultLayout);
                            bmiResultTxtHeader.setText("Your Body Mass Index (BMI) Score is");
                            // Index 0 is always the score and index 1 always the status, since
                            // every branch adds a status before the block ends.
                            bmiResultTxt.setText(bmiResults.get(0));// BMI Score value
                            bmiResultUnitTxt.setText(bmiResults.get(1));//BMI Status
                            bmiResults.size();
                            // This package gets the weight-change card and the combined save
                            // button. weightChange keeps the number for the upload.
                            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.brawntonefitness")) {
                                AppUtils.showViews(accessPointResultCard, combinedSaveToLogsBtn);
                                // Rounded to two decimals. A positive value means
                                // above ideal and shows the "lose" text. Zero or below shows the
                                // "gain" text.
                                extraWeight = Math.round((weightField.getDoubleValue() - idealWeight) * 100.0) / 100.0;
                                accessPointResultTxt.setText(String.valueOf(extraWeight));
                                accessPointResultUnitTxt.setText("kgs");
                                // With 80 − 72.65 = 7.35 the green lose text shows. Exactly 0 or
                                // less shows the red gain text.
                                if (extraWeight > 0) {
                                    AppUtils.showViews(accessPointResultUnitTxt1);
                                    accessPointResultUnitTxt1.setTextColor(getResources().getColor(R.color.green));
                                    accessPointResultUnitTxt1.setText("Your ideal weight is " + idealWeightText + " kg." + " You need to lose the above extra weight");
                                } else {
                                    AppUtils.showViews(accessPointResultUnitTxt1);
                                    accessPointResultUnitTxt1.setTextColor(getResources().getColor(R.color.red));
                                    accessPointResultUnitTxt1.setText("Your ideal weight is " + idealWeightText + " kg." + " You need to gain the above extra weight");
                                }
                                weightChange = String.valueOf(extraWeight);
                            } else {
                                AppUtils.hideViews(accessPointResultCard, combinedSaveToLogsBtn);
                            }
                        }


                        //BMR Calculation
                        double tempInches;
                        // BMR uses the same height source rule, converted to cm by × 2.54.
                        if (heightField.getVisibility() == View.VISIBLE) {
                            tempInches = (heightField.getInches() + heightFieldInInches.getDoubleValue());
                        } else {
                            tempInches = heightFieldInCm.getCmToInches();
                        }
                        double tempWeight = weightField.getDoubleValue();
                        double tempAge = ageField.getDoubleValue();
                        ArrayList<String> bmrResults = new ArrayList<>();
                        double bmr = 0.0;
                        // Lean-mass mode uses lean mass from the body-fat field, as in
                        // calculateCalories: 80 kg at 20 % gives 1752.4.
                        if (AppApplication.useLeanMassFormula || AppApplication.packageName.equalsIgnoreCase("com.example.nutritioncoach")) {
                            double lm = (tempWeight * (100 - bodyFatField.getDoubleValue())) / 100;
                            AppLog.logError("Data LBM " + lm);
                            bmr = 370 + 21.6 * lm;
                            AppLog.logError("Data BMR " + bmr);
                        } else {
                            // Otherwise: a male, 80 kg, 180 cm, 30 years gives 800 + 1125 − 150 +
                            // 5 = 1780 kcal. The female form ends with − 161 instead.
                            if (gender.equals("male")) {
                                bmr = 10 * tempWeight + 6.25 * tempInches * 2.54 - 5 * tempAge + 5;
                            } else {
                                bmr = 10 * tempWeight + 6.25 * tempInches * 2.54 - 5 * tempAge - 161;
                            }
                        }
                        bmrResults.add(decimalFormat.format(bmr) + "");
                        bmrResults.add("KCal/day");
                        bmrResults.add("Click here to calculate your ideal daily calorie Intake");
                        AppUtils.showViews(combineResultLayout);
                        bmrResultTxtHeader.setText("Your Basal Metabolic Rate (BMR) Score is");
                        bmrResultTxt.setText(bmrResults.get(0));//BMR Calorie
                        bmrResultUnitTxt.setText(bmrResults.get(1));
                        bmrResults.size();
                        AppUtils.showViews(combineResultLayout);
                        AppUtils.hideViews(combinedSaveToLogsBtn);
                        // The BMR card is hidden for this one package, which shows the body-fat
                        // card instead.
                        if (AppApplication.packageName.equalsIgnoreCase("com.ydl.brawntonefitness")) {
                            AppUtils.hideViews(bmrResultCard, combinedSaveToLogsBtn);
                        } else {
                            AppUtils.showViews(bmrResultCard);
                            AppUtils.hideViews(combinedSaveToLogsBtn);
                        }

                        //Body Fat Calculation
                        double heightCM;
                        // Body fat needs the height in centimetres. The cm input is read directly
                        // in cm, not through the inch conversion used above.
                        if (heightField.getVisibility() == View.VISIBLE) {
                            heightCM = (heightField.getInches() + heightFieldInInches.getDoubleValue());
                            heightCM = heightCM * 2.54;
                        } else {
                            heightCM = heightFieldInCm.getDoubleValue();
                        }
                        double WeightCM = weightField.getDoubleValue();

                        double stomachCm = waistField.getDoubleValue();
                        double neckCm = neckField.getDoubleValue();
                        double hipCm = hipField.getDoubleValue();
                        double bodyFat = 0.0;
                        // Male formula with log10 of waist minus neck and of height. Waist 85,
                        // neck 38, height 180: 1.0324 − 0.19077 × log10(47) + 0.15456 × log10(180)
                        // ≈ 1.0620, and 495 / 1.0620 − 450 ≈ 16.1 %.
                        if (gender.equals("male")) {
                            double bfm = 1.0324;
                            double m1 = 0.19077;
                            double m2 = 0.15456;
                            double m31 = stomachCm - neckCm;
                            double m3 = Math.log10(m31);
                            double m4 = Math.log10(heightCM);
                            m1 = m3 * m1;
                            m2 = m4 * m2;
                            bfm = bfm - m1;
                            bfm = bfm + m2;
                            bodyFat = (495 / bfm) - 450;

                        } else {
                            // The female formula adds hip to waist before subtracting neck, with
                            // its own constants.
                            double bfm = 1.29579;
                            double mn1 = 0.35004;
                            double m2 = 0.221;

                            double m31 = stomachCm + hipCm - neckCm;
                            double m3 = Math.log10(m31);
                            double m4 = Math.log10(heightCM);

                            m3 = m3 * mn1;
                            m4 = m4 * m2;

                            bfm = bfm - m3;
                            bfm = bfm + m4;
                            bodyFat = (495 / bfm) - 450;
                        }
                        AppLog.logError("Body Fat " + bodyFat);

                        AppUtils.showViews(combineResultLayout);
                        if (AppApplication.packageName.equalsIgnoreCase("com.ydl.brawntonefitness")) {
                            AppUtils.hideViews(bodyFatResultUnitTxt1, bodyFatResultUnitTxt);
                            AppUtils.showViews(bodyFatCard, combinedSaveToLogsBtn);
                            // A waist at or below the neck makes log10 give −Infinity or NaN, so
                            // bodyFat comes out negative or NaN. String.valueOf(NaN) is "NaN",
                            // which matches "NAN" ignoring case. Both cases show and store "0".
                            if (bodyFat < 0 || String.valueOf(bodyFat).toUpperCase().equalsIgnoreCase("NAN")) {
                                bodyFatValue = "0";
                                bodyFatResultTxt.setText("0%");
                            } else {
                                bodyFatValue = decimalFormat.format(bodyFat) + "";
                                bodyFatResultTxt.setText(decimalFormat.format(bodyFat) + "%");
                            }
                        } else {
                            AppUtils.hideViews(bodyFatCard, combinedSaveToLogsBtn);
                        }
                        ArrayList<String> bodyFatResults = new ArrayList<>();
                        bodyFatResults.add(decimalFormat.format(bodyFat) + "");
                    }
                } else {
                    // Manual mode: no estimate is made. The typed calories, the weights and the
                    // end date are checked, and then the goal is saved.
                    boolean isValid = true;
                    if (caloriesField.getDoubleValue() == 0) {
                        caloriesField.showError("Invalid input");
                        isValid = false;
                    } else {

                        caloriesField.clearError();
                        // The typed figure becomes the target that saveCalorieGoal sends.
                        dailyCalorieTarget = caloriesField.getDoubleValue();


                    }

                    if (goalField.getLabelValue().equals("") && goalField.getVisibility() == View.VISIBLE) {
                        goalField.showError("Invalid input");
                        isValid = false;
                    } else {
                        goalField.clearError();


                        if (goalField.getLabelValue().equalsIgnoreCase(weightLossLabel)) {
                            if (weightField.getDoubleValue() == 0) {
                                weightField.showError("Invalid input");
                                isValid = false;

                            } else {
                                weightField.clearError();
                                if (targetWeightField.getDoubleValue() == 0) {
                                    targetWeightField.showError("Invalid input");
                                    isValid = false;

                                } else {
                                    targetWeightField.clearError();
                                    if (weightField.getDoubleValue() > targetWeightField.getDoubleValue()) {
                                        targetWeightField.clearError();
                                        // Because calculateCalories does not run in this mode, the
                                        // weights saveCalorieGoal sends are copied from the fields
                                        // here.
                                        currentWeight = weightField.getDoubleValue();
                                        targetWeight = targetWeightField.getDoubleValue();
                                    } else {
                                        targetWeightField.showError("Your target weight is greater than current weight");
                                        isValid = false;
                                    }
                                }
                            }
                        } else if (goalField.getLabelValue().equalsIgnoreCase(weightGainLabel)) {
                            if (weightField.getDoubleValue() == 0) {
                                weightField.showError("Invalid input");
                                isValid = false;

                            } else {
                                weightField.clearError();

                                if (targetWeightField.getDoubleValue() == 0) {
                                    targetWeightField.showError("Invalid input");
                                    isValid = false;

                                } else {
                                    targetWeightField.clearError();
                                    if (weightField.getDoubleValue() < targetWeightField.getDoubleValue()) {
                                        targetWeightField.clearError();


                                        currentWeight = weightField.getDoubleValue();
                                        targetWeight = targetWeightField.getDoubleValue();

                                    } else {

                                        targetWeightField.showError("Your current weight is greater than target weight");
                                        isValid = false;
                                    }
                                }
                            }
                        } else if (goalField.getLabelValue().equalsIgnoreCase(maintainWeightLabel)) {
                            if (weightField.getDoubleValue() != 0) {
                                weightField.clearError();

                                currentWeight = weightField.getDoubleValue();
                                // Maintain sends 0 as the target weight.
                                targetWeight = 0;

                            } else {
                                weightField.showError("Invalid input");
                                isValid = false;

                            }
                        } else {
                            if (weightField.getDoubleValue() == 0) {
                                weightField.showError("Invalid input");
                                isValid = false;

                            } else {
                                weightField.clearError();

                                currentWeight = weightField.getDoubleValue();
                            }
                            if (targetWeightField.getDoubleValue() != 0) {
                                targetWeightField.clearError();

                                targetWeight = targetWeightField.getDoubleValue();

                            } else {
                                targetWeightField.showError("Invalid input");
                                isValid = false;

                            }
                        }
                    }
                    // The goal end date set by the picker is required. The error is shown on the
                    // field and in a snackbar.
                    if (TextUtils.isEmpty(dobField.getLabelValue().toString().trim())) {
                        isValid = false;
                        dobField.showError("Enter a valid Goal End Date");
                        AppUtils.showSnackbar(mainContainer, "Enter a valid Goal End Date", Snackbar.LENGTH_SHORT);
                    } else {
                        dobField.clearError();
                    }

                    // saveFlag "0" is sent with the goal. The result comes back through
                    // onDietGoalAdded or onApiError.
                    if (isValid) {
                        saveFlag = "0";
                        saveCalorieGoal();
                    }
                }
                break;

            // Opens the zoom screen with an empty url and the bodyFat flag set.
            case R.id.lblBodyFat:
                Intent intent = new Intent(this, ZoomImageActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("bodyFat", true);
                startActivity(intent);
                break;

            // Uploads the homeCalculate results as a measurement. The button only becomes visible
            // after that calculation, which filled heightFeet, heightInches, currentWeight,
            // bodyFatValue, bmiValue and weightChange.
            case R.id.combinedSaveToLogs:
                try {
                    // The progress dialog is dismissed by onSuccessEvent or onErrorEvent when the
                    // EventBus reply arrives.
                    AppUtils.showProgress(CalorieGoalActivity.this, "Please wait...", true);
                    ProfileRepository repository = new ProfileRepository(this);
                    // Arguments are positional. The user id comes from preferences, and most slots
                    // are sent empty or 0. Measurements go as String.valueOf doubles, for example
                    // "85.0".
                    repository.addMeasurement(PrefsManager.getInstance().getString("USER_ID", ""), "", "",
                            heightFeet, heightInches, String.valueOf(currentWeight),
                            "", bodyFatValue, "", "", "", String.valueOf(waistField.getDoubleValue()),
                            String.valueOf(hipField.getDoubleValue()), "", "", "", "",
                            "", "", "", AppUtils.getCurrentTimestamp(), String.valueOf(neckField.getDoubleValue()), "",
                            "", "", "", bmiValue, "", "", "", "",
                            "", "", "", "", "", "", 0, 0, 0, 0, "", "", "",
                            "", weightChange, "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", taskId, challengeId);
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }

                break;
            // Selecting male drops the hip input, since the male body-fat formula does not use it.
            case R.id.maleBtn:
                gender = "male";
                maleBtn.setCardElevation(8);
                femaleBtn.setCardElevation(0);
                AppUtils.showViews(maleTick);
                AppUtils.hideViews(femaleTick);

                if (screenType.equalsIgnoreCase("homeCalculate")) {
                    if (AppApplication.packageName.equalsIgnoreCase("com.ydl.brawntonefitness")) {
                        AppUtils.showViews(waistField, neckField);
                        AppUtils.hideViews(hipField);
                    } else {
                        AppUtils.hideViews(waistField, neckField, hipField);
                    }
                }
                break;
            // Selecting female adds the hip input for the package that measures body fat.
            case R.id.femaleBtn:
                gender = "female";
                femaleBtn.setCardElevation(8);
                maleBtn.setCardElevation(0);
                AppUtils.hideViews(maleTick);
                AppUtils.showViews(femaleTick);
                if (screenType.equalsIgnoreCase("homeCalculate")) {
                    if (AppApplication.packageName.equalsIgnoreCase("com.ydl.brawntonefitness")) {
                        AppUtils.showViews(waistField, neckField, hipField);
                    } else {
                        AppUtils.hideViews(waistField, neckField, hipField);
                    }
                }

                break;
            // Saves the goal with the values the last calculateCalories run left in the fields.
            case R.id.saveToLogs:
                saveFlag = "0";

                saveCalorieGoal();

                break;
            // With saving enabled, the user goes back to the form to adjust the inputs; otherwise
            // the screen closes.
            case R.id.goBack:
                if (saveApiCall) {
                    AppUtils.hideViews(resultLayout);
                    AppUtils.showViews(addNewLayout);
                } else {
                    finish();
                }
                break;

        }
    }

    @Override
    public void onRequestCompleted(BaseResponseDO res) {

    }

    /**
     * Called by DietService after addDietGoal succeeds. Confirming the dialog opens
     * DietPlanActivity and closes this screen.
     */
    @Override
    public void onDietGoalAdded(BaseResponseDO res) {
        AppUtils.dismissProgress(CalorieGoalActivity.this);
        try {
            AppUtils.showConfirmDialog(CalorieGoalActivity.this, "Your target has been set. Now let's start tracking your meals", "Successful", "Ok", "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent i = new Intent(CalorieGoalActivity.this, DietPlanActivity.class);
                            // CLEAR_TASK together with a new start clears the existing task, so
                            // Back from the diet plan does not return here. The extra tells
                            // DietPlanActivity it was opened from this screen.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.putExtra("screen", "calorieGoal");
                            startActivity(i);
                            finish();

                        }
                    }
            );
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onFoodItemAdded(BaseResponseDO res) {
    }

    @Override
    public void onApiError(String msg) {
        // Any error from the diet service closes the wait dialog and tells the user.
        AppUtils.dismissProgress(CalorieGoalActivity.this);
        AppUtils.showErrorToast(CalorieGoalActivity.this, "Something went wrong...");
    }

    @Override
    public void onDietItemsLoaded(DietItemListDO res) {
    }

    @Override
    public void onCategoriesLoaded(DietCategoryDO res) {
    }

    @Override
    public void onMealItemUnitsLoaded(MealItemUnitsDO res) {

    }

    @Override
    public void onDietPlanAnalysed(DietPlanAnalysisDO res) {

    }

    @Override
    public void onDietDaysLoaded(List<String> days) {

    }

    @Override
    public void onMealLogged(RecordMealItemDO res) {

    }

    @Override
    public void onRecordDeleted(BaseResponseDO res) {
    }

    @Override
    public void onFoodItemDeleted(BaseResponseDO res) {
    }

    /**
     * Starts the goal upload with the current field values, after showing a wait dialog.
     */
    public final void saveCalorieGoal() {

        AppUtils.showWaitDialog(CalorieGoalActivity.this);
        DietService service = new DietService(this);
        // The listener is set before the request so that onDietGoalAdded or onApiError come back
        // to this activity.
        service.listener = this;
        // The goal code, weights, target and speed go as String.valueOf doubles, for example
        // "1685.2305…" with no rounding. The date is txtGoalDate's text, which calculateCalories
        // fills as "dd MMM yyyy" and clears for maintain.
        service.addDietGoal(goalValue, String.valueOf(currentWeight), String.valueOf(targetWeight), String.valueOf(dailyCalorieTarget), dietPlanType, dietPlanName, dietPlanNote,
                dietPlanDescription, planTitle, String.valueOf(weeklySpeedKg), activityFactor + "", activityLevel, txtGoalDate.getText().toString().trim(), saveFlag);
    }

    /**
     * EventBus reply to the measurement upload. Confirming the dialog closes the screen.
     */
    @Subscribe
    public void onSuccessEvent(ClientAddMeasurementDO event) {
        AppUtils.dismissProgress(CalorieGoalActivity.this);
        try {
            AppUtils.showCancelableOptionDialog(CalorieGoalActivity.this, "Record added successfully",
                    "Success", "Ok", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, false, false);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse event) {
        // Error events are filtered by class name, so failures posted for other screens are
        // ignored.
        if (event.getClassName().equals(CalorieGoalActivity.this.getClass().getName())) {
            AppUtils.dismissProgress(CalorieGoalActivity.this);
            AppUtils.showErrorToast(CalorieGoalActivity.this, "Something went wrong...");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so EventBus replies that arrive after onStop are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the activity sheet's choice. The factor becomes the multiplier used in
     * calculateCalories, and the label goes into the field and activityLevel, which
     * saveCalorieGoal sends.
     */
    @Override
    public void onActivityLevelSelected(double factor, String label, double levelId) {

        activityFactor = factor;
        activityField.setLabelValue(label);
        activityField.setEdtValue(activityFactor + "");
        activityLevel = label;

    }

    /**
     * Hands the screen to the goal end date picker's listener.
     */
    public static class CalorieGoalPicker {
        /**
         * Reference to the activity, given to the goal end date picker's listener when the picker
         * is created.
         */
        public CalorieGoalActivity activity;

        public CalorieGoalPicker(CalorieGoalActivity activity) {
            this.activity = activity;
        }
    }
}
