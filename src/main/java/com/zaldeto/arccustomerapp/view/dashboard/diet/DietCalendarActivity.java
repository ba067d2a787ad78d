/*
 * Shows a month calendar that marks the days on which the user logged diet entries, and opens a
 * day's plan analysis when a day is tapped. onCreate finds the views, wires the listeners, sets
 * the shared calendar field to today and calls updateMonthRange, which stores the month's first
 * and last day in startDate and endDate. onResume then calls fetchDietLogs, which sends that range
 * to the diet-log API with a callback built on the presenter. The returned day strings reach
 * onDietDaysLoaded, which rebuilds highlightedDates and the day decorators and closes the wait
 * dialog. Swiping to another month moves the calendar field and fetches again.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.diet.DietCategoryDO;
import com.zaldeto.arccustomerapp.model.diet.DietItemListDO;
import com.zaldeto.arccustomerapp.model.diet.DietPlanAnalysisDO;
import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO;
import com.zaldeto.arccustomerapp.model.diet.RecordMealItemDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietLogsCallback;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Implements DietService.DietListener so the presenter can report back to this screen. Only
 * onDietDaysLoaded does any work here.
 */
public class DietCalendarActivity extends AppCompatActivity implements DietService.DietListener {

    public MaterialCalendarView calendarView;
    /**
     * Built with this screen at field initialisation. Its listener is assigned again in onCreate
     * and before every fetch.
     */
    public DietService presenter = new DietService(this);

