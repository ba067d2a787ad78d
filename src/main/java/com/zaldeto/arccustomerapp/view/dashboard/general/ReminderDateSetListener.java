/*
 * Handles the reminder date picker opened by ReminderDialog: the picked day goes into the supplied
 * Calendar and appears in the dialog's dateInput as dd-MM-yyyy.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ReminderDialog owner;
    public final Calendar calendar;

    public ReminderDateSetListener(ReminderDialog owner, Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // This pattern puts the day first, unlike the yyyy-MM-dd of the pause end date.
        // ReminderDialog passes this text untrimmed as effectiveDate for measurement reminders.
        String format = "dd-MM-yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        owner.dateInput.setText(simpleDateFormat.format(calendar.getTime()));
    }
}
