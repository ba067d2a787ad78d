/*
 * Handles a date picked in the diet plan date dialog. It writes the date into the shared Calendar,
 * stores it on the activity as a yyyy-MM-dd string, shows it as dd MMM yyyy, and reloads the plan
 * for that date.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DietDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DietPlanActivity.DietPlanDatePicker owner;
    public final Calendar calendar;

    public DietDateSetListener(DietPlanActivity.DietPlanDatePicker owner, Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, as Calendar.MONTH expects, so it goes in without
        // adjustment.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String date = "yyyy-MM-dd";
        SimpleDateFormat displayFormat = new SimpleDateFormat(date);
        owner.activity.selectedDate = displayFormat.format(calendar.getTime());
        String selectedDate = AppUtils.formatDate(calendar.getTime(), "dd MMM yyyy");
        owner.activity.selectedDateText.setText(selectedDate);
        owner.activity.fetchDietPlan(owner.activity.selectedDate);
    }
}
