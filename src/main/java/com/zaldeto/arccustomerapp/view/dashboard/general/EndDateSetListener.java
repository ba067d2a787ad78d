/*
 * Handles the end-date picker opened by PauseDateRangeDialog: the picked day goes into the
 * supplied Calendar and is shown in the dialog's endDateInput as yyyy-MM-dd.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final PauseDateRangeDialog owner;
    public final Calendar calendar;

    public EndDateSetListener(PauseDateRangeDialog owner, Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Only year, month and day are set, so the Calendar's time-of-day fields stay as the
        // caller created them.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String format = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        owner.endDateInput.setText(simpleDateFormat.format(calendar.getTime()));
    }
}
