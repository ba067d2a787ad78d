/*
 * Shows a seven-day calorie analysis of the customer's diet plan. onCreate works out a week window
 * that ends on the record date (taken from the intent, or today if none is given). onResume, which
 * runs after onCreate and on every return to the screen, asks DietService for that window, with
 * this activity as the listener. onDietPlanAnalysed fills the summary figures and draws a pie
 * breakdown and a weekly bar chart with a target line. Tapping a bar switches to a single-day
 * mode, tracked by showingSelectedDay and selectedDateKey, which reloads one date and redraws only
 * the pie. Each load shows a wait dialog, which onDietPlanAnalysed or onApiError dismisses.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.CaloriesBreakdown;
import com.zaldeto.arccustomerapp.model.diet.DailyCaloriesIntake;
import com.zaldeto.arccustomerapp.model.diet.DietCategoryDO;
import com.zaldeto.arccustomerapp.model.diet.DietItemListDO;
import com.zaldeto.arccustomerapp.model.diet.DietPlanAnalysisDO;
import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO;
import com.zaldeto.arccustomerapp.model.diet.RecordMealItemDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Handles clicks on its own views and receives DietService results; of the listener methods, only
 * onDietPlanAnalysed and onApiError do any work.
 */
public class DietAnalysisActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener, DietService.DietListener {
    public TextView screenHeadingLabel;
    public RelativeLayout dateLayout;
    public TextView selectedDateLabel;
    public View dateChartView;
    public TextView calAnalysisLabel;
    public LinearLayout analysisReport;
    public TextView goalLabel, goalValue;
    public TextView weeklyWeightTargetValue, weeklyReportLabel;
    public TextView dailyTargetValue, dailyTargetLabel;
    public TextView weeklyTargetValue, weeklyTargetLabel;
    public TextView caloriesConsumedValue, caloriesConsumedLabel;
    public TextView calDeficitSurplusValue, calDeficitSurplusLabel;
    public TextView avgCaloriesPerDayValue, avgCaloriesPerDayLabel;
    public TextView tmoCalTargetValue, tmoCalTargetLabel;
    public View calBreakdownContainer;
    public TextView calBreakdownLabel;
    public PieChart calBreakdownChart;
    public LinearLayout dietLogLayout;
    public TextView dietLogLabel;
    public TextView mealsLoggedValue, mealsLoggedLabel;
    public TextView daysLoggedValue, daysLoggedLabel;
    public TextView daysMissedValue, daysMissedLabel;
    /**
     * Window bounds in yyyy-MM-dd, as sent to analyseDietPlan; onCreate and the date picker set
     * them, and reset, retry, onResume and the chart listener reuse them.
     */
    public String weekStartDate = "", weekEndDate = "";
    public Calendar calendar;
    public CombinedChart calChart;
    public ImageButton backButton;
    public ImageView dateSelectImage;
    /**
     * recordDate uses the yyyy/MM/dd pattern, both for the "recordDate" intent extra and for
     * today's fallback, so one parse pattern covers both.
     */
    public Date selectedDate;
    public String recordDate = "";
    /**
     * These figures are cached from the last weekly response and reused in later calculations in
     * onDietPlanAnalysed; weeklyTargetCalories is dailyTargetCalories times seven.
     */
    public double dailyTargetCalories = 0;
    public double weeklyTargetCalories = 0;
    public double caloriesConsumed = 0;
    public double deficitOrSurplus = 0;
    public double tmoCalTarget = 0;
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 1850.5 becomes "1850.5" and
     * 1800.0 becomes "1800".
     */
    public DecimalFormat decimalFormat;
    public LinearLayout mainContainer;
    public TextView errorText;
    /**
     * showingSelectedDay is true while the screen shows a single tapped day; selectedDateKey holds
     * that bar's record date in yyyy-MM-dd, or is empty in weekly mode.
     */
    public boolean showingSelectedDay = false;
    public String selectedDateKey = "";
    public RelativeLayout dateFilterLayout;
    public TextView calFilterDateLabel,resetLabel;
    public TextView weekCalAnalysisLabel,goalEndDateValue,goalEndDateLabel;
    public DietAnalysisActivity() {
        decimalFormat = new DecimalFormat("#.##");
    }
    /**
     * pieChartColors is filled once in onCreate from a resource array; barChartColors is refilled
     * on each weekly render; pieEntries and pieLabels are rebuilt by renderCalorieBreakdown.
     */
    public ArrayList<Integer> pieChartColors = new ArrayList<>();
    public ArrayList<Integer> barChartColors = new ArrayList<>();
    public ArrayList<com.github.mikephil.charting.data.Entry> pieEntries = new ArrayList<>();
    public ArrayList<String> pieLabels = new ArrayList<>();
    public DietPlanAnalysisDO dietPlanAnalysis;

