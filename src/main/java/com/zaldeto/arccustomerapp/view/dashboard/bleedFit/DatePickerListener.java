package com.zaldeto.arccustomerapp.view.dashboard.bleedFit;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A DatePickerListener is a listener object that updates the DOB field
 * based on user input from a date picker.
 */
public class DatePickerListener implements DatePickerDialog.OnDateSetListener
{
    /**
     * Held only to reach the activity's dobField when a date is picked.
     */
    public final CustomerInformationFormActivity owner;
    /**
     * Written in place, so the caller's Calendar keeps the last picked date, and any time of day
     * already in it is left unchanged.
     */
    public final Calendar calendar;

    /**
     * Creates a new DatePickerListener with the owner object and calendar to be used.
     *
     * @param owner the CustomerInformationFormActivity that owns this listener
     * @param calendar the calendar object that needs to be updated with the selected date
     */
    public DatePickerListener(CustomerInformationFormActivity owner, Calendar calendar)
    {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
    {
        /**
         * When the user selects a date from the date picker,
         * this method updates the DOB field in the parent owner class to the selected date.
         * It also handles the format of the date as days months and years separated by slashes.
         *
         * @param view the DatePicker object that contains the selected date
         * @param year the year selected by the user
         * @param month the month selected by the user (0-indexed, where January is 0)
         * @param dayOfMonth the day of the month selected by the user
         */

        calendar.set(Calendar.YEAR, year);
        // Both DatePicker and Calendar count months from 0, so month is passed through unchanged.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Picking 5 March 1990 (month 2) gives "05/03/1990".
        String format = "dd/MM/yyyy";
        final SimpleDateFormat sdf = new SimpleDateFormat(format);
        owner.dobField.setLabelValue(sdf.format(calendar.getTime()));
    }
}
