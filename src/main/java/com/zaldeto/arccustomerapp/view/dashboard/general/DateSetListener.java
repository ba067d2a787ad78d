/*
 * Date-picker callback that writes the picked year, month and day into the shared calendar and
 * shows the result as yyyy-MM-dd in the dialog's start-date field; the calendar's other fields
 * keep their earlier values.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PauseDateRangeDialog holder;
    public final Calendar calendar;

    public DateSetListener(PauseDateRangeDialog holder, Calendar calendar) {
        this.holder = holder;
        this.calendar = calendar;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        // DatePicker and Calendar both count months from 0, so month passes through unchanged;
        // index 2 formats as "03".
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        holder.startDateInput.setText(dateFormat.format(calendar.getTime()));
    }
}
