/*
 * Turns a date picked in a DatePickerDialog into the date-of-birth label text. onDateSet writes
 * year, month and day into the shared Calendar, formats the result as MM/dd/yyyy and hands the
 * string to the owning activity's dobField.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CompleteProfileActivity.DateSelectionSource owner;
    /**
     * The listener changes this Calendar in place, so the last picked date stays in it. Only year,
     * month and day are set; the time-of-day fields keep whatever they held.
     */
    public final Calendar calendar;

    public DateSetListener(CompleteProfileActivity.DateSelectionSource owner, Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        // The picker's month is zero-based, like Calendar.MONTH. Picking 5 March 1990 arrives as
        // month 2 and displays "03/05/1990", the MM/dd/yyyy that submitting parses.
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String date = dateFormat.format(calendar.getTime());
        owner.outer.dobField.setLabelValue(date);
    }
}