    /**
     * Pie values arrive as shares of the total because the chart uses percent values; one decimal
     * and a percent sign are added, so 33.333 becomes "33.3%". If formatting throws, "0%" is
     * shown.
     */
    public com.github.mikephil.charting.formatter.ValueFormatter percentFormatter = new com.github.mikephil.charting.formatter.ValueFormatter() {
        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
            try {

                return mFormat.format(value) + "%";
            } catch (Exception e) {

            }
            return "0%";
        }
    };

    /**
     * Binds views, registers click handlers, applies fonts and computes the first window; it loads
     * no data itself, because onResume follows and starts the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_plan_analysis);

        try {
            weekCalAnalysisLabel = (TextView) findViewById(R.id.lblWeekCalAnalysis);
            TextView btnViewLogs = (TextView) findViewById(R.id.btnViewLogs);
            goalEndDateLabel = (TextView) findViewById(R.id.lblGoalEndDate);
            goalEndDateValue = (TextView) findViewById(R.id.txtGoalEndDate);
            mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            screenHeadingLabel = (TextView) findViewById(R.id.lblScreenHeading);

            dateLayout = (RelativeLayout) findViewById(R.id.dateLayout);
            dateSelectImage = (ImageView) findViewById(R.id.dateSelectImg);
            selectedDateLabel = (TextView) findViewById(R.id.lblSelectedDate);
            calChart = (CombinedChart) findViewById(R.id.calChart);
            dateChartView = findViewById(R.id.dateChartView);
            calAnalysisLabel = (TextView) findViewById(R.id.lblCalAnalysis);
            analysisReport = (LinearLayout) findViewById(R.id.analysisReport);
            goalValue = (TextView) findViewById(R.id.txtGoal);
            goalLabel = (TextView) findViewById(R.id.lblGoal);
            weeklyWeightTargetValue = (TextView) findViewById(R.id.txtWeeklyWeightTarget);
            weeklyReportLabel = (TextView) findViewById(R.id.lblWeeklyReport);
            dailyTargetValue = (TextView) findViewById(R.id.txtDailyTarget);
            dailyTargetLabel = (TextView) findViewById(R.id.lblDailyTarget);
            weeklyTargetValue = (TextView) findViewById(R.id.txtWeeklyTarget);
            weeklyTargetLabel = (TextView) findViewById(R.id.lblWeeklyTarget);
            caloriesConsumedValue = (TextView) findViewById(R.id.txtCalConsumed);
            caloriesConsumedLabel = (TextView) findViewById(R.id.lblCalConsumed);
            calDeficitSurplusValue = (TextView) findViewById(R.id.txtCalDefSur);
            calDeficitSurplusLabel = (TextView) findViewById(R.id.lblCalDefSur);
            avgCaloriesPerDayValue = (TextView) findViewById(R.id.txtAvgCalPerDay);
            avgCaloriesPerDayLabel = (TextView) findViewById(R.id.lblAvgCalPerDay);
            tmoCalTargetValue = (TextView) findViewById(R.id.txtTmoCalTarget);
            tmoCalTargetLabel = (TextView) findViewById(R.id.lblTmoCalTarget);
            calBreakdownContainer = findViewById(R.id.calBreakdownView);
            calBreakdownLabel = (TextView) findViewById(R.id.lblCalBreakdown);
            calBreakdownChart = (PieChart) findViewById(R.id.calBreakdownChart);
            dietLogLabel = (TextView) findViewById(R.id.lblDietLog);
            dietLogLayout = (LinearLayout) findViewById(R.id.dietLogLayout);
            mealsLoggedValue = (TextView) findViewById(R.id.txtMealsLogged);
            mealsLoggedLabel = (TextView) findViewById(R.id.lblMealsLogged);
            daysLoggedValue = (TextView) findViewById(R.id.txtDaysLogged);
            daysLoggedLabel = (TextView) findViewById(R.id.lblDaysLogged);
            daysMissedValue = (TextView) findViewById(R.id.txtDaysMissed);
            daysMissedLabel = (TextView) findViewById(R.id.lblDaysMissed);
            calFilterDateLabel = (TextView) findViewById(R.id.lblCalFilterDate);
            dateFilterLayout = (RelativeLayout) findViewById(R.id.dateFilterLayout);
            resetLabel = (TextView) findViewById(R.id.resetLbl);
            errorText = (TextView) findViewById(R.id.errorTxt);


            // Every view registered here is routed to onClick, which dispatches on the view id.
            backButton.setOnClickListener(this);
            dateSelectImage.setOnClickListener(this);
            dietLogLayout.setOnClickListener(this);
            resetLabel.setOnClickListener(this);
            dailyTargetValue.setOnClickListener(this);
            goalEndDateValue.setOnClickListener(this);
            goalValue.setOnClickListener(this);

            applyTextStyles();

            // Every section starts visible; the date filter bar is for single-day mode only, so it
            // stays hidden at first.
            AppUtils.showViews(screenHeadingLabel, dateLayout, calChart, dateChartView, calAnalysisLabel, analysisReport, calBreakdownContainer, calBreakdownLabel,
                    calBreakdownChart, dietLogLayout,errorText);
            AppUtils.hideViews(dateFilterLayout);
            // A missing or empty extra falls back to today, formatted in the same yyyy/MM/dd
            // pattern that the parse on the next step expects.
            if (getIntent().getStringExtra("recordDate") != null && !getIntent().getStringExtra("recordDate").equalsIgnoreCase(""))
                recordDate = getIntent().getStringExtra("recordDate");
            else
                recordDate = AppUtils.formatDate(new Date(), "yyyy/MM/dd");

            selectedDate = AppUtils.parseDate(recordDate, "yyyy/MM/dd");

            AppLog.logError("Data selectedDate " + selectedDate);
            // The calendar field is reused: it holds the end date first, then the start date after
            // the subtraction below.
            calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            AppLog.logError("Data " + calendar.get(Calendar.DAY_OF_WEEK));

            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

            // The end is the record date itself, formatted in yyyy-MM-dd for the service and in dd
            // MMM yyyy for the on-screen label.
            weekEndDate = formatter.format(calendar.getTime());
            String toDate = AppUtils.formatDate(calendar.getTime(), "dd MMM yyyy");
            AppLog.logError("Data2 weekEndDate " + weekEndDate);

            // The week shown ends on the selected date and starts six days earlier
            calendar.add(Calendar.DAY_OF_MONTH, -6);


            // For a record date D the window runs from D minus six to D, seven days in all;
            // Calendar handles roll-over into the previous month or year.
            weekStartDate = formatter.format(calendar.getTime());
            String fromDate = AppUtils.formatDate(calendar.getTime(), "dd MMM yyyy");
            AppLog.logError("Data1 weekStartDate " + weekStartDate);


            selectedDateLabel.setText(fromDate + " to " + toDate);


            // Color.parseColor throws on a malformed entry; the catch-all below only logs it, so
            // an exception anywhere in this block leaves the steps after it undone.
            pieChartColors = new ArrayList<>();
            String[] pieColor = getResources()
                    .getStringArray(R.array.weekly_diet_analysis_pie_chart);

            for (int i = 0; i < pieColor.length; i++) {
                pieChartColors.add(Color.parseColor(pieColor[i]));
            }


        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.dateSelectImg:
                // The picker opens on today, and setMaxDate below blocks future dates, so a window
                // can never end after today.
                final Calendar pickerCalendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.CustomDatePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day_Of_Month) {
                                pickerCalendar.set(Calendar.YEAR,
                                        year);
                                pickerCalendar.set(Calendar.MONTH, month);
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                pickerCalendar.set(
                                        pickerCalendar.DATE, day_Of_Month);
                                AppLog.logError("Data " + pickerCalendar.get(Calendar.DAY_OF_WEEK));
                                weekEndDate = simpleDateFormat.format(pickerCalendar.getTime());
                                AppLog.logError("Data weekEndDate " + weekEndDate);
                                String toDate = AppUtils.formatDate(pickerCalendar.getTime(), "dd MMM yyyy");
                                // Adding minus six to DAY_OF_WEEK moves the date back six days,
                                // across month boundaries as well, giving the same offset as
                                // onCreate.
                                pickerCalendar.add(Calendar.DAY_OF_WEEK, -6);
                                weekStartDate = simpleDateFormat.format(pickerCalendar.getTime());
                                AppLog.logError("Data weekStartDate " + weekStartDate);
                                String fromDate = AppUtils.formatDate(pickerCalendar.getTime(), "dd MMM yyyy");
                                selectedDateLabel.setText(fromDate + " to " + toDate);

                                showingSelectedDay = false;
                                selectedDateKey = "";
                                loadAnalysis(weekStartDate, weekEndDate);
                            }
                        },
                        pickerCalendar.get(Calendar.YEAR),
                        pickerCalendar.get(Calendar.MONTH),
                        pickerCalendar.get(Calendar.DAY_OF_MONTH)

                );
                // The maximum is the current time, read from a calendar that was created when the
                // picker opened.
                datePickerDialog.getDatePicker().setMaxDate(pickerCalendar.getTimeInMillis());
                datePickerDialog.setTitle("Select a start date");
                datePickerDialog.show();
                break;

            // Opens the diet calendar screen; this screen's state is kept, and onResume reloads it
            // on return.
            case R.id.dietLogLayout:
                startActivity(new Intent(DietAnalysisActivity.this, DietCalendarActivity.class));
                break;

            // Reset leaves single-day mode and reloads the current window; it does not go back to
            // the initial record date.
            case R.id.resetLbl:
                showingSelectedDay = false;
                selectedDateKey = "";
                loadAnalysis(weekStartDate, weekEndDate);
                break;

            // onDietPlanAnalysed sets this value to "+" when the plan has no daily target. Only
            // then does a tap open DietPlanActivity with screenType "dietAnalysis"; a tap on a
            // real value does nothing. The goal and goal-end-date cases below follow the same
            // rule.
            case R.id.txtDailyTarget:
                if(dailyTargetValue.getText().toString().equals("+")){
                    Intent intent = new Intent(DietAnalysisActivity.this, DietPlanActivity.class);
                    intent.putExtra("screenType", "dietAnalysis");
                    startActivity(intent);
                }

               break;

            case R.id.txtGoal:
                if(goalValue.getText().toString().equals("+")){
                    Intent intent = new Intent(DietAnalysisActivity.this, DietPlanActivity.class);
                    intent.putExtra("screenType", "dietAnalysis");
                    startActivity(intent);
                }
                break;

            case R.id.txtGoalEndDate:
                if (goalEndDateValue.getText().toString().equals("+")){
                    Intent intent = new Intent(DietAnalysisActivity.this, DietPlanActivity.class);
                    intent.putExtra("screenType", "dietAnalysis");
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Runs after onCreate and again whenever the screen returns to the front, for example after
     * DietPlanActivity, so newly set goal data is fetched. In single-day mode the tapped date is
     * sent as both start and end.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (showingSelectedDay) {
            AppUtils.showWaitDialog(DietAnalysisActivity.this);
            DietService service = new DietService(this);
            service.listener = this;
            service.analyseDietPlan(selectedDateKey, selectedDateKey, AppUtils.getCurrentTimestamp());
        } else {
            loadAnalysis(weekStartDate, weekEndDate);
        }
    }

    @Override
    public void onDietPlanAnalysed(DietPlanAnalysisDO response) {
        AppUtils.dismissProgress(DietAnalysisActivity.this);
        try {
            dietPlanAnalysis = response;
            if (!showingSelectedDay) {
                showingSelectedDay = false;
                selectedDateKey = "";
                AppUtils.showViews(screenHeadingLabel, dateLayout, calChart, dateChartView, calAnalysisLabel, analysisReport, calBreakdownContainer, calBreakdownLabel, calBreakdownChart, dietLogLayout);
                AppUtils.hideViews(dateFilterLayout);
                // A missing goal shows "+", which onClick treats as the cue to open the plan
                // screen.
                if (dietPlanAnalysis.getCustomerGoal() != null && !dietPlanAnalysis.getCustomerGoal().equalsIgnoreCase(""))
                    goalValue.setText(dietPlanAnalysis.getCustomerGoal());
                else
                    goalValue.setText("+");

                // A target of "0.0" counts as missing and shows "--", just as a null or empty
                // value does.
                if (dietPlanAnalysis.getCustomerWeeklyWeightTarget() != null && !dietPlanAnalysis.getCustomerWeeklyWeightTarget().equalsIgnoreCase("") && !dietPlanAnalysis.getCustomerWeeklyWeightTarget().equals("0.0"))
                    weeklyWeightTargetValue.setText(dietPlanAnalysis.getCustomerWeeklyWeightTarget() + " kg");
                else
                    weeklyWeightTargetValue.setText("--");

                // The text is parsed as a double; a value such as "2000" gives a weekly target of
                // 14000. A non-numeric value throws, which the outer catch only logs, leaving the
                // rest of the screen as it was.
                if (dietPlanAnalysis.getDailyTargetCalories() != null && !dietPlanAnalysis.getDailyTargetCalories().equalsIgnoreCase("")) {
                    dailyTargetCalories = Double.parseDouble(dietPlanAnalysis.getDailyTargetCalories());
                    weeklyTargetCalories = dailyTargetCalories * 7;
                    dailyTargetValue.setText(dietPlanAnalysis.getDailyTargetCalories());

                    // The unit is added only when the trimmed text is not blank.
                    if (!dailyTargetValue.getText().toString().trim().equals("")) {
                        dailyTargetValue.setText(dailyTargetValue.getText().toString().trim() + " kcal");
                    }
                } else {
                    dailyTargetCalories = 0;
                    dailyTargetValue.setText("+");
                }

                // The weekly figure uses String.valueOf rather than decimalFormat, so 14000 shows
                // as "14000.0 kcal".
                if (weeklyTargetCalories > 0)
                    weeklyTargetValue.setText(String.valueOf(weeklyTargetCalories) + " kcal");
                else
                    weeklyTargetValue.setText("--");

                if (dietPlanAnalysis.getCaloriesConsumed() != null && !dietPlanAnalysis.getCaloriesConsumed().equalsIgnoreCase("")) {
                    caloriesConsumed = Double.parseDouble(dietPlanAnalysis.getCaloriesConsumed());
                    caloriesConsumedValue.setText(decimalFormat.format(caloriesConsumed) + " kcal");
                } else {
                    caloriesConsumedValue.setText("0 kcal");
                }

                // The difference is the weekly target minus the calories consumed. With 14000 and
                // 12500 it is 1500, shown as a deficit. With 15200 it is -1200: the minus sign is
                // removed and "1200 kcal" is shown as a surplus. An exact 0 falls into the surplus
                // branch.
                if (dietPlanAnalysis.getDailyTargetCalories() != null && !dietPlanAnalysis.getDailyTargetCalories().equalsIgnoreCase("")) {
                    deficitOrSurplus = weeklyTargetCalories - caloriesConsumed;


                    if (deficitOrSurplus > 0) {
                        calDeficitSurplusValue.setText(decimalFormat.format(deficitOrSurplus) + " kcal");
                        calDeficitSurplusLabel.setText("Calories Deficit");
                    } else {
                        calDeficitSurplusValue.setText(String.valueOf(decimalFormat.format(deficitOrSurplus)).replace("-", "") + " kcal");
                        calDeficitSurplusLabel.setText("Calories Surplus");
                    }
                } else {
                    calDeficitSurplusValue.setText("--");
                    calDeficitSurplusLabel.setText("Calories deficit/surplus");
                }

                if (dietPlanAnalysis.getAvgCaloriesPerDay() != null && !dietPlanAnalysis.getAvgCaloriesPerDay().equalsIgnoreCase(""))
                    avgCaloriesPerDayValue.setText(dietPlanAnalysis.getAvgCaloriesPerDay() + " kcal");
                else
                    avgCaloriesPerDayValue.setText("--");


                // The value is the daily target plus one seventh of the remaining weekly balance.
                // With a 2000 daily target and a 1500 deficit that is about 2214.29; with a 1200
                // surplus it is about 1828.57. A result of exactly 0 shows "--".
                if (dietPlanAnalysis.getDailyTargetCalories() != null && !dietPlanAnalysis.getDailyTargetCalories().equalsIgnoreCase("")) {
                    tmoCalTarget = weeklyTargetCalories - caloriesConsumed;
                    if (tmoCalTarget > 0) {
                        tmoCalTarget = dailyTargetCalories + (tmoCalTarget / 7);
                    } else {
                        tmoCalTarget = dailyTargetCalories + (tmoCalTarget / 7);
                    }
                    tmoCalTargetValue.setText(decimalFormat.format(tmoCalTarget) + " kcal");
                    if (tmoCalTarget == 0) {
                        tmoCalTargetValue.setText("--");
                    }
                } else {
                    tmoCalTargetValue.setText("--");
                }

                // A missing goal end date shows "+", which links to DietPlanActivity in onClick.
                if (response.getGoalEndDate() != null && !response.getGoalEndDate().equals(""))
                    goalEndDateValue.setText(response.getGoalEndDate());
                else
                    goalEndDateValue.setText("+");

                AppUtils.showViews(calAnalysisLabel, analysisReport, calBreakdownContainer);
                // The logged counts come from the response as text and are shown as they are, or
                // blank when null.
                mealsLoggedValue.setText(dietPlanAnalysis.getMealsLogged() == null ? "" : dietPlanAnalysis.getMealsLogged());
                daysLoggedValue.setText(dietPlanAnalysis.getDaysLogged() == null ? "" : dietPlanAnalysis.getDaysLogged());
                daysMissedValue.setText(dietPlanAnalysis.getDaysMissed() == null ? "" : dietPlanAnalysis.getDaysMissed());

                // Null lists are replaced by empty ones, so the pie shows its "No data found"
                // state and the bar chart is drawn with no bars.
                renderCalorieBreakdown(dietPlanAnalysis.getCaloriesBreakdown() == null ? new ArrayList<>() : dietPlanAnalysis.getCaloriesBreakdown());
                renderWeeklyChart(dietPlanAnalysis.getDailyCaloriesIntake() == null ? new ArrayList<>() : dietPlanAnalysis.getDailyCaloriesIntake());
            } else {
                showingSelectedDay = true;
                String selectedDateFormatted = AppUtils.formatDate(AppUtils.parseDate(selectedDateKey, "yyyy-MM-dd"), "dd-MM-yyyy");
                AppUtils.showViews(dateFilterLayout);
                calFilterDateLabel.setText("Selected date is " + selectedDateFormatted);
                renderCalorieBreakdown(dietPlanAnalysis.getCaloriesBreakdown() == null ? new ArrayList<>() : dietPlanAnalysis.getCaloriesBreakdown());
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * This screen does not use the DietService callbacks from here to onDietDaysLoaded, so they do
     * nothing.
     */
    @Override
    public void onDietItemsLoaded(DietItemListDO response) {

    }

    @Override
    public void onCategoriesLoaded(DietCategoryDO response) {

    }

    @Override
    public void onMealItemUnitsLoaded(MealItemUnitsDO response) {

    }

    @Override
    public void onRequestCompleted(BaseResponseDO response) {

    }

    @Override
    public void onRecordDeleted(BaseResponseDO response) {

    }

    @Override
    public void onMealLogged(RecordMealItemDO response) {

    }

    @Override
    public void onFoodItemAdded(BaseResponseDO response) {

    }

    @Override
    public void onFoodItemDeleted(BaseResponseDO response) {

    }

    @Override
    public void onDietGoalAdded(BaseResponseDO response) {

    }

    @Override
    public void onDietDaysLoaded(List<String> names) {

    }

    /**
     * The server message is not shown; a generic snackbar offers RETRY, which repeats whichever
     * request fits the current mode.
     */
    @Override
    public void onApiError(String errorMessage) {
        AppUtils.dismissProgress(DietAnalysisActivity.this);
        try {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showingSelectedDay)
                        loadSelectedDay(DietAnalysisActivity.this);
                    else
                        loadAnalysis(weekStartDate, weekEndDate);
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Each call shows a wait dialog and builds a new DietService with this activity as listener.
     * The result comes back through onDietPlanAnalysed or onApiError, which both dismiss the
     * dialog. The parameters shadow the fields with the same names.
     */
    public final void loadAnalysis(String weekStartDate, String weekEndDate) {
        AppUtils.showWaitDialog(DietAnalysisActivity.this);
        DietService service = new DietService(DietAnalysisActivity.this);
        service.listener = DietAnalysisActivity.this;
        service.analyseDietPlan(weekStartDate, weekEndDate, AppUtils.getCurrentTimestamp());
    }

    /**
     * Takes the activity explicitly, so the anonymous listeners can call it; requireNonNull throws
     * before any dialog appears. Sending the same date as start and end asks for one day.
     */
    public static void loadSelectedDay(DietAnalysisActivity activity) {
        Objects.requireNonNull(activity);
        AppUtils.showWaitDialog(activity);
        DietService service = new DietService(activity);
        service.listener = activity;
        service.analyseDietPlan(activity.selectedDateKey, activity.selectedDateKey, AppUtils.getCurrentTimestamp());
    }



    /**
     * Slice i gets x index i, matching its position in breakdowns; the selection listener relies
     * on this to look the item up again. An empty value becomes a zero slice. hasData turns true
     * as soon as any value is non-empty, even "0". A non-numeric value throws, which the catch
     * only logs.
     */
    public final void renderCalorieBreakdown(final List<CaloriesBreakdown> breakdowns) {
        try {
            pieEntries = new ArrayList<>();
            pieLabels = new ArrayList<>();

            pieEntries.clear();
            pieLabels.clear();

            boolean hasData = false;
            for (int i = 0; i < breakdowns.size(); i++) {
                Float value;
                if (breakdowns.get(i).getValue().equalsIgnoreCase("")) {
                    value = 0f;

                } else {
                    value = Float.valueOf(breakdowns.get(i).getValue());
                    hasData = true;

                }
                if (value == null)
                    value = 0f;
                pieEntries.add(new com.github.mikephil.charting.data.Entry(value, i));
                pieLabels.add(breakdowns.get(i).getName());

            }

            // The pie is drawn only when at least one value is present; otherwise the chart is
            // hidden and errorText shows "No data found".
            if(hasData) {
                AppUtils.hideViews(errorText);
                AppUtils.showViews(calBreakdownChart);
                com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(pieEntries, "");
                dataSet.setSliceSpace(0.40f);
                dataSet.setColors(pieChartColors);
                // PieData pairs the label list with the data set by position, so pieLabels and
                // pieEntries must be the same length and in the same order.
                com.github.mikephil.charting.data.PieData data = new com.github.mikephil.charting.data.PieData(pieLabels, dataSet);
                data.setValueTextSize(14f);
                data.setValueTypeface(Typeface.DEFAULT);
                data.setValueTextColor(Color.parseColor("#FFFFFF"));
                dataSet.setValueFormatter(percentFormatter);
                // The previous highlight and centre text are cleared, so a selection from earlier
                // data does not carry over to the new values.
                calBreakdownChart.highlightValues(null);
                calBreakdownChart.setCenterText("");
                calBreakdownChart.setCenterTextSize(18);
                calBreakdownChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
                calBreakdownChart.setTransparentCircleRadius(.75f);
                calBreakdownChart.setDrawSlicesUnderHole(true);
                calBreakdownChart.setUsePercentValues(true);
                calBreakdownChart.setRotationEnabled(false);
                calBreakdownChart.setTransparentCircleRadius(43);
                calBreakdownChart.getLegend().setEnabled(false);
                calBreakdownChart.setDescription("");
                calBreakdownChart.animateXY(1000, 1000);
                calBreakdownChart.setClickable(false);
                calBreakdownChart.setOnClickListener(null);
                // Selecting a slice shows its name and raw value, with "g" appended, in the
                // centre; getXIndex is the position in the breakdowns list that this method
                // received.
                calBreakdownChart.setOnChartValueSelectedListener(new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(com.github.mikephil.charting.data.Entry entry, int dataSetIndex, com.github.mikephil.charting.highlight.Highlight highlight) {
                        calBreakdownChart.setCenterText(breakdowns.get(entry.getXIndex()).getName() + "\n(" + breakdowns.get(entry.getXIndex()).getValue() + "g)");
                    }

                    @Override
                    public void onNothingSelected() {
                        calBreakdownChart.setCenterText("");
                    }
                });
                calBreakdownChart.setData(data);
                calBreakdownChart.invalidate();
            }else{
                AppUtils.hideViews(calBreakdownChart);
                AppUtils.showViews(errorText);
                errorText.setText("No data found");
            }


        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    /**
     * Sets fonts by role: headings bold, values semi-bold, labels regular, and the date range and
     * error text light. It must run after the views are bound in onCreate.
     */
    public final void applyTextStyles() {
        AppUtils.setBoldFont(DietAnalysisActivity.this, screenHeadingLabel);
        AppUtils.setBoldFont(this, calAnalysisLabel, calBreakdownLabel, dietLogLabel, weekCalAnalysisLabel);
        AppUtils.setSemiBoldFont(this, goalValue, weeklyWeightTargetValue, dailyTargetValue, weeklyTargetValue, caloriesConsumedValue,
                calDeficitSurplusValue, avgCaloriesPerDayValue, tmoCalTargetValue, mealsLoggedValue, daysLoggedValue, daysMissedValue, goalEndDateValue);
        AppUtils.setRegularFont(this, goalLabel, weeklyReportLabel, dailyTargetLabel, weeklyTargetLabel, caloriesConsumedLabel,
                calDeficitSurplusLabel, avgCaloriesPerDayLabel, tmoCalTargetLabel, mealsLoggedLabel, daysLoggedLabel, daysMissedLabel,goalEndDateLabel);
        AppUtils.setLightFont(DietAnalysisActivity.this, selectedDateLabel,errorText);
    }

    /**
     * Builds a combined chart with one bar per day of calories earned and, when a daily target
     * exists, a line overlay at that target. It also wires bar taps into single-day mode.
     */
    public final void renderWeeklyChart(final List<DailyCaloriesIntake> dailyIntakes) {
        try {

            ArrayList<com.github.mikephil.charting.data.Entry> vals1 = new ArrayList<>();

            com.github.mikephil.charting.data.LineData goalLineData = new com.github.mikephil.charting.data.LineData();


            // Flat line marking the daily calorie target across the week
            if (dailyTargetCalories > 0) {
                // Always seven points, at x indices 0 to 6, however many days dailyIntakes holds.
                for (int i = 0; i < 7; i++) {
                    com.github.mikephil.charting.data.Entry dp = new com.github.mikephil.charting.data.Entry((float) dailyTargetCalories, i, "");
                    vals1.add(dp);
                }
                com.github.mikephil.charting.data.LineDataSet d = new com.github.mikephil.charting.data.LineDataSet(vals1, "");
                d.setColor(getResources().getColor(R.color.openColor));

                goalLineData.addDataSet(d);
            }

            goalLineData.setDrawValues(false);


            ArrayList<com.github.mikephil.charting.data.BarEntry> entries = new ArrayList<com.github.mikephil.charting.data.BarEntry>();

            ArrayList<String> xVals = new ArrayList<String>();


            // The colour list is cleared before it is refilled, so repeated renders do not keep
            // adding colours.
            barChartColors.clear();
            String[] lineColorsValue = getResources()
                    .getStringArray(R.array.weekly_diet_analysis_bar_chart);

            for (int i = 0; i < lineColorsValue.length; i++) {
                barChartColors.add(Color.parseColor(lineColorsValue[i]));
            }


            // Each day's calories are parsed separately; an unparsable value logs and falls back
            // to a zero bar, so one bad day does not stop the chart. The record date is kept as
            // the entry's data and shown as a dd MMM label.
            for (int i = 0; i < dailyIntakes.size(); i++) {
                Float value = 0f;
                try {

                    value = Float.valueOf(dailyIntakes.get(i).getDailyEarnedCalories());
                } catch (Exception e) {

                    AppLog.logError("Bar data set in calories " + e.getLocalizedMessage());
                }

                entries.add(new com.github.mikephil.charting.data.BarEntry(value, i, dailyIntakes.get(i).getRecordDate()));
                xVals.add(AppUtils.formatDate(AppUtils.parseDate(dailyIntakes.get(i).getRecordDate(), "yyyy-MM-dd"), "dd MMM"));
            }

            com.github.mikephil.charting.data.BarDataSet set1 = new com.github.mikephil.charting.data.BarDataSet(entries, "calories");
            set1.setHighlightEnabled(true);
            set1.setHighLightColor(Color.rgb(255, 255, 255));
            set1.setColors(barChartColors);
            int color = getResources().getColor(R.color.colorPrimaryDark);
            set1.setValueTextColor(color);
            set1.setValueTextSize(10f);
            set1.setHighLightAlpha(0);

            set1.setBarShadowColor(getResources().getColor(R.color.white));

            com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(xVals);
            barData.setDrawValues(true);
            // Bars and line share the xVals labels, so a bar and a target point with the same
            // index line up over the same day.
            com.github.mikephil.charting.data.CombinedData combinedData = new com.github.mikephil.charting.data.CombinedData(xVals);

            int groupCount = vals1.size();

            barData.addDataSet(set1);
            combinedData.setData(barData);
            combinedData.setData(goalLineData);
            calChart.getXAxis().setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
            calChart.setDrawBarShadow(false);
            calChart.setDrawHighlightArrow(false);
            calChart.getLegend().setEnabled(false);

            com.github.mikephil.charting.components.XAxis xl = calChart.getXAxis();
            xl.setAvoidFirstLastClipping(true);
            xl.setLabelsToSkip(0);

            calChart.setDescription("");
            calChart.getAxisRight().setEnabled(false);

            calChart.getAxisLeft().setDrawGridLines(false);

            calChart.setPinchZoom(false);
            calChart.setDoubleTapToZoomEnabled(false);
            calChart.setDrawGridBackground(false);


            // Bars are drawn first, so the target line stays visible on top of them.
            calChart.setDrawOrder(new CombinedChart.DrawOrder[]{

                    CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
            });

            // Old bar values and chart state are cleared before the new combined data is set.
            if (calChart.getBarData() != null) {
                com.github.mikephil.charting.data.BarData chartBarData = calChart.getBarData();
                chartBarData.clearValues();
            }

            calChart.clear();

            calChart.setData(combinedData);

            calChart.animate();
            calChart.refreshDrawableState();
            calChart.animateXY(1000, 1000);

            // A tapped entry's x index is taken as a position in dailyIntakes. Its record date
            // becomes selectedDateKey, the screen enters single-day mode, and that date is loaded.
            calChart.setOnChartValueSelectedListener(new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(com.github.mikephil.charting.data.Entry entry, int dataSetIndex, com.github.mikephil.charting.highlight.Highlight h) {
                    int barIndex = entry.getXIndex();
                    showingSelectedDay = true;
                    selectedDateKey = dailyIntakes.get(barIndex).getRecordDate();

                    loadSelectedDay(DietAnalysisActivity.this);
                }

                // When a selection is cleared: with no stored date the week reloads; with a stored
                // date in single-day mode that day reloads again; otherwise the week reloads.
                @Override
                public void onNothingSelected() {
                    if (selectedDateKey == null || selectedDateKey.equalsIgnoreCase("")) {
                        showingSelectedDay = false;
                        loadAnalysis(weekStartDate, weekEndDate);

                    } else {
                        if (showingSelectedDay) {
                            loadSelectedDay(DietAnalysisActivity.this);
                        } else {
                            showingSelectedDay = false;
                            loadAnalysis(weekStartDate, weekEndDate);

                        }
                    }

                }
            });

            calChart.invalidate();
        } catch (Exception e) {
            AppLog.logError("combine data2 " + e.toString());
        }

    }
}
