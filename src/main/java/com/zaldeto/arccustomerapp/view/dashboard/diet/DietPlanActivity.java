/*
 * Shows a customer's diet plan for one day of the current week and totals what they have eaten
 * against what was planned. It also lets them log, swap, delete and annotate meal items. onResume
 * asks for the week's plan days, and the DietPlanDaysDO event then either shows the week strip and
 * calls loadDietPlan for selectedDate or falls back to an empty state of goal-setting actions. The
 * CustomerDietPlanDO event filters the meals, builds the meal list, recomputes the nutrient totals
 * held in shared fields and refreshes the daily reminder alarms from the meal times. Results
 * arrive both as EventBus events, received only between onStart and onStop, and as DietService
 * listener callbacks, most of which reload the plan for selectedDate. A "dietAnalysis" screenType
 * switches to viewMode "0", which hides the week strip and loads the plan for one date directly.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;
import com.zaldeto.arccustomerapp.model.diet.DietCategoryDO;
import com.zaldeto.arccustomerapp.model.diet.DietItemListDO;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.model.diet.DietPlanAnalysisDO;
import com.zaldeto.arccustomerapp.model.diet.DietPlanDaysDO;
import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO;
import com.zaldeto.arccustomerapp.model.diet.RecordMealItemDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.terms.TermsDO;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.DietNavigator;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.adapters.DietDateAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.diet.adapters.DietPlanAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.diet.adapters.MealItemAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.FoodFilterSheet;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.MealInfoSheet;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.MacrosCalculatorActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.PlansActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.GenericAlertDialog;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.CustomerDietPlanCallback;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DeleteRecordDietCallback;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;
import com.zaldeto.arccustomerapp.viewModel.diet.interfaces.DietInterface;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.rd.PageIndicatorView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the alert, bottom-sheet, service and date-strip listener interfaces, so those
 * components can report back to this one activity. Their callbacks below mostly end in
 * loadDietPlan(selectedDate), so whatever changed on the server is shown from a fresh plan.
 */
