/*
 * Takes the date chosen in a date picker dialog and stores it in the Calendar given to the
 * constructor. It then writes that date to two fields of the calorie goal screen, reached through
 * the picker's activity field, in two different formats.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zaldeto.arccustomerapp.utils.AppLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalorieGoalDateListener implements DatePickerDialog.OnDateSetListener{

    public final CalorieGoalActivity.CalorieGoalPicker parent;
    public final Calendar calendar;

    public CalorieGoalDateListener(CalorieGoalActivity.CalorieGoalPicker parent, Calendar calendar) {
        this.parent = parent;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // DatePickerDialog delivers the month zero-based, the same as Calendar.MONTH, so no offset
        // is applied. The shared Calendar is changed in place, so its owner also sees the new
        // date.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        // The dob field gets a numeric day/month/year with slashes, while the goal date text uses
        // a short month name from the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = dateFormat.format(calendar.getTime());
        parent.activity.dobField.setLabelValue(date);

        SimpleDateFormat goalDateFormat = new SimpleDateFormat("dd MMM yyyy");
        String goalDate = goalDateFormat.format(calendar.getTime());
        parent.activity.txtGoalDate.setText(goalDate);

        AppLog.logError("Data " + parent.activity.dobField.getLabelValue() + " " + parent.activity.txtGoalDate.getText().toString());
    }
}
