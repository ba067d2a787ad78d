/*
 * Receives the day picked in the end-date dialog and writes it, formatted as yyyy-MM-dd, into the
 * owning CampaignDateFragment's endDateField. It reuses the Calendar the fragment passed in, and
 * submit later reads the field.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EndDateListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final CampaignDateFragment owner;

    public EndDateListener(CampaignDateFragment owner, Calendar calendarVal) {
        this.owner = owner;
        this.calendar = calendarVal;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        // monthOfYear is zero-based, like Calendar.MONTH, so no offset is needed: year Y, month 2,
        // day 5 formats as Y-03-05.
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

        owner.endDateField.setText(sdf.format(calendar.getTime()));
    }

}