public class DietPlanActivity extends androidx.appcompat.app.AppCompatActivity implements GenericAlertDialog.AlertActionListener,
        FoodFilterSheet.MealItemSheetListener, MealInfoSheet.MealInfoListener, DietService.DietListener,
        DietDateAdapter.DateSelectListener {
    public TextView createdByText, createdByLabel, screenTitle, planAssignedDateText, fibersText, fibersLabel, carbsText, carbsLabel,
            fatsText, fatsLabel, caloriesLabel, startTrackingOrLabel, startTrackingButton;
    public ReadMoreTextView noteText;
    public Switch reminderSwitch;
    public TextView reminderMessageLabel, reminderLabel, proteinText, proteinLabel, calculateMacrosOrLabel, calculateMacrosButton, standardPlanOrLabel, standardPlanButton,
            manuallyOrLabel, setCaloriesButton, selectedDateText, noMealLabel, calculateGoalLabel, getPlanButton, emptyLabel, manualGoalLabel, viewScheduledPlanButton, scheduledPlanOrLabel,
            changePlanButton;
    public ImageButton backButton;
    public ImageView reminderImage, otherImage;
    public LinearLayout createdByLayout, calendarLayout,
            planDetailsLayout, emptyLayout, earnedLayout, planInfoButtonsLayout, planPdfLayout, upcomingPlanLayout, expiredPlanLayout;
    public RelativeLayout horizontalSponsoredFeedLayout, dietHeaderLayout, upgradeMembershipLayout;
    public RecyclerView dietRecyclerView, horizontalRV, dateRecyclerView;
    public PageIndicatorView pageIndicator;
    public CardView reminderCardView;
    /**
     * Position of the meal, and of the item within that meal, that the pending log or delete
     * request concerns. Each is set just before the request goes out, so that onMealLogged can
     * write the returned record id into the right item once the reply arrives.
     */
    public int selectedPlanIndex, selectedItemIndex;
    /**
     * Last plan received for the selected day, after hidden meals and unnamed items were removed.
     * The meal adapter and calculateTotals both read this same object, so item fields changed in
     * onMealItemUpdated show up in the list and in the totals.
     */
    public CustomerDietPlanDO dietPlan;
    /**
     * Unit list stored by onMealItemUnitsLoaded after loadPlanSummary requests it once at
     * creation.
     */
    public MealItemUnitsDO mealItemUnits;
    public DietPlanAdapter mealAdapter;
    public ProgressBar caloriesProgressBar;
    /**
     * Running sums that calculateTotals rebuilds from zero on every call. The consumed values
     * count only logged items, while the target values count planned amounts. successResponse
     * prints them as consumed/target pairs when the plan is assigned by a trainer.
     */
    public double consumedCalories = 0.0, consumedProtein = 0.0, consumedCarbs = 0.0, consumedFats = 0.0, consumedFibers = 0.0,
            targetCalories = 0.0, targetProtein = 0.0, targetCarbs = 0.0, targetFats = 0.0, targetFibers = 0.0;
    public DietPlanDaysDO dietPlanDays;
    /**
     * Parallel per-meal lists filled in meal order by successResponse. Index i of each list
     * describes the same meal, and scheduleDietReminders uses that same i both to read them and as
     * the alarm request code.
     */
    public List<String> mealTimes = new ArrayList<String>(),
            quickActions;
    public ArrayList<String> mealNames = new ArrayList<String>(),
            mealItemSummaries = new ArrayList<String>();
    /**
     * Seven day labels and the matching yyyy-MM-dd dates of the current week, Monday first. Both
     * lists line up by index, for the date strip and for matching against the plan days in the
     * response.
     */
    public ArrayList<String> weekDayNames, weekDates;
    /**
     * Collects every PendingIntent that scheduleDietReminders creates, in the order they were
     * scheduled; reminderIntent holds the most recent one.
     */
    public ArrayList<PendingIntent> reminderIntents = new ArrayList<PendingIntent>();
    public PendingIntent reminderIntent;
    /**
     * Index of the sponsored-feed page currently on screen. The scroll listener updates it,
     * AutoScrollRunnable advances it and onPause uses it to find the video that may be playing.
     */
    public int currentPageIndex = 0;
    /**
     * viewMode "1" is the normal weekly view and "0" the analysis view; it is sent with every plan
     * request. dayId is the plan day picked for the selected date and is also sent with the
     * request. challengeId and taskId stay empty unless the intent supplies them, and they are
     * passed along whenever food is logged.
     */
    public String selectedDate = "", dietPlanId = "", requestType = "", dayId = "", planNotes = "",
            trainerId = "", viewMode = "1", challengeId = "", taskId = "";
    /**
     * At most two decimals and no trailing zeros: 3.14159 prints as "3.14" and 2.0 prints as "2".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public View headerDivider, calendarDivider, planInfoDivider;
    /**
     * assignedByTrainer comes from the plan-days response and decides whether the header shows
     * consumed/target pairs and the calorie bar. When pseudoDate is true, loadDietPlan sends today
     * as the date and passes the chosen day separately; it starts from the intent extra and is
     * forced to true once a plan week is shown.
     */
    public boolean assignedByTrainer = false, pseudoDate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app restricts screenshots, marking the window secure keeps its content out of
        // screenshots and screen recordings. The flag is set before setContentView, so the content
        // is never shown unprotected.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE,
                    android.view.WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_diet_plan);
        // All view lookups and listener wiring sit in one try block. An exception at any step is
        // only logged, and every later step, including the remaining click listeners, is then
        // skipped.
        try {
            noteText = findViewById(R.id.txtNote);
            headerDivider = findViewById(R.id.headerDiv);
            reminderCardView=findViewById(R.id.dietReminderCV);
            LinearLayout reminderTitle = (LinearLayout) findViewById(R.id.reminderTitle);
            dietHeaderLayout = findViewById(R.id.dietHeaderLay);
            //buttons
            setCaloriesButton = findViewById(R.id.btnSetCalories);
            manualGoalLabel = findViewById(R.id.lblManuallySetGoal);
            changePlanButton = findViewById(R.id.btnChangePlan);
            calculateGoalLabel = findViewById(R.id.lblCalaculateGoal);
            emptyLayout = findViewById(R.id.emptyLayout);
            getPlanButton = findViewById(R.id.btnGetPlan);
            emptyLabel = findViewById(R.id.emptyL);
            calculateMacrosOrLabel = findViewById(R.id.lblCalculateMacrosOr);
            calculateMacrosButton = findViewById(R.id.btnCalculateMacros);
            standardPlanOrLabel = findViewById(R.id.lblStandardPlanOr);
            standardPlanButton = findViewById(R.id.btnStandardPlan);
            manuallyOrLabel = findViewById(R.id.lblManuallyOr);
            TextView lblPlanPDF = findViewById(R.id.lblPlanPdf);

            //trainer
            createdByLayout = findViewById(R.id.createdByLayout);
            planDetailsLayout = findViewById(R.id.planDetailsLayout);
            createdByText = findViewById(R.id.txtCreatedBy);
            ImageView dp = findViewById(R.id.dp);
            createdByLabel = findViewById(R.id.createdByL);
            planAssignedDateText = findViewById(R.id.planAssignedDate);

            //toolbar
            TextView planTitleL = findViewById(R.id.planTitleL);
            ImageView titleImg = findViewById(R.id.titleImg);
            screenTitle = findViewById(R.id.screenTitle);
            selectedDateText = findViewById(R.id.txtDateSelected);
            RelativeLayout backButtonLayout = findViewById(R.id.backBtnLayout);
            backButton = findViewById(R.id.backBtn);
            dietRecyclerView = findViewById(R.id.dietRV);

            //horizontal feed
            horizontalSponsoredFeedLayout = findViewById(R.id.horizontalSponsoredFeedLayout);
            pageIndicator = findViewById(R.id.pageIndicator);
            horizontalRV = findViewById(R.id.horizontalRV);

            //diet reminder
            RelativeLayout dietReminderLayout = findViewById(R.id.dietReminderRL);
            reminderMessageLabel = findViewById(R.id.lblReminderMsg);
            reminderLabel = findViewById(R.id.lblReminder);
            reminderSwitch = findViewById(R.id.remiderStatusTB);
            reminderImage = findViewById(R.id.reminderImg);
            otherImage = findViewById(R.id.otherImg);

            earnedLayout = findViewById(R.id.earnedLinear);
            caloriesLabel = findViewById(R.id.lblCalories);
            earnedCaloriesLabel = findViewById(R.id.lblEarnedCalories);
            caloriesProgressBar = findViewById(R.id.caloriesMeter);

            proteinText = findViewById(R.id.txtProtein);
            proteinLabel = findViewById(R.id.lblProtein);
            carbsText = findViewById(R.id.txtCarbs);
            carbsLabel = findViewById(R.id.lblCarbs);
            fatsText = findViewById(R.id.txtFats);
            fatsLabel = findViewById(R.id.lblFats);
            fibersText = findViewById(R.id.txtFibers);
            fibersLabel = findViewById(R.id.lblFibers);
            calendarDivider = findViewById(R.id.divViewCalender);

            startTrackingOrLabel = findViewById(R.id.lblStartTrackingOr);
            startTrackingButton = findViewById(R.id.btnStartTracking);

            upgradeMembershipLayout = findViewById(R.id.upgradeMembrshipLay);

            //calender layout
            calendarLayout = findViewById(R.id.calendarViewLyt);
            selectDateLabel = findViewById(R.id.lblSelectedate);
            dateRecyclerView = findViewById(R.id.rvDate);
            noMealLabel = findViewById(R.id.lblNoMeal);

            //view scheduled diet plan
            viewScheduledPlanButton = findViewById(R.id.btnViewScheduledDietsPlan);
            scheduledPlanOrLabel = findViewById(R.id.lblViewScheduledDietsPlanOr);

            //view plan info buttons
            planInfoButtonsLayout = findViewById(R.id.linearPlanInfoButtons);
            planPdfLayout = findViewById(R.id.planPdfLayout);
            upcomingPlanLayout = findViewById(R.id.upcomingPlanLayout);
            expiredPlanLayout = findViewById(R.id.expiredPlanLayout);

            TextView lblViewUpcomingPlan = findViewById(R.id.lblViewUpComingPlan);
            TextView lblViewExpiredPlan = findViewById(R.id.lblViewExpiredPlan);

            planInfoDivider = findViewById(R.id.divPlanInfoButtons);
            selectedDateText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            // The quick-action labels come from a string-array resource, kept as a fixed-size
            // list.
            quickActions = Arrays.asList(getResources().getStringArray(R.array.QuickActions));

            screenTitle.setText(getResources().getString(R.string.lbl_diet_plan));

            // Labels are fixed in Monday-to-Sunday order so they line up with weekDates, which is
            // built below starting from Monday.
            weekDayNames = new ArrayList<String>();
            weekDayNames.add("Mon");
            weekDayNames.add("Tue");
            weekDayNames.add("Wed");
            weekDayNames.add("Thu");
            weekDayNames.add("Fri");
            weekDayNames.add("Sat");
            weekDayNames.add("Sun");

            weekDates = new ArrayList<String>();
            // Setting a Monday-first calendar to MONDAY moves it to the Monday of the current
            // week. The loop then adds seven consecutive days, so on any weekday the list covers
            // that whole week rather than the next seven days.
            Calendar cal = java.util.Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < 7; i++) {
                weekDates.add(format.format(cal.getTime()));
                cal.add(Calendar.DATE, 1);
            }

            // A non-empty recordDate extra opens that day. It is expected as yyyy-MM-dd and shown
            // as dd MMM yyyy; if parsing throws, the raw string is shown instead. Without the
            // extra, today is used in both forms.
            if (getIntent().getStringExtra("recordDate") != null && !getIntent().getStringExtra("recordDate").equalsIgnoreCase("")) {
                selectedDate = getIntent().getStringExtra("recordDate");
                try {
                    String formattedDate = AppUtils.formatDate(AppUtils.parseDate(selectedDate, "yyyy-MM-dd"), "dd MMM yyyy");
                    selectedDateText.setText(formattedDate);
                } catch (Exception e) {
                    selectedDateText.setText(selectedDate);
                }
            } else {
                selectedDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                String todayDate = AppUtils.formatDate(new Date(), "dd MMM yyyy");
                selectedDateText.setText(todayDate);
            }

            // dayId from the intent is used only until a plan-days response picks the day that
            // matches selectedDate.
            if(getIntent().getStringExtra("dayId") != null) {
                dayId = getIntent().getStringExtra("dayId");
            }
            // A title extra replaces the screen title and hides the tappable date. successResponse
            // hides the date again after each plan load, so it stays hidden for the whole visit.
            if(getIntent().getStringExtra("title") != null) {
                screenTitle.setText(getIntent().getStringExtra("title"));
                AppUtils.hideViews(selectedDateText);
            }

            // Challenge and task ids are kept only when they are present and non-empty, so
            // logMealItem sends empty strings for ordinary visits.
            if (getIntent().getStringExtra("challengeId") != null && !getIntent().getStringExtra("challengeId").equalsIgnoreCase("")) {//from challenge
                challengeId = getIntent().getStringExtra("challengeId");
            }

            if (getIntent().getStringExtra("taskId") != null && !getIntent().getStringExtra("taskId").equalsIgnoreCase("")) {//from challenge
                taskId = getIntent().getStringExtra("taskId");
            }

            // note holds the day's note shown above the meals. It is set to empty when absent, so
            // the later checks can compare it without a null branch.
            pseudoDate = getIntent().getBooleanExtra("psuedoDate",false);
            note = getIntent().getStringExtra("note");
            if(note == null) note = "";
            // Meal item units are requested once here; the result lands in onMealItemUnitsLoaded.
            loadPlanSummary();

            // Analysis mode hides the week strip for good and sends viewMode "0". The normal mode
            // shows the strip and hides the analysis header, which successResponse shows only in
            // analysis mode.
            if (getIntent().getStringExtra("screenType") != null && getIntent().getStringExtra("screenType").equalsIgnoreCase("dietAnalysis")) {
                //hide and show views from diet analysis screen
                AppUtils.hideViews(calendarDivider, calendarLayout);
                viewMode = "0";
            } else {
                AppUtils.showViews(calendarDivider, calendarLayout);
                AppUtils.hideViews(dietHeaderLayout);
                viewMode = "1";
            }
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opened from a notification, the screen may be the only one in the task. So
                    // back goes to the home page if a user id is stored, or to sign-in otherwise,
                    // instead of just closing.
                    if (getIntent().getStringExtra("screen") != null && getIntent().getStringExtra("screen").trim().equalsIgnoreCase("notification")) {
                        if (!PrefsManager.getInstance().getString("USER_ID", "").equals("")) {
                            Intent intentLogin = new Intent(DietPlanActivity.this, AppHomePageActitvity.class);
                            startActivity(intentLogin);
                            finish();
                        } else {
                            Intent intentLogin = new Intent(DietPlanActivity.this, ArcSignIn.class);
                            intentLogin.putExtra("isSignIn", true);
                            startActivity(intentLogin);
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });

            // Fonts are applied in three groups. earnedCaloriesLabel gets its font again later
            // because the calorie bar logic changes its color.
            AppUtils.setBoldFont(this, screenTitle, changePlanButton, getPlanButton, setCaloriesButton, standardPlanButton, viewScheduledPlanButton, calculateMacrosButton, reminderMessageLabel, startTrackingButton);
            AppUtils.setRegularFont(this, planAssignedDateText, createdByLabel, createdByText, proteinText, carbsText, fatsText, fibersText, caloriesLabel, selectedDateText);
            AppUtils.setSemiBoldFont(this, reminderLabel, proteinLabel, carbsLabel, fatsLabel, fibersLabel, earnedCaloriesLabel, calculateGoalLabel, manualGoalLabel);

            // Everything that depends on a loaded plan starts hidden. The plan-days and plan
            // responses later reveal only the parts that apply.
            AppUtils.hideViews(dietHeaderLayout, headerDivider, planDetailsLayout, selectedDateText, changePlanButton, emptyLayout, reminderCardView, earnedLayout, otherImage, reminderImage, dietRecyclerView, caloriesProgressBar, planInfoButtonsLayout, planInfoDivider);
            // The feed comes back as a SponsoredFeedDO event, handled by successResponse below.
            loadSponsoredFeed();

            createdByLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no trainerId the fitness center's info screen opens; otherwise the
                    // trainer's profile opens for that id.
                    if (trainerId.equals(""))
                        startActivity(new Intent(DietPlanActivity.this, FCInfoActivity.class));
                    else {
                        Intent intent = new Intent(DietPlanActivity.this, TrainerProfileActivity.class);
                        intent.putExtra("TrainerId", trainerId);
                        startActivity(intent);
                    }
                }
            });

            getPlanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens goal setup in calculate mode with saveApiCall true. setCaloriesButton
                    // below opens the same screen in manual mode.
                    Intent intent = new Intent(DietPlanActivity.this, CalorieGoalActivity.class);
                    intent.putExtra("screenType", "calculate");
                    intent.putExtra("saveApiCall", true);
                    startActivity(intent);
                }
            });

            setCaloriesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DietPlanActivity.this, CalorieGoalActivity.class);
                    intent.putExtra("screenType", "manual");
                    intent.putExtra("saveApiCall", true);
                    startActivity(intent);
                }
            });

            startTrackingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A config string of "1" starts tracking straight away. Any other value first
                    // asks for confirmation, because starting replaces an existing goal.
                    if(getResources().getString(R.string.HIDE_START_TRACKING_DIET_ALERT_DIALOG).equalsIgnoreCase("1")){
                        startDietTracking(DietPlanActivity.this);
                    }else {
                        AppUtils.showConfirmDialog(DietPlanActivity.this, "If you have an existing goal, it would be deleted. All your logged food data, if any, would be still available. Click on 'Yes' to proceed", "Alert", "Yes", "",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startDietTracking(DietPlanActivity.this);
                                    }
                                });
                    }
                }
            });

            changePlanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both this button and the standard-plan button open the plans list filtered
                    // to diet plans.
                    Intent intent = new Intent(DietPlanActivity.this, PlansActivity.class);
                    intent.putExtra("Type", "DIET_PLANS");
                    startActivity(intent);
                }
            });

            standardPlanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DietPlanActivity.this, PlansActivity.class);
                    intent.putExtra("Type", "DIET_PLANS");
                    startActivity(intent);
                }
            });

            calculateMacrosButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the macros calculator, tagged with dietPlan as the screen type.
                    Intent intent = new Intent(DietPlanActivity.this, MacrosCalculatorActivity.class);
                    intent.putExtra("screenType","dietPlan");
                    startActivity(intent);
                }
            });

            //view scheduled diet plan
            viewScheduledPlanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same upcoming-plans list as upcomingPlanLayout below.
                    Intent intent = new Intent(DietPlanActivity.this, ViewUpcomingOrExpiredDietPlanActivity.class);
                    intent.putExtra("mode", "UpcomingPlans");
                    startActivity(intent);
                }
            });


            planPdfLayout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the PDF URL from the last plan-days response through an app chooser
                    // titled with the plan-PDF label.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dietPlanDays.getPdfUrl()));
                    startActivity(Intent.createChooser(browserIntent, getResources().getString(R.string.lbl_plan_pdf)));
                }
            });
            // Checking the switch schedules alarms only while the stored flag is still off, so
            // onResume re-checking it for reminders that are already on does not schedule them
            // twice. Unchecking always calls cancelDietReminders, which does nothing when no
            // reminder count is stored.
            reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!PrefsManager.getInstance().getBoolean("DIET_PLAN_REMINDER", false))
                            scheduleDietReminders();
                    } else {
                        cancelDietReminders();
                    }
                }
            });

            reminderImage.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both dialogs only flip the switch. The switch listener above then does the
                    // actual scheduling or cancelling.
                    if (PrefsManager.getInstance().getBoolean("DIET_PLAN_REMINDER", false)) {
                        AppUtils.showCancelableOptionDialog(DietPlanActivity.this, "You will get notified daily 5 mins before your meal time. \n\nTo disable the reminder click on disable button.",
                                "Reminders", "Disable", "Cancel",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            reminderSwitch.setChecked(false);
                                        }
                                    }
                                }, true, false);
                    } else {
                        AppUtils.showCancelableOptionDialog(DietPlanActivity.this, "Get notified daily 5 mins before your meal time",
                                "Reminders", "Enable", "Cancel",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            reminderSwitch.setChecked(true);
                                        }
                                    }
                                }, true, false);
                    }
                }
            });

            otherImage.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu otherOptionsPopUp = null;
                    otherOptionsPopUp = new PopupMenu(DietPlanActivity.this, otherImage);
                    otherOptionsPopUp.inflate(R.menu.diet_day_meal_list_screen_menu);

                    // In analysis mode the change-goal entry is removed from the menu, and
                    // viewMode is kept at "0".
                    if (getIntent().getStringExtra("screenType") != null && getIntent().getStringExtra("screenType").equalsIgnoreCase("dietAnalysis")) {
                        otherOptionsPopUp.getMenu().findItem(R.id.changeGoal).setVisible(false);
                        viewMode = "0";
                    }

                    otherOptionsPopUp.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.changeGoal) {
                                Intent intent = new Intent(DietPlanActivity.this, CalorieGoalActivity.class);
                                intent.putExtra("screenType", "calculate");
                                intent.putExtra("saveApiCall", true);
                                startActivity(intent);
                                return true;
                            }
                            return false;
                        }
                    });
                    otherOptionsPopUp.show();
                }
            });

            selectedDateText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The maximum date is now, so future days cannot be picked. DatePicker months
                    // are zero-based, hence month+1. The parts are joined unpadded, so the fifth
                    // day of March gives "5-3-<year>", which is parsed as dd-MM-yyyy and formatted
                    // once for the request and once for display.
                    Calendar mcurrentDate = Calendar.getInstance();
                    long time = mcurrentDate.getTimeInMillis();
                    final DatePickerDialog datePickerDialog =
                            new DatePickerDialog(DietPlanActivity.this, R.style.CustomDatePickerDialogTheme,
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                            selectedDate = AppUtils.formatDate(AppUtils.parseDate(String.valueOf(dayOfMonth) + "-" + String.valueOf(month+1) + "-" +String.valueOf(year), "dd-MM-yyyy"), "yyyy-MM-dd");
                                            String date = AppUtils.formatDate(AppUtils.parseDate(String.valueOf(dayOfMonth) + "-" + String.valueOf(month+1) + "-" +String.valueOf(year), "dd-MM-yyyy"), "dd MMM yyyy");
                                            selectedDateText.setText(date);
                                            // Picking a date here loads that day's plan directly,
                                            // without refetching the week's plan days.
                                            loadDietPlan(selectedDate);
                                        }
                                    }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH),
                                    mcurrentDate.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.getDatePicker().setMaxDate(time);
                    datePickerDialog.show();
                }
            });

            upgradeMembershipLayout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens memberships only when upgrades are enabled. It passes the app's
                    // trainer id and marks the screen as opened from sign-up.
                    if(AppApplication.isMembershipUpgradeEnabled) {
                        Intent intent = new Intent(DietPlanActivity.this, FCMembershipsActivity.class);
                        intent.putExtra("trainerId", AppApplication.otTrainerId);
                        intent.putExtra("categoryId", "");
                        intent.putExtra("isFromSignUp", true);
                        startActivity(intent);
                    }
                }
            });

            // Upcoming and expired plans share one screen and are told apart by the mode extra.
            upcomingPlanLayout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DietPlanActivity.this, ViewUpcomingOrExpiredDietPlanActivity.class);
                    intent.putExtra("mode", "UpcomingPlans");
                    startActivity(intent);
                }
            });

            expiredPlanLayout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DietPlanActivity.this, ViewUpcomingOrExpiredDietPlanActivity.class);
                    intent.putExtra("mode", "ExpiredPlans");
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            // Logged only; any views wired before the failure keep working.
            AppLog.logError(e.getLocalizedMessage());

        }

    }

    /**
     * successResponse ignores any feed whose screen name is not this same "DietPlanMain" tag.
     */
    public final void loadSponsoredFeed() {
        new HomeRepository(this, this.getClass().getName()).loadSponsoredFeeds("DietPlanMain");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the video on the visible feed page so it stops when the screen leaves the
        // foreground. A missing adapter, an unlaid page or a page without a video view throws, and
        // that exception is only logged at debug level.
        try {
            if (horizontalRV.getAdapter().getItemCount() > 0) {
                if (((PlayerView) horizontalRV.getLayoutManager().findViewByPosition(currentPageIndex).findViewById(R.id.videoView)).getPlayer() != null) {
                    ((SimpleExoPlayer) ((PlayerView) horizontalRV.getLayoutManager().findViewByPosition(currentPageIndex).findViewById(R.id.videoView)).getPlayer()).setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        // The progress dialog is closed and the auto-scroll chain is removed, so neither outlives
        // the activity.
        super.onDestroy();
        AppUtils.dismissProgress(this);
        if(autoScrollRunnable!=null) handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Analysis mode hides the weekly controls and loads one date straight away. The normal
        // mode first fetches the week's plan days and shows a wait dialog, which the
        // DietPlanDaysDO event dismisses.
        if(getIntent().getStringExtra("screenType") != null && getIntent().getStringExtra("screenType").equalsIgnoreCase("dietAnalysis")) {
            AppUtils.hideViews(headerDivider, dietHeaderLayout, dietRecyclerView, changePlanButton, reminderCardView, earnedLayout,
                    reminderImage, otherImage, startTrackingOrLabel, startTrackingButton, emptyLayout);
            viewMode = "0";
            loadDietPlan(selectedDate);
        }
        else {
            viewMode = "1";
            // The request covers all seven week dates joined by commas. Its DietPlanDaysDO event
            // picks the matching day and then calls loadDietPlan.
            new DietService(this).fetchDietDays(TextUtils.join(",", weekDates));
            AppUtils.showWaitDialog(this);
        }

        // The diet terms come back as a TermsDO event; onSuccess may show the acceptance alert
        // again each time the screen resumes.
        new FitnessCenterRepository(this).getTerms("DIET");
        // The reminder texts and switch follow the stored flag. Setting the switch fires its
        // listener, which is why that listener checks the flag before scheduling.
        if (PrefsManager.getInstance().getBoolean("DIET_PLAN_REMINDER", false)) {
            reminderImage.setImageResource(R.drawable.remider_on_icon);
            reminderMessageLabel.setText("Reminders Enabled");
            reminderLabel.setText("You will get notified daily 5 mins before your meal time");
            reminderSwitch.setChecked(true);
        }
        else {
            reminderImage.setImageResource(R.drawable.notification_icon);
            reminderMessageLabel.setText("Enable Diet Reminders");
            reminderLabel.setText("Get notified daily 5 mins before your meal time");
            reminderSwitch.setChecked(false);
        }

        // The upgrade banner shows only when upgrades are enabled and in-app selling is not.
        if (AppApplication.isMembershipUpgradeEnabled && !AppApplication.isAllowedEcommerce) {
            AppUtils.showViews(upgradeMembershipLayout);
        }
        else {
            AppUtils.hideViews(upgradeMembershipLayout);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events reach the Subscribe methods only while the activity is registered, so results
        // posted after onStop are not delivered here.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Any network error only ends the wait dialog; the screen keeps whatever it last showed.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onErrorEvent(final ErrorResponse errorResponse) {
        AppUtils.dismissProgress(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void successResponse(CustomerDietPlanDO response) {
        try {
            dietPlan = response;
            removeHiddenMeals();
            removeEmptyMealItems();
            dietRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The navigator turns row actions into sheets, requests or dialogs. Indices from the
            // adapter are stored in selectedPlanIndex and selectedItemIndex so the later callbacks
            // know which item they concern.
            mealAdapter = new DietPlanAdapter(DietPlanActivity.this, dietPlan.getDietPlanList(), selectedDate, new DietNavigator() {
                @Override
                public void onOptionSelected(final Context context, final String mealId, final String mealName, final String mealTime, final String mealNote,
                                        final String mode, final String foodItem, final int planIndex, final int itemIndex) {
                    // With no existing note, the meal sheet opens in note mode so one can be
                    // written; an existing note is only shown in a dialog. The sheet is configured
                    // through static fields, which must be set before it is shown.
                    if(mode.equals("ADD_NOTE")) {
                        if(mealNote == null || mealNote.equals("")) {
                            selectedPlanIndex = planIndex;
                            MealInfoSheet.mealId = mealId;
                            MealInfoSheet.mealName = mealName;
                            MealInfoSheet.mealTime = mealTime;
                            MealInfoSheet.noteMode = true;
                            MealInfoSheet.mealNote = mealNote;
                            MealInfoSheet sheet = new MealInfoSheet();
                            sheet.setCancelable(false);
                            sheet.show(getSupportFragmentManager(), "");
                        }
                        else {
                            AppUtils.showCancelableOptionDialog(DietPlanActivity.this, mealNote, "Notes", "Ok", "",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }, false, true);
                        }
                    }
                    else {
                        // Any other mode opens the same sheet in edit mode for the meal's name and
                        // time. The sheet's result comes back through onRequestCompleted, which
                        // reloads the plan.
                        selectedPlanIndex = planIndex;
                        MealInfoSheet.mealId = mealId;
                        MealInfoSheet.mealName = mealName;
                        MealInfoSheet.mealTime = mealTime;
                        MealInfoSheet.noteMode = false;
                        MealInfoSheet sheet = new MealInfoSheet();
                        sheet.setCancelable(false);
                        sheet.show(getSupportFragmentManager(), "");
                    }
                }

                @Override
                public void openLogFood(final Context context, final String mealId, final String itemId, final String quantity, final String quantityUnits,
                                        final String protein, final String fats, final String carbs, final String fibers, final String calories, final String itemName,
                                        final String categoryId, final boolean openFilterSheet, int planIndex, int itemIndex) {
                    // Either opens the food search sheet to swap this item, passing the item and
                    // its position through static fields, or logs the item as planned. In the
                    // second case the extra details are read from the stored item at the same
                    // position, so both indices must still match dietPlan.
                    if(openFilterSheet) {
                        FoodFilterSheet.selectedMealItem = dietPlan.getDietPlanList().get(planIndex).getMealItems().get(itemIndex);
                        FoodFilterSheet.sourceMealId = mealId;
                        FoodFilterSheet.selectedPlanIndex = planIndex;
                        FoodFilterSheet.selectedItemIndex = itemIndex;
                        FoodFilterSheet.sourceScreen = "dietPlan";
                        FoodFilterSheet sheet = new FoodFilterSheet();
                        sheet.show(getSupportFragmentManager(), "FILTER_SHEET");
                    }
                    else {
                        selectedPlanIndex = planIndex;
                        selectedItemIndex = itemIndex;
                        logMealItem(mealId, itemId, itemName, quantity, quantityUnits, protein, fats, carbs, fibers, calories, categoryId,
                                dietPlan.getDietPlanList().get(planIndex).getMealItems().get(itemIndex).getPrimarySource(),
                                dietPlan.getDietPlanList().get(planIndex).getMealItems().get(itemIndex).getIsVeg(),
                                dietPlan.getDietPlanList().get(planIndex).getMealItems().get(itemIndex).getQuantityInMl(),
                                dietPlan.getDietPlanList().get(planIndex).getMealItems().get(itemIndex).getQuantityInGms(),
                                dietPlan.getDietPlanList().get(planIndex).getMealItems().get(itemIndex).getDietCategoryId(),
                                dietPlan.getDietPlanList().get(planIndex).getMealItems().get(itemIndex).getFoodSubType());
                    }
                }

                @Override
                public void deleteFoodLog(final Context context, final String recordId, int planIndex, int itemIndex) {

                    // The indices are recorded before the delete request goes out;
                    // deleteMealRecord then sends it for this activity.
                    selectedPlanIndex = planIndex;
                    selectedItemIndex = itemIndex;

                    deleteMealRecord(DietPlanActivity.this, recordId);
                }

                // This action is not used on this screen.
                @Override
                public void openDietDetails(Context context, String dateId, DietList dietPlanList) {

                }
            },
                    new AlternateFoodsHandler(this));
            dietRecyclerView.setAdapter(mealAdapter);
            dietRecyclerView.setNestedScrollingEnabled(false);
            AppUtils.dismissProgress(this);
            // dietPlanId is taken from each loaded plan.
            dietPlanId = dietPlan.getDietPlanId();

            // Analysis mode shows its header with the date and title. The normal mode keeps them
            // hidden because the week strip already shows the date.
            if (getIntent().getStringExtra("screenType") != null && getIntent().getStringExtra("screenType").equalsIgnoreCase("dietAnalysis")) {
                AppUtils.showViews(selectedDateText, headerDivider, dietHeaderLayout, screenTitle);
                viewMode = "0";
            } else {
                viewMode = "1";
                AppUtils.hideViews(dietHeaderLayout, selectedDateText, screenTitle);
            }

            if(getIntent().getStringExtra("title") != null) {
                AppUtils.hideViews(selectedDateText);
            }
            // The day's note wins over the plan-wide note; with neither, the note view is hidden.
            // Both are prefixed with "Note: ".
            if(note != null && !note.equals("")) {
                AppUtils.showViews(noteText);
                noteText.setText("Note: " + note);
            }
            else if(planNotes != null && !planNotes.equalsIgnoreCase("")) {
                AppUtils.showViews(noteText);
                noteText.setText("Note: " + planNotes);
            }
            else {
                AppUtils.hideViews(noteText);
            }


            AppUtils.hideViews(emptyLayout, changePlanButton);
            AppUtils.hideViews(reminderCardView);
            AppUtils.showViews(reminderImage, otherImage);
            // A config string of "1" hides the overflow menu button.
            if(getResources().getString(R.string.DISABLE_ADD_MEAL).equalsIgnoreCase("1")){
                AppUtils.hideViews(otherImage);
            }else{
                AppUtils.showViews(otherImage);
            }

            // With meals, the list and reminder bell show, and the earned summary follows the app
            // flag. With no meals, only the no-meal label shows. In analysis mode the bell is
            // hidden either way.
            if (dietPlan.getDietPlanList().size() > 0) {
                AppUtils.showViews(dietRecyclerView, reminderImage);
                AppUtils.hideViews(noMealLabel);
                if (AppApplication.showEarnedCalories) {
                    AppUtils.showViews(earnedLayout);
                } else {
                    AppUtils.hideViews(earnedLayout);
                }

                if(getIntent().getStringExtra("screenType") != null && getIntent().getStringExtra("screenType").equalsIgnoreCase("dietAnalysis")) {
                    AppUtils.hideViews(reminderImage);
                }
            } else {
                AppUtils.hideViews(dietRecyclerView, earnedLayout, reminderImage);
                AppUtils.showViews(noMealLabel);
            }
            // Totals are recomputed from dietPlan here so the texts below use this load's numbers.
            calculateTotals(dietPlan);
            if (assignedByTrainer) {
                // For trainer plans, a config string of "0" prints consumed/target pairs; any
                // other value prints consumed amounts only.
                if(getResources().getString(R.string.HIDE_ASSIGNED_VALUES).equalsIgnoreCase("0")){
                    earnedCaloriesLabel.setText(decimalFormat.format(consumedCalories) + "/" + decimalFormat.format(targetCalories) + " Kcal");
                    proteinText.setText(decimalFormat.format(consumedProtein) + "/" + decimalFormat.format(targetProtein) + " gm");
                    carbsText.setText(decimalFormat.format(consumedCarbs) + "/" + decimalFormat.format(targetCarbs) + " gm");
                    fatsText.setText(decimalFormat.format(consumedFats) + "/" + decimalFormat.format(targetFats) + " gm");
                    fibersText.setText(decimalFormat.format(consumedFibers) + "/" + decimalFormat.format(targetFibers) + " gm");
                }else{
                    earnedCaloriesLabel.setText(decimalFormat.format(consumedCalories) + " Kcal");
                    proteinText.setText(decimalFormat.format(consumedProtein) + " gm");
                    carbsText.setText(decimalFormat.format(consumedCarbs) + " gm");
                    fatsText.setText(decimalFormat.format(consumedFats) + " gm");
                    fibersText.setText(decimalFormat.format(consumedFibers) + " gm");
                }
                // The bar shows consumed as a percent of target. For example, 450 consumed of an
                // 1800 target gives (450*100)/1800 = 25. Both at zero gives 0 without dividing.
                // Reaching or passing the target, including any intake against a zero target, pins
                // the bar at 100 and turns the label red.
                if(getResources().getString(R.string.HIDE_CALORIES_PROGRESSBAR).equalsIgnoreCase("0")) {
                    AppUtils.showViews(caloriesProgressBar);
                    if (consumedCalories == 0 && targetCalories == 0) {
                        caloriesProgressBar.setProgress(0);
                        earnedCaloriesLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
                        AppUtils.setSemiBoldFont(this, earnedCaloriesLabel);
                    } else if (consumedCalories < targetCalories) {
                        caloriesProgressBar.setProgress((int)((consumedCalories * 100) / targetCalories));
                        earnedCaloriesLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
                        AppUtils.setSemiBoldFont(this, earnedCaloriesLabel);
                    } else {
                        caloriesProgressBar.setProgress(100);
                        earnedCaloriesLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.red));
                        AppUtils.setSemiBoldFont(this, earnedCaloriesLabel);
                    }
                }else{
                    AppUtils.hideViews(caloriesProgressBar);
                }
            } else {
                // Plans the customer set up themselves show consumed amounts only and no bar.
                AppUtils.hideViews(caloriesProgressBar);
                earnedCaloriesLabel.setText(decimalFormat.format(consumedCalories) + " Kcal");
                proteinText.setText(decimalFormat.format(consumedProtein) + " gm");
                carbsText.setText(decimalFormat.format(consumedCarbs) + " gm");
                fatsText.setText(decimalFormat.format(consumedFats) + " gm");
                fibersText.setText(decimalFormat.format(consumedFibers) + " gm");
            }
            // The lists are cleared first so they match the current meals one to one. Each summary
            // is a line per item in the form "name - quantity units", or a prompt when the meal
            // has no items; reminders use it as notification text.
            mealTimes.clear();
            mealNames.clear();
            mealItemSummaries.clear();
            for (int i = 0; i < dietPlan.getDietPlanList().size(); i++) {
                mealTimes.add(dietPlan.getDietPlanList().get(i).getMealTime());
                mealNames.add(dietPlan.getDietPlanList().get(i).getMealName());
                CustomerDietPlanDO.DietPlanDO meal = dietPlan.getDietPlanList().get(i);
                String mealItemString = "";
                for (int j = 0; j < meal.getMealItems().size(); j++) {
                    CustomerDietPlanDO.DietPlanDO.MealItem item = meal.getMealItems().get(j);
                    mealItemString += item.getItemName() + " - " + item.getQuantity() + " " + item.getQuantityUnits() + "\n";
                }
                if (mealItemString.equals("")) mealItemString = "Log your meals and track your progress";
                mealItemSummaries.add(mealItemString);
            }

            // Runs only when a screenType extra is present and is not analysis. If reminders are
            // on, the old alarms are cancelled and the flag is set back to true, because
            // cancelDietReminders turns it off when it had a stored count. The next check then
            // schedules fresh alarms for this plan's meal times.
            if (getIntent().getStringExtra("screenType") != null && !getIntent().getStringExtra("screenType").equalsIgnoreCase("dietAnalysis")) {
                if (PrefsManager.getInstance().getBoolean("DIET_PLAN_REMINDER", false)) {
                    cancelDietReminders();
                    PrefsManager.getInstance().putBoolean("DIET_PLAN_REMINDER", true);
                }
                if (PrefsManager.getInstance().getBoolean("DIET_PLAN_REMINDER", false)) {
                    scheduleDietReminders();

                }
            }
        } catch (Exception e) {
            // Closes the wait dialog even when building the list fails, so the screen is not left
            // blocked.
            AppUtils.dismissProgress(this);
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    // Drops meals that are not to be shown to the customer
    public final void removeHiddenMeals() {
        try {
            // Removes the first meal whose flag is "0" and restarts the scan recursively on the
            // shortened list. A null flag throws; the exception is caught and logged, and the scan
            // stops there.
            if (dietPlan.getDietPlanList() != null && dietPlan.getDietPlanList().size() > 0) {
                for (int i = 0; i < dietPlan.getDietPlanList().size(); i++) {
                    if (dietPlan.getDietPlanList().get(i).getShowMealToCustomer().equals("0")) {
                        dietPlan.getDietPlanList().remove(i);
                        removeHiddenMeals();
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void removeEmptyMealItems() {
        // Items with a null or empty name are removed in place. j-- makes the next pass read the
        // index that the following item shifted into. For example, [A, "", B] removes index 1,
        // steps back to 0, and then reads B at index 1.
        List<CustomerDietPlanDO.DietPlanDO> mealList = dietPlan.getDietPlanList();
        ArrayList<String> toDelete = new ArrayList<>();
        for(int i=0;i<mealList.size();i++) {
            CustomerDietPlanDO.DietPlanDO tempDietPlanObj = mealList.get(i);
            for(int j=0;j<tempDietPlanObj.getMealItems().size();j++) {
                CustomerDietPlanDO.DietPlanDO.MealItem mealItem = tempDietPlanObj.getMealItems().get(j);
                if(mealItem.getItemName() == null || mealItem.getItemName().equals("")) {
                    dietPlan.getDietPlanList().get(i).getMealItems().remove(j);
                    j--;
                }
            }
        }
    }

    public final void loadPlanSummary() {
        // The service reports the units to this activity through onMealItemUnitsLoaded because the
        // activity is set as its listener.
        DietService service = new DietService(this);
        service.listener = this;
        service.fetchMealItemUnits();
    }

    /**
     * A meal's name, time or note was changed (MealInfoSheet): the plan is reloaded.
     */
    @Override
    public void onRequestCompleted(BaseResponseDO response) {
        loadDietPlan(selectedDate);
    }

    /**
     * Any failed service call ends the wait dialog; no state is rolled back.
     */
    @Override
    public void onApiError(String message) {
        AppUtils.dismissProgress(this);
    }

    /**
     * Hands the screen to a meal item's alternate-foods button.
     */
    public static class AlternateFoodsHandler implements MealItemAdapter.AlternateFoodListener {
        /**
         * Activity that created this handler, passed in by successResponse when the meal adapter
         * is built.
         */
        public DietPlanActivity activity;

        public AlternateFoodsHandler(DietPlanActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Item and category lists are not used on this screen.
     */
    @Override
    public void onDietItemsLoaded(DietItemListDO response) {
    }

    @Override
    public void onCategoriesLoaded(DietCategoryDO response) {
    }

    @Override
    public void onMealItemUnitsLoaded(MealItemUnitsDO response) {
        // Storing the units is the only effect, apart from closing any wait dialog still open.
        AppUtils.dismissProgress(this);
        try {
            mealItemUnits = response;
        }
        catch(Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onMealLogged(RecordMealItemDO response) {
        AppUtils.dismissProgress(this);
        try {
            CustomerDietPlanDO.DietPlanDO.MealItem item = dietPlan.getDietPlanList().get(selectedPlanIndex).getMealItems().get(selectedItemIndex);
            item.setRecordId(response.getRecordId());
            item.setRecordDate(response.getRecordDate());
            mealAdapter.notifyItemChanged(selectedPlanIndex);
            calculateTotals(dietPlan);

            loadDietPlan(selectedDate);
        }
        catch(Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onMealItemUpdated(String foodId, String itemId, String calories, String quantity, String quantityUnits, String protein, String carbs,
                                  String fats, String fibers, String itemName, String categoryId, int planIndex, int itemIndex, String primarySource,
                                  String isVeg, String quantityInMl, String quantityInGms, String dietCategoryId, String foodSubType) {

        // The position is recorded, the log request goes out, and the local item is then patched
        // with the new amounts. The list shows the edit until onMealLogged reloads the plan from
        // the server.
        selectedPlanIndex = planIndex;
        selectedItemIndex = itemIndex;

        logMealItem(foodId, itemId, itemName, quantity, quantityUnits, protein, fats, carbs, fibers, calories, categoryId, primarySource,
                isVeg, quantityInMl, quantityInGms, dietCategoryId, foodSubType);

        CustomerDietPlanDO.DietPlanDO.MealItem mealItem = dietPlan.getDietPlanList().get(planIndex).getMealItems().get(itemIndex);
        mealItem.setCalories(calories);
        mealItem.setQuantity(quantity);
        mealItem.setQuantityUnits(quantityUnits);
        mealItem.setProtiensInGms(protein);
        mealItem.setCarbsInGms(carbs);
        mealItem.setFatsInGms(fats);
        mealItem.setFibersInGms(fibers);
        mealItem.setQuantityInMl(quantityInMl);
        mealItem.setQuantityInGms(quantityInGms);
        mealItem.setFoodSubType(foodSubType);
    }

    /**
     * Sums nutrients over the meals flagged "1". Logged items, those with a record id, add to
     * consumed, and add to target unless explicitly user-added. Unlogged items add to target only.
     * For example, a logged trainer item of 200 kcal, a logged user item of 150 kcal and an
     * unlogged trainer item of 300 kcal give consumed 350 and target 500.
     */
    public final void calculateTotals(CustomerDietPlanDO dietObj) {
        try {
            consumedCalories = 0;
            consumedProtein = 0;
            consumedCarbs = 0;
            consumedFats = 0;
            consumedFibers = 0;
            targetCalories = 0;
            targetProtein = 0;
            targetCarbs = 0;
            targetFats = 0;
            targetFibers = 0;

            for (int i = 0; i < dietObj.getDietPlanList().size(); i++) {
                if (dietObj.getDietPlanList().get(i).getShowMealToCustomer().equals("1")) {
                    for (int j = 0; j < dietObj.getDietPlanList().get(i).getMealItems().size(); j++) {
                        if (dietObj.getDietPlanList().get(i).getMealItems().get(j).getRecordId() != null && !dietObj.getDietPlanList().get(i).getMealItems().get(j).getRecordId().equalsIgnoreCase("")) {
                            boolean isAddedByTrainer;

                            // A null flag counts as added by the trainer. Only an explicit "0"
                            // marks a user-added item, whose amounts raise consumed but not
                            // target.
                            if (dietObj.getDietPlanList().get(i).getMealItems().get(j).getIsAddedByTrainer() != null && dietObj.getDietPlanList().get(i).getMealItems().get(j).getIsAddedByTrainer().equalsIgnoreCase("0"))
                                isAddedByTrainer = false;
                            else
                                isAddedByTrainer = true;

                            // Each nutrient is skipped when null or empty, so an item with only
                            // calories still adds its calories.
                            if (dietObj.getDietPlanList().get(i).getMealItems().get(j).getCalories() != null && !dietObj.getDietPlanList().get(i).getMealItems().get(j).getCalories().equalsIgnoreCase("")) {
                                consumedCalories = consumedCalories + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getCalories());
                                if (isAddedByTrainer)
                                    targetCalories = targetCalories + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getCalories());
                            }
                            if (dietObj.getDietPlanList().get(i).getMealItems().get(j).getProtiensInGms() != null && !dietObj.getDietPlanList().get(i).getMealItems().get(j).getProtiensInGms().equalsIgnoreCase("")) {
                                consumedProtein = consumedProtein + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getProtiensInGms());
                                if (isAddedByTrainer)
                                    targetProtein = targetProtein + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getProtiensInGms());
                            }
                            if (dietObj.getDietPlanList().get(i).getMealItems().get(j).getCarbsInGms() != null && !dietObj.getDietPlanList().get(i).getMealItems().get(j).getCarbsInGms().equalsIgnoreCase("")) {
                                consumedCarbs = consumedCarbs + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getCarbsInGms());
                                if (isAddedByTrainer)
                                    targetCarbs = targetCarbs + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getCarbsInGms());
                            }
                            if (dietObj.getDietPlanList().get(i).getMealItems().get(j).getFatsInGms() != null && !dietObj.getDietPlanList().get(i).getMealItems().get(j).getFatsInGms().equalsIgnoreCase("")) {
                                consumedFats = consumedFats + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getFatsInGms());
                                if (isAddedByTrainer)
                                    targetFats = targetFats + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getFatsInGms());
                            }
                            if (dietObj.getDietPlanList().get(i).getMealItems().get(j).getFibersInGms() != null && !dietObj.getDietPlanList().get(i).getMealItems().get(j).getFibersInGms().equalsIgnoreCase("")) {
                                consumedFibers = consumedFibers + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getFibersInGms());
                                if (isAddedByTrainer)
                                    targetFibers = targetFibers + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getFibersInGms());
                            }
                        } else {
                            // Unlogged items count toward the plan's target only.
                            if (dietObj.getDietPlanList().get(i).getMealItems().get(j).getCalories() != null && !dietObj.getDietPlanList().get(i).getMealItems().get(j).getCalories().equalsIgnoreCase(""))
                                targetCalories = targetCalories + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getCalories());
                            if (dietObj.getDietPlanList().get(i).getMealItems().get(j).getProtiensInGms() != null && !dietObj.getDietPlanList().get(i).getMealItems().get(j).getProtiensInGms().equalsIgnoreCase(""))
                                targetProtein = targetProtein + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getProtiensInGms());
                            if (dietObj.getDietPlanList().get(i).getMealItems().get(j).getCarbsInGms() != null && !dietObj.getDietPlanList().get(i).getMealItems().get(j).getCarbsInGms().equalsIgnoreCase(""))
                                targetCarbs = targetCarbs + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getCarbsInGms());
                            if (dietObj.getDietPlanList().get(i).getMealItems().get(j).getFatsInGms() != null && !dietObj.getDietPlanList().get(i).getMealItems().get(j).getFatsInGms().equalsIgnoreCase(""))
                                targetFats = targetFats + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getFatsInGms());
                            if (dietObj.getDietPlanList().get(i).getMealItems().get(j).getFibersInGms() != null && !dietObj.getDietPlanList().get(i).getMealItems().get(j).getFibersInGms().equalsIgnoreCase(""))
                                targetFibers = targetFibers + Double.parseDouble(dietObj.getDietPlanList().get(i).getMealItems().get(j).getFibersInGms());
                        }
                    }
                }

            }
        } catch (Exception e) {
            // A non-numeric amount makes parseDouble throw. The sums stop at that item and keep
            // what was added so far.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void successResponse(SponsoredFeedDO response) {
        try {
            // The feed reply is shared through the event bus, so feeds tagged for other screens
            // are ignored here.
            if (!response.getScreenName().equals("DietPlanMain"))
                return;
            if (response.getSponsoredFeed() != null && response.getSponsoredFeed().size() > 0) {
                AppUtils.showViews(horizontalSponsoredFeedLayout);
                horizontalRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                // The callback passed to the adapter does nothing on this screen.
                BlogAdapter blogAdapter = new BlogAdapter(DietPlanActivity.this, response.getSponsoredFeed(), true, 0, false, new ResultCallback() {
                    @Override
                    public void onResult(int orderId, String autoTxnId, String txnMode) {

                    }
                });
                horizontalRV.setAdapter(blogAdapter);
                // Paging, the page dots and auto-scroll apply only when there is more than one
                // item. A single item shows without the indicator.
                if (response.getSponsoredFeed().size() > 1) {
                    AppUtils.showViews(pageIndicator);
                    horizontalRV.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                    PagerSnapHelper snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(horizontalRV);
                    pageIndicator.setCount(blogAdapter.getItemCount());
                    horizontalRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // 0 = scroll idle
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // The page index is read from the first visible item both while
                                // scrolling and when scrolling stops, so the dots follow manual
                                // swipes and auto-scroll alike.
                                currentPageIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                pageIndicator.setSelection(currentPageIndex);
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            currentPageIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            pageIndicator.setSelection(currentPageIndex);
                        }
                    });
                    // Any earlier post is removed before posting again, so a repeated feed reply
                    // does not start a second scroll chain. The runnable object is created only
                    // once.
                    if (autoScrollRunnable != null)
                        handler.removeCallbacks(autoScrollRunnable);
                    if (autoScrollRunnable == null)
                        autoScrollRunnable = new AutoScrollRunnable();
                    handler.postDelayed(autoScrollRunnable, 3000L);
                } else {
                    AppUtils.hideViews(pageIndicator);
                }
            } else {
                AppUtils.hideViews(horizontalSponsoredFeedLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Handler on the thread that builds the activity, so the auto-scroll posts run where the views
     * can be touched.
     */
    public Handler handler = new Handler();
    public Runnable autoScrollRunnable;

    class AutoScrollRunnable implements Runnable {
        public void run() {
            // Advances one page every 3 seconds and wraps to the first after the last. With three
            // items the pages go 0, 1, 2, 0. Each run posts the next one, and only onDestroy or a
            // new feed reply breaks the chain.
            if (currentPageIndex == horizontalRV.getAdapter().getItemCount() - 1) {
                currentPageIndex = 0;
                horizontalRV.smoothScrollToPosition(currentPageIndex);
            } else {
                currentPageIndex++;
                horizontalRV.smoothScrollToPosition(currentPageIndex);
            }
            handler.postDelayed(autoScrollRunnable, 3000);
        }
    }

    @Override
    public void onDateSelected(String date) {
        try {
            selectedDate = date;
            new DietService(this).fetchDietDays(TextUtils.join(",", weekDates));
            AppUtils.showWaitDialog(this);

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Analysis results and bare day lists are not used on this screen.
     */
    @Override
    public void onDietPlanAnalysed(DietPlanAnalysisDO response) {

    }

    @Override
    public void onDietDaysLoaded(List<String> response) {

    }

    @org.greenrobot.eventbus.Subscribe
    public void successResponse(DietPlanDaysDO response) {
        AppUtils.dismissProgress(this);
        try {

            dietPlanDays = response;

            if (response.getPdfUrl() != null && !response.getPdfUrl().equalsIgnoreCase("")) {
                AppUtils.showViews(planPdfLayout);
            } else {
                AppUtils.hideViews(planPdfLayout);
            }
            // Upcoming and expired plans are offered only when the app enables them and the
            // membership is not expired.
            if(AppApplication.showFutureAndHistoryDiets && AppApplication.isNotExpired){
                AppUtils.showViews(upcomingPlanLayout, expiredPlanLayout);
            }else{
                AppUtils.hideViews(upcomingPlanLayout, expiredPlanLayout);
            }

            if (planPdfLayout.getVisibility() == View.VISIBLE || upcomingPlanLayout.getVisibility() == View.VISIBLE || expiredPlanLayout.getVisibility() == View.VISIBLE) {
                AppUtils.showViews(planInfoButtonsLayout, planInfoDivider);
            } else {
                AppUtils.hideViews(planInfoButtonsLayout, planInfoDivider);
            }

            // A plan view needs at least one plan day and a plan created by someone other than the
            // current user. Otherwise, and also when createdBy is null and the check throws, the
            // empty state is used.
            if (response.getDietPlanDays() != null && response.getDietPlanDays().size() > 0 && !response.getCreatedBy().equalsIgnoreCase(PrefsManager.getInstance().getString("USER_ID", "0"))) {

                AppUtils.showViews(calendarLayout, calendarDivider, dietRecyclerView);
                AppUtils.hideViews(emptyLayout, dietHeaderLayout, selectedDateText, screenTitle, noMealLabel);

                // Plan weeks are always requested with the chosen date sent separately from today;
                // see loadDietPlan.
                pseudoDate = true;

                // weekDates and the response's days are read at the same index, so the response
                // has to list days in the same Monday-first order. If selectedDate is not in this
                // week, no plan is loaded.
                for (int i = 0; i < weekDates.size(); i++) {
                    if (weekDates.get(i).matches(selectedDate)) {
                        dayId = dietPlanDays.getDietPlanDays().get(i).getDayId();
                        String dayLabel = dietPlanDays.getDietPlanDays().get(i).getDayName();
                        note = dietPlanDays.getDietPlanDays().get(i).getDayNotes() != null ? dietPlanDays.getDietPlanDays().get(i).getDayNotes(): "";
                        planNotes = dietPlanDays.getNotes() != null ? dietPlanDays.getNotes(): "";
                        loadDietPlan(selectedDate);
                    }
                }

                // Shows the selected date above the strip as dd MMM, yyyy.
                String date = AppUtils.formatDate(AppUtils.parseDate(selectedDate, "yyyy-MM-dd"), "dd MMM, yyyy");
                selectDateLabel.setText(date);

                DietDateAdapter dietDateAdapter = new DietDateAdapter(this, weekDayNames, weekDates, selectedDate, this);
                // Seven columns put the whole week in one row; the adapter reports taps to
                // onDateSelected.
                dateRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
                dateRecyclerView.setHasFixedSize(true);
                dateRecyclerView.setNestedScrollingEnabled(false);
                dateRecyclerView.setAdapter(dietDateAdapter);

                // Only an explicit "1" marks the plan as assigned by a trainer.
                if (response.getIsAssignedByTrainer() != null && response.getIsAssignedByTrainer().equalsIgnoreCase("1"))
                    assignedByTrainer = true;
                else
                    assignedByTrainer = false;


            } else {
                // The empty state first sets which goal-setting options are visible, then hides
                // the plan views and shows the empty layout.
                updateActionButtons();

                AppUtils.hideViews(calendarLayout, calendarDivider, dietRecyclerView, noMealLabel, planInfoButtonsLayout, planInfoDivider);
                AppUtils.showViews(emptyLayout);
                // When none of the three main options is visible, the hint label is hidden and the
                // title says no plan is assigned.
                if (getPlanButton.getVisibility() == View.GONE && setCaloriesButton.getVisibility() == View.GONE && startTrackingButton.getVisibility() == View.GONE) {
                    AppUtils.hideViews(emptyLabel);
                    calculateGoalLabel.setText("No diet plan assigned yet");
                } else {
                    AppUtils.showViews(emptyLabel);
                    calculateGoalLabel.setText(getResources().getString(R.string.lblCalculateGoal));
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    //Shows or hides the empty-state actions according to the app's configuration flags
    public final void updateActionButtons() {
        // The order matters here: each block reads the visibility set by the blocks before it, so
        // an "or" separator appears above an option only when some earlier option is visible. For
        // example, with calculate disabled and manual enabled, manual shows without a separator
        // and start tracking then shows with one.
        try {
            //Calculate Daily Calorie Intake
            if (getResources().getString(R.string.DISABLE_CALCULATE_DAILY_CALORIE_INTAKE).equalsIgnoreCase("1")) {
                AppUtils.hideViews(getPlanButton);
            } else {
                AppUtils.showViews(getPlanButton);
            }
            //Set Calories Manually
            if (getResources().getString(R.string.DISABLE_MANUALLY_DAILY_CALORIE_INTAKE).equalsIgnoreCase("1")) {
                AppUtils.hideViews(setCaloriesButton, manuallyOrLabel);
            } else {
                if (getPlanButton.getVisibility() == View.VISIBLE) {
                    AppUtils.showViews(manuallyOrLabel);
                } else {
                    AppUtils.hideViews(manuallyOrLabel);
                }
                AppUtils.showViews(setCaloriesButton);
            }
            //Start Tracking Directly
            if (getResources().getString(R.string.DISABLE_DIRECT_TRACKING_CALORIE).equalsIgnoreCase("1")) {
                AppUtils.hideViews(startTrackingButton, startTrackingOrLabel);
            } else {
                if (getPlanButton.getVisibility() == View.VISIBLE || setCaloriesButton.getVisibility() == View.VISIBLE) {
                    AppUtils.showViews(startTrackingOrLabel);
                } else {
                    AppUtils.hideViews(startTrackingOrLabel);
                }
                AppUtils.showViews(startTrackingButton);
            }
            //Follow Standard Plans
            if (getResources().getString(R.string.DISABLE_STANDARD_PLANS).equalsIgnoreCase("1")) {
                AppUtils.hideViews(standardPlanButton, standardPlanOrLabel);
            } else {
                if (getPlanButton.getVisibility() == View.VISIBLE || setCaloriesButton.getVisibility() == View.VISIBLE || startTrackingButton.getVisibility() == View.VISIBLE) {
                    AppUtils.showViews(standardPlanOrLabel);
                } else {
                    AppUtils.hideViews(standardPlanOrLabel);
                }
                AppUtils.showViews(standardPlanButton);
            }
            //ViewScheduledDietPlan
            if (AppApplication.showFutureAndHistoryDiets && AppApplication.isNotExpired) {
                if (getPlanButton.getVisibility() == View.VISIBLE || setCaloriesButton.getVisibility() == View.VISIBLE || startTrackingButton.getVisibility() == View.VISIBLE || standardPlanButton.getVisibility() == View.VISIBLE) {
                    AppUtils.showViews(scheduledPlanOrLabel);
                } else {
                    AppUtils.hideViews(scheduledPlanOrLabel);
                }
                AppUtils.showViews(viewScheduledPlanButton);
            } else {
                AppUtils.hideViews(viewScheduledPlanButton, scheduledPlanOrLabel);
            }
            //Calculate Macros
            if (getResources().getString(R.string.DISABLE_CALCULATOR_MACROS).equalsIgnoreCase("1")) {
                AppUtils.hideViews(calculateMacrosButton, calculateMacrosOrLabel);
            } else {
                if (getPlanButton.getVisibility() == View.VISIBLE || setCaloriesButton.getVisibility() == View.VISIBLE || startTrackingButton.getVisibility() == View.VISIBLE || standardPlanButton.getVisibility() == View.VISIBLE
                        || viewScheduledPlanButton.getVisibility() == View.VISIBLE) {
                    AppUtils.showViews(calculateMacrosOrLabel);
                } else {
                    AppUtils.hideViews(calculateMacrosOrLabel);
                }
                AppUtils.showViews(calculateMacrosButton);
            }
        }
        catch(Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }


    }

    /**
     * Day note shown above the meals; set from the intent and replaced by each matching plan day.
     */
    public String note;

    public final void loadDietPlan(String entryDate) {
        DietService service = new DietService(this, this.getClass().getName());
        // These locals shadow the fields of the same names, so the request can change the dates it
        // sends without touching the selectedDate and pseudoDate fields.
        String selectedDate = entryDate, pseudoDate = "";

        // In pseudo-date mode the request carries today as the date and the chosen day as
        // pseudoDate. Otherwise pseudoDate is sent empty.
        if (this.pseudoDate) {
            pseudoDate = entryDate;
            selectedDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
        }

        DietInterface dietInterface = DietService.dietApi;
        // The request is sent with the stored user id ("0" if none), dayId and viewMode. The
        // callback wraps a service built with this activity, and the plan then arrives as a
        // CustomerDietPlanDO event.
        dietInterface.getDietPlan(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"), selectedDate, AppUtils.getCurrentTimestamp(),
                dayId, pseudoDate, viewMode).enqueue(new CustomerDietPlanCallback(service));
        AppUtils.showWaitDialog(this);
    }

    @Override
    public void onFoodItemAdded(BaseResponseDO response) {
    }

    @Override
    public void onFoodItemDeleted(BaseResponseDO response) {
        AppUtils.showWaitDialog(this);
        try {
            loadDietPlan(selectedDate);
        }
        catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onDietGoalAdded(BaseResponseDO baseResponse) {
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showConfirmDialog(this, "Your target has been set. Now let's start tracking your meals", "Successful",
                    "Ok", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(DietPlanActivity.this, DietPlanActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    });
        }
        catch(Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }

    @Override
    public void onRecordDeleted(BaseResponseDO baseResponse) {
        AppUtils.dismissProgress(this);
        try {
            loadDietPlan(selectedDate);
        }
        catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Sends one food log for selectedDate, converted from yyyy-MM-dd to dd/MM/yyyy, with the
     * current timestamp, a fixed "1", and the challenge and task ids. The activity is the
     * listener, so the reply reaches onMealLogged.
     */
    public void logMealItem(String foodId, String itemId, String itemName, String quantity, String quantityUnits,
                             String protein, String fats, String carbs, String fibers, String calories, String categoryId, String primarySource, String isVeg, String quantityInMl, String quantityInGms, String dietCategoryId, String foodSubType) {
        DietService service = new DietService(this, this.getClass().getName());
        service.listener = this;
        service.logMealItem(foodId, itemId, itemName, quantity, quantityUnits, AppUtils.formatDate(AppUtils.parseDate(selectedDate, "yyyy-MM-dd"), "dd/MM/yyyy"),
                AppUtils.getCurrentTimestamp(), protein, fats, carbs, fibers, calories, categoryId, primarySource, isVeg, quantityInMl, quantityInGms, dietCategoryId, foodSubType, "1", challengeId, taskId);
    }

    public void scheduleDietReminders() {
        // Schedules one repeating alarm per meal using parallel lists built by successResponse.
        // Each alarm goes off daily 24 hours apart (86400000 ms) and carries the meal name and
        // item summary to the notification receiver. Nothing is scheduled, and the flag is not
        // set, when there are no meal times.
        int reminderCount = mealTimes.size();
        AlarmManager[] mealAlarmManager = new AlarmManager[reminderCount];
        Intent[] mealIntent = new Intent[mealTimes.size()];
        if (mealTimes.size() > 0) {
            for (int i = 0; i < reminderCount; i++) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    // Meal times are parsed as 12-hour "hh:mm aa". For example, "08:30 AM" sets
                    // 8:25. A minute below zero rolls back through the lenient Calendar, so "12:02
                    // PM" gives 11:57. A time already past today moves to tomorrow.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aa");
                    Date date = dateFormat.parse(mealTimes.get(i));
                    calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
                    // The alarm should be triggered 5 mins before the reminder time
                    calendar.set(Calendar.MINUTE, date.getMinutes() - 5);
                    calendar.set(Calendar.SECOND, 0);

                    if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DATE, 1);

                    mealIntent[i] = new Intent(getApplicationContext(), DietReminderNotificationReceiver.class);
                    mealIntent[i].putExtra("mealName", mealNames.get(i));
                    mealIntent[i].putExtra("mealItem", mealItemSummaries.get(i));
                    // The request code is the meal's index, so rescheduling with
                    // FLAG_UPDATE_CURRENT reuses the same PendingIntent and replaces its extras.
                    // cancelDietReminders depends on these same codes.
                    reminderIntent = PendingIntent.getBroadcast(getApplicationContext(), i, mealIntent[i],
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    mealAlarmManager[i] = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    mealAlarmManager[i].setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 86400000L, reminderIntent);
                    //Adding pending intent to array
                    reminderIntents.add(reminderIntent);

                    AppLog.logDebug("R:// reminder added for " + mealNames.get(i) + " at " + calendar.getTime().toString());
                } catch (ParseException e) {
                    AppLog.logError("Diet reminder set alkarm error: " + e.getLocalizedMessage());
                }
            }
            reminderImage.setImageResource(R.drawable.remider_on_icon);
            reminderMessageLabel.setText("Reminders Enabled");
            reminderLabel.setText("You will get notified daily 5 mins before your meal time");
            PrefsManager.getInstance().putBoolean("DIET_PLAN_REMINDER", true);
            // The stored count tells cancelDietReminders how many request codes, 0 to count-1, to
            // cancel later.
            PrefsManager.getInstance().putInt("NO_OF_DIET_PLAN_REMINDER", reminderCount);
        }
    }

    public void cancelDietReminders() {
        // Rebuilds intents with the same receiver and request codes 0 to count-1. PendingIntent
        // matching ignores extras, so these match the scheduled ones and cancel their alarms. It
        // does nothing, not even the label update, when no count is stored.
        if (PrefsManager.getInstance().getInt("NO_OF_DIET_PLAN_REMINDER", 0) > 0) {
            AlarmManager[] mealAlarmManager = new AlarmManager[PrefsManager.getInstance().getInt("NO_OF_DIET_PLAN_REMINDER", 0)];
            for (int i = 0; i < mealAlarmManager.length; i++) {
                AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
                Intent intent = new Intent(getApplicationContext(), DietReminderNotificationReceiver.class);
                PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), i, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                am.cancel(pi);
            }
            reminderImage.setImageResource(R.drawable.notification_icon);
            reminderMessageLabel.setText("Enable Diet Reminders");
            reminderLabel.setText("Get notified daily 5 mins before your meal time");
            PrefsManager.getInstance().putBoolean("DIET_PLAN_REMINDER", false);
            PrefsManager.getInstance().putInt("NO_OF_DIET_PLAN_REMINDER", 0);
        }
    }

    /**
     * Static helper that sends the delete request for one log record. The activity is set as the
     * service's listener so the outcome returns through its DietListener methods.
     */
    public static void deleteMealRecord(DietPlanActivity dietPlanActivity, String recordId) {
        DietService service = new DietService(dietPlanActivity, dietPlanActivity.getClass().getName());
        service.listener = dietPlanActivity;
        DietInterface dietInterface = DietService.dietApi;
        dietInterface.deleteLogRecord(AppConstants.apiKey, "application/x-www-form-urlencoded", recordId)
                .enqueue(new DeleteRecordDietCallback(service));
    }

    /**
     * Calorie total label in the header, and the selected-date label above the week strip.
     */
    public TextView earnedCaloriesLabel, selectDateLabel;

    /**
     * Starts tracking without a goal by sending blank goal fields and requestType "1". The reply
     * returns to the activity as the service's listener while the wait dialog is shown.
     */
    public static void startDietTracking(DietPlanActivity dietPlanActivity) {
        dietPlanActivity.requestType = "1";
        AppUtils.showWaitDialog(dietPlanActivity);
        DietService service = new DietService(dietPlanActivity);
        service.listener = dietPlanActivity;
        service.addDietGoal("", "", "", "", "", "", "", "", "", "", "", "",
                "", dietPlanActivity.requestType);
    }

    @Override
    public void onConfirm() {
        // Accept clicked in Alert sheet
        new FitnessCenterRepository(this)
                .acceptTerms("DIET", "1");
        AppUtils.showAlert(this, alertTerms.getAlertPositive(), "");
    }

    @Override
    public void onClose() {
        // User refused to accept alerts
        AppUtils.showCancelableOptionDialog(this, alertTerms.getAlertnegative(),
                "Alert", "View & Accept", "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            GenericAlertDialog.newInstance(alertTerms.getAlertTitle(), alertTerms.getAlertDescription(), alertTerms.getAlertButtonText())
                                    .show(getSupportFragmentManager(), "ALERT_SHEET");
                        } else {
                            finish();
                        }
                    }
                }, true, false);
    }

    /**
     * Last diet terms received; onConfirm and onClose read their texts, so they run only after
     * onSuccess has set it.
     */
    public TermsDO alertTerms;

    @org.greenrobot.eventbus.Subscribe
    public void onSuccess(TermsDO termsDO) {
        // The terms alert is shown only when both the title and the description are non-empty. A
        // null field throws, and that exception is only logged.
        try {
            alertTerms = termsDO;
            if (!alertTerms.getAlertTitle().isEmpty() && !alertTerms.getAlertDescription().isEmpty())
                GenericAlertDialog.newInstance(alertTerms.getAlertTitle(), alertTerms.getAlertDescription(), alertTerms.getAlertButtonText())
                        .show(getSupportFragmentManager(), "ALERT_SHEET");
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

}
