/*
 * Receives the day picked in the start-date dialog and writes it as yyyy-MM-dd into the owning
 * CampaignDateFragment's startDateField, where submit later reads it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class StartDateListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final CampaignDateFragment owner;

    public StartDateListener(CampaignDateFragment owner, Calendar calendarVal) {
        this.owner = owner;
        this.calendar = calendarVal;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        // The month index is zero-based in both DatePicker and Calendar, so no offset is needed:
        // index 0 with day 9 yields Y-01-09.
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

        owner.startDateField.setText(sdf.format(calendar.getTime()));
    }

}
