/*
 * Shows the diet plan for the current Monday-to-Sunday week. onCreate builds seven yyyy-MM-dd date
 * strings, and each onResume asks DietService for the plan of those dates while a wait dialog
 * shows. The answer arrives as a DietPlanDaysDO in successResponse, an EventBus subscriber
 * registered only between onStart and onStop. It either fills the day list and macro totals or,
 * when no days come back, switches to an empty state whose option buttons updateButtonVisibility
 * arranges from string-resource flags. resetDietGoal sends a blank goal with the activity as
 * DietService listener, and onDietGoalAdded confirms and relaunches the screen; the other listener
 * callbacks do nothing here.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.diet.DietCategoryDO;
import com.zaldeto.arccustomerapp.model.diet.DietItemListDO;
import com.zaldeto.arccustomerapp.model.diet.DietPlanAnalysisDO;
import com.zaldeto.arccustomerapp.model.diet.DietPlanDaysDO;
import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO;
import com.zaldeto.arccustomerapp.model.diet.RecordMealItemDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DietDaysActivity extends AppCompatActivity implements DietService.DietListener {
    public RecyclerView dietRecyclerView;
    /**
     * Seven yyyy-MM-dd strings for Monday through Sunday of the week the activity was created in.
     * They are built only in onCreate, so later resumes keep fetching that same week, and the
     * adapter indexes this list by row position.
     */
    public ArrayList<String> dates;
    public TextView emptyLabel,changePlanButton,getPlanButton,proteinLabel,proteinText,carbsLabel,carbsText,fatsLabel,fatsText,fibersLabel,fibersText,caloriesLabel,manualOrLabel,startTrackingOrLabel,standardPlanOrLabel,
    standardPlanButton,calculateMacrosOrLabel,calculateMacrosButton,planPdfLabel,earnedCaloriesLabel,calculateGoalLabel,startTrackingButton,manualGoalLabel,setCaloriesButton,noteText;
    public ImageView otherImage;
    public LinearLayout emptyLayout,earnedLayout;
    public View headerDivider;
    public ImageButton backButton;
    public RelativeLayout headerLayout;
    /**
     * Empty until resetDietGoal sets it to "1", which is then passed as the last argument of
     * addDietGoal.
     */
    public String goalFlag="";
    /**
     * Latest plan response from successResponse, assigned before any view update so it is kept
     * even if a later step throws.
     */
    public DietPlanDaysDO dietPlan;

    /**
     * Sends addDietGoal with thirteen empty strings and goalFlag "1". The activity is set as
     * listener, so the wait dialog opened here is dismissed in onDietGoalAdded when that callback
     * runs.
     */
    public static void resetDietGoal(DietDaysActivity activity) {
        activity.goalFlag="1";
        AppUtils.showWaitDialog(activity);
        DietService dietService=new DietService(activity);
        dietService.listener=activity;
        dietService.addDietGoal("","","","","","","","","","","","","",activity.goalFlag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays whenever the
        // application-wide restrictScreenshot switch is on.
        if (AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_diet_days);
        backButton=findViewById(R.id.backBtn);
        otherImage=findViewById(R.id.otherImg);
        dietRecyclerView=findViewById(R.id.dietRV);
        noteText=findViewById(R.id.txtNote);
        setCaloriesButton=findViewById(R.id.btnSetCalories);
        manualGoalLabel=findViewById(R.id.lblManuallySetGoal);
        changePlanButton=findViewById(R.id.btnChangePlan);
        calculateGoalLabel = findViewById(R.id.lblCalaculateGoal);
        emptyLayout = findViewById(R.id.emptyLayout);
        getPlanButton = findViewById(R.id.btnGetPlan);
        emptyLabel = findViewById(R.id.emptyL);
        startTrackingButton = findViewById(R.id.btnStartTracking);
        earnedLayout = findViewById(R.id.earnedLinear);
        earnedCaloriesLabel = findViewById(R.id.lblEarnedCalories);
        caloriesLabel = findViewById(R.id.lblCalories);
        ProgressBar caloriesMeter = findViewById(R.id.caloriesMeter);
        proteinText = findViewById(R.id.txtProtein);
        proteinLabel = findViewById(R.id.lblProtein);
        carbsText = findViewById(R.id.txtCarbs);
        carbsLabel = findViewById(R.id.lblCarbs);
        fatsText = findViewById(R.id.txtFats);
        fatsLabel = findViewById(R.id.lblFats);
        fibersText = findViewById(R.id.txtFibers);
        fibersLabel = findViewById(R.id.lblFibers);
        TextView screenTitle=findViewById(R.id.screenTitle);
        manualOrLabel=findViewById(R.id.lblManuallyOr);
        startTrackingOrLabel=findViewById(R.id.lblStartTrackingOr);
        standardPlanOrLabel=findViewById(R.id.lblStandardPlanOr);
        standardPlanButton=findViewById(R.id.btnStandardPlan);
        calculateMacrosOrLabel=findViewById(R.id.lblCalculateMacrosOr);
        calculateMacrosButton=findViewById(R.id.btnCalculateMacros);
        planPdfLabel=findViewById(R.id.lblPlanPdf);
        headerLayout=findViewById(R.id.dietHeaderLay);
        headerDivider=findViewById(R.id.headerDiv);

        // Dates of the current week, starting on Monday
        dates = new ArrayList<>();
        // With Monday as first day, setting DAY_OF_WEEK to Monday moves back to this week's
        // Monday. On a Sunday the list therefore starts six days earlier and ends today, whereas a
        // Sunday-first week would jump forward to the next Monday.
        Calendar weekStart = Calendar.getInstance();
        weekStart.setFirstDayOfWeek(Calendar.MONDAY);
        weekStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Seven passes, each formatting the current day and then advancing one calendar day, so
        // the list runs Monday to Sunday.
        for (int i = 0; i < 7; i++) {
            dates.add(dateFormat.format(weekStart.getTime()));
            weekStart.add(Calendar.DATE, 1);
        }
        planPdfLabel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // These stay hidden until successResponse decides from the response whether the plan,
        // totals, menu image and PDF link apply.
        AppUtils.hideViews(earnedLayout,headerDivider,otherImage,calculateMacrosOrLabel,calculateMacrosButton,planPdfLabel);

        backButton.setOnClickListener(new NotificationBackClickListener(this));
        otherImage.setOnClickListener(new DietMenuClickListener(this));
        getPlanButton.setOnClickListener(new CalculateGoalClickListener(this));
        setCaloriesButton.setOnClickListener(new ManualGoalClickListener(this));
        startTrackingButton.setOnClickListener(new ClearGoalClickListener(this));
        standardPlanButton.setOnClickListener(new DietPlansClickListener(this));
        calculateMacrosButton.setOnClickListener(new MacrosCalculatorClickListener(this));
        planPdfLabel.setOnClickListener(new DietDaysPlanPdfClickListener(this));
        // Only runs when the reminder flag is stored as true; cancelDietReminders then clears that
        // flag, so the second check below reads false.
        if (PrefsManager.getInstance().getBoolean("DIET_PLAN_REMINDER", false)) { cancelDietReminders(); }

        AppUtils.setBoldFont(DietDaysActivity.this,changePlanButton,getPlanButton,setCaloriesButton,startTrackingButton,standardPlanButton,calculateMacrosButton);
        AppUtils.setRegularFont(DietDaysActivity.this,proteinText,carbsText,fatsText,fibersText,caloriesLabel);
        AppUtils.setRegularFont(DietDaysActivity.this,proteinLabel,carbsLabel,fatsLabel,fibersLabel,earnedCaloriesLabel,calculateGoalLabel,manualGoalLabel);

        // When the flag was never stored, the default of true still calls cancelDietReminders,
        // which does nothing unless a reminder count above zero is saved.
        if (PrefsManager.getInstance().getBoolean("DIET_PLAN_REMINDER", true)) { cancelDietReminders(); }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still open from onResume or resetDietGoal when the activity
        // is destroyed.
        AppUtils.dismissProgress(DietDaysActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        DietService dietService = new DietService(DietDaysActivity.this);
        // The plan is fetched on every resume, so returning from another screen reloads the week.
        // No listener is set on this service; this activity takes DietPlanDaysDO through the
        // EventBus subscriber successResponse.
        dietService.fetchDietDays(TextUtils.join(",",dates));
        AppUtils.showWaitDialog(DietDaysActivity.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and removal in onStop mean successResponse only receives events posted
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void successResponse(DietPlanDaysDO objDietPlanDays)
    {
        // Dismissed before the try, so the wait dialog closes even when building the views throws.
        AppUtils.dismissProgress(DietDaysActivity.this);
        try
        {
            dietPlan=objDietPlanDays;
            // The PDF link shows only for a non-null, non-empty URL; the empty-plan branch below
            // hides it again regardless.
            if(objDietPlanDays.getPdfUrl()!=null && !objDietPlanDays.getPdfUrl().equalsIgnoreCase(""))
                AppUtils.showViews(planPdfLabel);
            else
                AppUtils.hideViews(planPdfLabel);
            // A null or zero-length day list selects the empty state; anything else shows the
            // list, totals and notes.
            if (!(objDietPlanDays.getDietPlanDays() == null) && !(objDietPlanDays.getDietPlanDays().size() == 0)) {
                AppUtils.showViews(headerDivider,headerLayout,dietRecyclerView,earnedLayout,otherImage,noteText);
                AppUtils.hideViews(emptyLayout);
                // This overrides the show call just above: a resource value of "1" hides the menu
                // image, any other value keeps it visible.
                if (getResources().getString(R.string.DISABLE_CHANGE_DIET).equalsIgnoreCase("1"))
                    AppUtils.hideViews(otherImage);
                else
                    AppUtils.showViews(otherImage);
                // The breakdown row was shown a line earlier and is hidden again here when the
                // application switch is off.
                if(AppApplication.showCaloriesBreakdown)
                    AppUtils.showViews(earnedLayout);
                else
                    AppUtils.hideViews(earnedLayout);

                // Null or empty notes hide the note line; otherwise the text is prefixed with
                // "Note: ".
                if ((objDietPlanDays.getNotes() == null) || objDietPlanDays.getNotes().equals(""))
                    AppUtils.hideViews(noteText);
                else {
                    AppUtils.showViews(noteText);
                    noteText.setText("Note: "+objDietPlanDays.getNotes());
                }

                // A new adapter and layout manager are attached for each response, pairing the
                // returned days with the activity's date list.
                DietDaysAdapter adapter = new DietDaysAdapter(DietDaysActivity.this,objDietPlanDays.getDietPlanDays(),dates);
                dietRecyclerView.setLayoutManager(new LinearLayoutManager(AppApplication.appContext));
                dietRecyclerView.setItemAnimator(new DefaultItemAnimator());
                dietRecyclerView.setNestedScrollingEnabled(false);
                dietRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // Totals arrive as strings and get a unit appended as-is; null or empty becomes 0,
                // so "1850" shows as "1850 kcal".
                if (objDietPlanDays.getTotalCalories() == null || objDietPlanDays.getTotalCalories().equalsIgnoreCase(""))
                    earnedCaloriesLabel.setText("0 kcal");
                else
                    earnedCaloriesLabel.setText(objDietPlanDays.getTotalCalories() + " kcal");
                if (objDietPlanDays.getTotalProteins() == null || objDietPlanDays.getTotalProteins().equalsIgnoreCase(""))
                    proteinText.setText("0 gm");
                else
                    proteinText.setText(objDietPlanDays.getTotalProteins() + " gm");
                if (objDietPlanDays.getTotalCarbs() == null || objDietPlanDays.getTotalCarbs().equalsIgnoreCase(""))
                    carbsText.setText("0 gm");
                else
                    carbsText.setText(objDietPlanDays.getTotalCarbs() + " gm");
                if (objDietPlanDays.getTotalFats() == null || objDietPlanDays.getTotalFats().equalsIgnoreCase(""))
                    fatsText.setText("0 gm");
                else
                    fatsText.setText(objDietPlanDays.getTotalFats() + " gm");
                if (objDietPlanDays.getTotalFibers() == null || objDietPlanDays.getTotalFibers().equalsIgnoreCase(""))
                    fibersText.setText("0 gm");
                else
                    fibersText.setText(objDietPlanDays.getTotalFibers() + " gm");
            } else {
                // The PDF link is hidden here as well, even if the response carried a URL.
                AppUtils.hideViews(headerDivider,headerLayout,dietRecyclerView,earnedLayout,otherImage,noteText,planPdfLabel);
                AppUtils.showViews(emptyLayout);

                // updateButtonVisibility must run first, because the check below reads the button
                // visibility it sets.
                updateButtonVisibility();
                // Only the first three options decide the message. When all of them are GONE, the
                // empty label hides and the text says no plan is assigned, even if the
                // standard-plan or macros button is still shown.
                if(getPlanButton.getVisibility()==View.GONE && setCaloriesButton.getVisibility()==View.GONE && startTrackingButton.getVisibility()==View.GONE) {
                    AppUtils.hideViews(emptyLabel);
                    calculateGoalLabel.setText("No diet plan assigned yet");
                } else {
                    AppUtils.showViews(emptyLabel);
                    calculateGoalLabel.setText(getResources().getString(R.string.lblCalculateGoal));
                }
            }
        }
        catch (Exception e){ AppLog.logError(e.getLocalizedMessage()); }
    }

    /**
     * Each option is disabled by its string resource equal to "1". Its preceding "or" label shows
     * only if some earlier option is visible, so no separator appears before the first shown
     * option. The steps run in order because each one reads visibility set by the steps before it.
     */
    public final void updateButtonVisibility(){
        try{
            if(getResources().getString(R.string.DISABLE_CALCULATE_DAILY_CALORIE_INTAKE).equalsIgnoreCase("1"))
                AppUtils.hideViews(getPlanButton);
            else
                AppUtils.showViews(getPlanButton);

            if(getResources().getString(R.string.DISABLE_MANUALLY_DAILY_CALORIE_INTAKE).equalsIgnoreCase("1"))
                AppUtils.hideViews(setCaloriesButton,manualOrLabel);
            else {
                // For example, with daily calculation disabled and manual entry enabled, the
                // get-plan button is hidden, so this "or" label hides and the set-calories button
                // appears first.
                if (getPlanButton.getVisibility() == View.VISIBLE)
                    AppUtils.showViews(manualOrLabel);
                else
                    AppUtils.hideViews(manualOrLabel);
                AppUtils.showViews(setCaloriesButton);
            }

            if(getResources().getString(R.string.DISABLE_DIRECT_TRACKING_CALORIE).equalsIgnoreCase("1"))
                AppUtils.hideViews(startTrackingButton,startTrackingOrLabel);
            else {
                // Tracking gets its separator when either of the two options above it is visible.
                if (getPlanButton.getVisibility() == View.VISIBLE || setCaloriesButton.getVisibility() == View.VISIBLE)
                    AppUtils.showViews(startTrackingOrLabel);
                else
                    AppUtils.hideViews(startTrackingOrLabel);
                AppUtils.showViews(startTrackingButton);
            }

            if(getResources().getString(R.string.DISABLE_STANDARD_PLANS).equalsIgnoreCase("1"))
                AppUtils.hideViews(standardPlanButton,standardPlanOrLabel);
            else {
                // Same rule with three predecessors: the standard-plan separator shows if any
                // earlier option is visible.
                if (getPlanButton.getVisibility() == View.VISIBLE || setCaloriesButton.getVisibility() == View.VISIBLE || startTrackingButton.getVisibility() == View.VISIBLE)
                    AppUtils.showViews(standardPlanOrLabel);
                else
                    AppUtils.hideViews(standardPlanOrLabel);
                AppUtils.showViews(standardPlanButton);
            }

            if(getResources().getString(R.string.DISABLE_CALCULATOR_MACROS).equalsIgnoreCase("1"))
                AppUtils.hideViews(calculateMacrosButton,calculateMacrosOrLabel);
            else {
                // The macros separator considers all four earlier options.
                if (getPlanButton.getVisibility() == View.VISIBLE || setCaloriesButton.getVisibility() == View.VISIBLE || startTrackingButton.getVisibility() == View.VISIBLE || standardPlanButton.getVisibility()==View.VISIBLE)
                    AppUtils.showViews(calculateMacrosOrLabel);
                else
                    AppUtils.hideViews(calculateMacrosOrLabel);
                AppUtils.showViews(calculateMacrosButton);
            }
        }
        catch (Exception e){ AppLog.logError(e.getLocalizedMessage()); }
    }

    /**
     * Lists one row per returned plan day, labelled with that day's name and the date at the same
     * index in the week list.
     */
    public class DietDaysAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<DietPlanDaysDO.DietPlanDays> days;
        public List<String> dates;

        public class DayViewHolder extends RecyclerView.ViewHolder {
            public TextView dayNameLabel,restDayLabel,noteLabel,workoutNameText,blockMessageLabel;
            public RelativeLayout dayCard;

            /**
             * Fonts are applied once per holder, using the enclosing adapter's context because the
             * holder is an inner class.
             */
            public DayViewHolder(@NonNull View itemView) {
                super(itemView);
                dayCard = itemView.findViewById(R.id.dayCard);
                restDayLabel = itemView.findViewById(R.id.restDayLabel);
                workoutNameText = itemView.findViewById(R.id.workoutName);
                dayNameLabel = itemView.findViewById(R.id.workoutDayNameLabel);
                blockMessageLabel = itemView.findViewById(R.id.lblBlockMsg);
                ImageView disclosureIndicator = itemView.findViewById(R.id.disclosureIndicator);
                noteLabel = itemView.findViewById(R.id.lblNote);
                AppUtils.setRegularFont(context,noteLabel);
                AppUtils.setRegularFont(context,dayNameLabel,restDayLabel);
                AppUtils.setBoldFont(context,workoutNameText);
            }
        }

        public DietDaysAdapter(Context context, List<DietPlanDaysDO.DietPlanDays> days ,ArrayList<String> dates) {
            this.context = context;
            this.days = days;
            this.dates = dates;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_day_list_item, parent, false);
            return new DietDaysAdapter.DayViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            DayViewHolder holder = (DayViewHolder) viewHolder;
            try
            {
                // Converts the stored yyyy-MM-dd string into dd MMM yyyy for the row title. A
                // position beyond the seven dates throws inside the try and is only logged,
                // leaving that row unbound.
                String formattedDate = AppUtils.formatDate(AppUtils.parseDate(dates.get(position), "yyyy-MM-dd"), "dd MMM yyyy");
                holder.workoutNameText.setText(days.get(position).getDayName()+" ("+formattedDate+")");
                // Calories show only when the resource equals "0" and the value is not null,
                // empty, "0" or "0.0". For example, "0.00" matches none of these and would display
                // as "Calories: 0.00 Kcal".
                if(context.getResources().getString(R.string.HIDE_CALORIES_DAY_LIST).equalsIgnoreCase("0")) {
                    if (days.get(position).getCalories() == null || days.get(position).getCalories().equalsIgnoreCase("") || days.get(position).getCalories().equalsIgnoreCase("0") || days.get(position).getCalories().equalsIgnoreCase("0.0"))
                        AppUtils.hideViews(holder.dayNameLabel);
                    else
                        holder.dayNameLabel.setText("Calories: "+days.get(position).getCalories()+" Kcal");
                }
                else
                    AppUtils.hideViews(holder.dayNameLabel);
                // Note and block-message views are hidden on every bind, since this screen fills
                // neither.
                holder.noteLabel.setVisibility(View.GONE);
                AppUtils.hideViews(holder.blockMessageLabel);
                // The card carries its row position as a tag, and each bind attaches a new
                // DietDayClickListener built with this adapter.
                holder.dayCard.setTag(position);
                holder.dayCard.setOnClickListener(new DietDayClickListener(this));
            }
            catch (Exception e){ AppLog.logError(e.getLocalizedMessage()); }
        }


        @Override
        public int getItemCount() {
            // Row count comes from the returned days alone, not from the seven-entry date list.
            return days.size();
        }
    }

    /**
     * Cancels as many reminder alarms as the saved count says, then clears the flag and the count.
     * With a count of zero or none saved, nothing runs and the flag is left unchanged.
     */
    public void cancelDietReminders() {
        if (PrefsManager.getInstance().getInt("NO_OF_DIET_PLAN_REMINDER", 0) > 0) {
            int l = PrefsManager.getInstance().getInt("NO_OF_DIET_PLAN_REMINDER", 0);
            PendingIntent pi[] = new PendingIntent[l];
            for (int il = 0; il < l; il++) {
                AlarmManager alarma = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent intentAlarm = new Intent(getApplicationContext(), DietReminderNotificationReceiver.class);
                // Rebuilds the broadcast PendingIntent for the reminder receiver with request code
                // il. Since AlarmManager matches alarms by that intent and request code, a count
                // of 3 cancels codes 0, 1 and 2.
                pi[il] = PendingIntent.getBroadcast(getApplicationContext(), il, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
                alarma.cancel(pi[il]);
            }
            // Reset after cancelling, so later calls see a zero count and skip the loop.
            PrefsManager.getInstance().putBoolean("DIET_PLAN_REMINDER", false);
            PrefsManager.getInstance().putInt("NO_OF_DIET_PLAN_REMINDER", 0);
        }
    }

    /**
     * This and the following DietListener callbacks do nothing here; onDietGoalAdded is the only
     * one that acts on a service result.
     */
    @Override
    public void onCategoriesLoaded(DietCategoryDO objCategories) {

    }

    @Override
    public void onDietItemsLoaded(DietItemListDO dietItemListDO) {

    }

    @Override
    public void onFoodItemAdded(BaseResponseDO objBaseResponse) {

    }

    @Override
    public void onFoodItemDeleted(BaseResponseDO objBaseResponse) {

    }

    @Override
    public void onRecordDeleted(BaseResponseDO objBaseResponse) {

    }

    @Override
    public void onRequestCompleted(BaseResponseDO objBaseResponse) {

    }

    @Override
    public void onApiError(String message) {

    }

    @Override
    public void onMealItemUnitsLoaded(MealItemUnitsDO objMealItemUnits) {

    }

    @Override
    public void onMealLogged(RecordMealItemDO objDietItems) {

    }

    @Override
    public void onDietPlanAnalysed(DietPlanAnalysisDO objDietPlanAnalysis) {

    }

    @Override
    public void onDietDaysLoaded(List<String> daysList) {

    }

    /**
     * Runs after addDietGoal, closing the wait dialog from resetDietGoal and telling the user the
     * target is set.
     */
    @Override
    public void onDietGoalAdded(BaseResponseDO objBaseResponse) {
        AppUtils.dismissProgress(DietDaysActivity.this);
        try
        {
            AppUtils.showConfirmDialog(DietDaysActivity.this, "Your target has been set. Now let's start tracking your meals", "Successful",  "Ok", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // Tapping Ok starts a new instance of this screen with clear-top and
                    // clear-task flags and finishes the current one, so the new instance's
                    // onResume fetches the week again.
                    Intent intent=new Intent(DietDaysActivity.this, DietDaysActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen","calorieGoal");
                    startActivity(intent);
                    finish();
                }
            });
        }
        catch (Exception e){ AppLog.logError(e.getLocalizedMessage()); }
    }


}