    /**
     * Cleared and refilled on each onDietDaysLoaded. Each decorator copies it when it is built.
     */
    public ArrayList<CalendarDay> highlightedDates = new ArrayList<>();
    /**
     * Shared month cursor. After updateMonthRange it sits on the last day of the shown month, and
     * the month listener moves it to the new month.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Empty until updateMonthRange runs, then a yyyy-MM-dd string. Together with endDate it gives
     * the range sent to the diet-log API.
     */
    public String startDate = "";
    public String endDate = "";
    public ImageButton backButton; public ImageView infoImage;
    public ImageView dateImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings when the app-wide
        // flag is set.
        if(AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_diet_calendar);
        // Any exception during setup is only logged, so the views and listeners after the failing
        // step stay unset.
        try{
            LinearLayout mainContainer = findViewById(R.id.mainContainer);
            calendarView = findViewById(R.id.calendarView);
            RelativeLayout horizontalSponsoredFeedLayout = findViewById(R.id.horizontalSponsoredFeedLayout);
            PageIndicatorView pageIndicator = findViewById(R.id.pageIndicator);
            RecyclerView horizontalRV = findViewById(R.id.horizontalRV);
            TextView txtTitleName = findViewById(R.id.navBarTitle);
            ImageView imgSquare = findViewById(R.id.titleImg);
            RelativeLayout navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            TextView navTitleTxt = findViewById(R.id.navTitleTxt);
            infoImage = findViewById(R.id.infoImg);
            dateImage = findViewById(R.id.dateImg);

            presenter.listener = this;

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            infoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A translucent full-screen dialog that can be cancelled. Tapping its
                    // container dismisses it through DialogDismissListener.
                    final Dialog dialog = new Dialog(DietCalendarActivity.this, android.R.style.Theme_Translucent);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContentView(R.layout.color_code_dialog_layout);

                    TextView workoutMissedInfoL = dialog.findViewById(R.id.workoutMissedInfoL);
                    TextView workoutRecordedInfoL = dialog.findViewById(R.id.workoutRecordedInfoL);
                    View missedWOBg = dialog.findViewById(R.id.missedWOBg);
                    TextView infoL = dialog.findViewById(R.id.infoL);
                    View dailogContainer = dialog.findViewById(R.id.dailogContainer);

                    dailogContainer.setOnClickListener(new DialogDismissListener(DietCalendarActivity.this, dialog));

                    // Reuses the colour-code layout made for workouts. The recorded label gets the
                    // diet-logged text and the missed-workout row is hidden.
                    workoutRecordedInfoL.setText(getResources().getString(R.string.lbl_diet_logged));
                    AppUtils.hideViews(workoutMissedInfoL, missedWOBg);

                    AppUtils.setSemiBoldFont(DietCalendarActivity.this, workoutRecordedInfoL);
                    AppUtils.setSemiBoldFont(DietCalendarActivity.this, infoL);
                    dialog.show();
                }
            });

            dateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long currentTimeInMillis = System.currentTimeMillis();
                    // The picker opens only on API 24 and above, so on older devices a tap does
                    // nothing.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        final Calendar calendar = Calendar.getInstance();
                        DatePickerDialog startDatePickerDialog = new DatePickerDialog(DietCalendarActivity.this, R.style.CustomDatePickerDialogTheme, new DietCalendarDateListener(new DietCalendarPicker(DietCalendarActivity.this), calendar), calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        // Caps the picker at the current moment so future dates cannot be chosen.
                        startDatePickerDialog.getDatePicker().setMaxDate(currentTimeInMillis);
                        startDatePickerDialog.show();
                    }
                }
            });

            calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                    // Formats the tapped day as yyyy-MM-dd, parses it into a java.sql.Date and
                    // formats it back. That string is passed as recordDate with screenType
                    // dietAnalysis.
                    java.sql.Date sqlDate = java.sql.Date.valueOf(AppUtils.formatDate(calendarDay.getDate(), "yyyy-MM-dd"));
                    String date = AppUtils.formatDate(sqlDate, "yyyy-MM-dd");
                    AppUtils.formatDate(sqlDate, "dd MMM yyyy");
                    Intent planIntent = new Intent(DietCalendarActivity.this, DietPlanActivity.class);
                    planIntent.putExtra("recordDate", date);
                    planIntent.putExtra("screenType", "dietAnalysis");
                    startActivity(planIntent);
                }
            });

            // Formats today as yyyy-MM-dd and parses it back, so the calendar field holds only
            // today's date.
            String strSrtDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
            Date mDate = AppUtils.parseDate(strSrtDate, "yyyy-MM-dd");
            calendar.setTime(mDate);

            // Passes false so nothing is fetched here. onResume runs after onCreate and does the
            // first fetch.
            updateMonthRange(false);

            calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
                @Override
                public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                    // Reset the day first so a shorter target month does not roll over into the next one
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    // CalendarDay months run 0 to 11 like Calendar.MONTH.
                    calendar.set(Calendar.MONTH, date.getMonth());
                    calendar.set(Calendar.YEAR, date.getYear());
                    // Passes true so the logs for the newly shown month are fetched at once.
                    updateMonthRange(true);
                }
            });

        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after DietPlanActivity closes, so the
        // marks reflect newly logged meals.
        fetchDietLogs();
    }

    /**
     * Sends the current startDate and endDate to the diet-log API. The user id falls back to "0"
     * when no USER_ID is stored. The wait dialog opened after enqueue is closed in
     * onDietDaysLoaded.
     */
    public final void fetchDietLogs() {
        presenter.listener = this;
        String timestamp = AppUtils.getCurrentTimestamp();
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        DietService.dietApi.dietLogs(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, startDate, endDate, timestamp)
                .enqueue(new DietLogsCallback(presenter));
        AppUtils.showWaitDialog(this);
    }
    /**
     * Recomputes the month bounds from the calendar field. For February 2024 it sets the day to 1,
     * giving 2024-02-01, and then to 29, giving 2024-02-29. The field is left on that last day.
     */
    public final void updateMonthRange(boolean isMonthChanged) {
        try {
            // Clears the previous month's marks before the new range is fetched.
            calendarView.removeDecorators();
            calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            Date mMinDate = calendar.getTime();
            startDate = AppUtils.formatDate(mMinDate, "yyyy-MM-dd");

            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date mMaxDate = calendar.getTime();
            endDate = AppUtils.formatDate(mMaxDate, "yyyy-MM-dd");

            if (isMonthChanged) {
                fetchDietLogs();
            }

            // Logs the computed range at error level.
            AppLog.logError("Calendar Date2 " + startDate + "--" + endDate);
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Unused by this screen; the callbacks up to onCategoriesLoaded, except onDietDaysLoaded, are
     * left empty in the same way.
     */
    @Override
    public void onDietItemsLoaded(@Nullable DietItemListDO dietItemListDO) {

    }

    @Override
    public void onFoodItemAdded(@Nullable BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onFoodItemDeleted(@Nullable BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onRecordDeleted(@Nullable BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onMealLogged(@Nullable RecordMealItemDO recordMealItemDO) {

    }

    @Override
    public void onDietGoalAdded(@Nullable BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onRequestCompleted(@Nullable BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onDietPlanAnalysed(@Nullable DietPlanAnalysisDO dietPlanAnalysisDO) {

    }

    /**
     * Expects a list of yyyy-MM-dd strings. Any exception while building the marks is only logged,
     * which also skips dismissProgress.
     */
    @Override
    public void onDietDaysLoaded(@Nullable List<String> dietLogs) {
        try{
            // Starts from an empty set and no decorators, so days from an earlier response or
            // month do not stay marked.
            highlightedDates.clear();
            calendarView.removeDecorators();
            for(int i=0; i<dietLogs.size(); i++){
                Date date = AppUtils.parseDate(dietLogs.get(i), "yyyy-MM-dd");
                System.out.println("ORDER DATE : " + dietLogs.get(i));
                System.out.println("ORDER ALEX 02 DATE : " + date);
                CalendarDay calendarDay = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Calendar calendarValue = Calendar.getInstance();
                    calendarValue.setTime(date);
                    // Builds the CalendarDay from a Calendar, so its month uses the same 0-based
                    // numbering as the widget.
                    calendarDay = CalendarDay.from(calendarValue);
                    System.out.println("ORDER ALEX 02 DATE : " + calendarDay.toString());
                }
                highlightedDates.add(calendarDay);
                // Each decorator copies highlightedDates as it stands at this point in the loop.
                calendarView.addDecorator(new DietCalendarActivity.RecordedDayDecorator(highlightedDates, this, R.color.white));
            }
            // Closes the wait dialog opened in fetchDietLogs.
            AppUtils.dismissProgress(this);
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onMealItemUnitsLoaded(@Nullable MealItemUnitsDO mealItemUnitsDO) {

    }

    @Override
    public void onApiError(@NonNull String errorMsg) {

    }

    @Override
    public void onCategoriesLoaded(@Nullable DietCategoryDO categoryDO) {

    }

    /**
     * Draws recorded days. It copies the given dates into a HashSet for quick lookup, so later
     * changes to highlightedDates do not affect a decorator that already exists.
     */
    public class RecordedDayDecorator implements DayViewDecorator {
        public final Drawable recordedDrawable;
        public final HashSet<CalendarDay> recordedDates;

        public RecordedDayDecorator(Collection<CalendarDay> dates, Context context, int color) {
            recordedDates = new HashSet<>(dates);
            // The background drawn behind every recorded day.
            recordedDrawable = ContextCompat.getDrawable(context, R.drawable.recorded_wo_calendar_day);
            ContextCompat.getDrawable(context, R.drawable.calendar_selected_day);
        }

        @Override
        public void decorate(@NonNull DayViewFacade view) {
            // White text over the recorded-day drawable, so the day number stays readable on the
            // highlight.
            view.addSpan(new ForegroundColorSpan(Color.WHITE));
            view.setBackgroundDrawable(recordedDrawable);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Matches by CalendarDay equality, so entries must use the same 0-based month as the
            // widget.
            return recordedDates.contains(day);
        }
    }

    /**
     * Hands the screen to the date picker's listener.
     */
    public static class DietCalendarPicker {
        /**
         * Holds the screen so the date listener can reach it after a date is chosen.
         */
        public DietCalendarActivity activity;

        public DietCalendarPicker(DietCalendarActivity activity) {
            this.activity = activity;
        }
    }
}
