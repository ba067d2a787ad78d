/*
 * Receives the date chosen in WorkoutReportBottomSheet's start-date picker. It sets that date on
 * the shared Calendar, shows it in the start field as "dd MMM, yyyy" and stores it in the sheet's
 * startDate as "yyyy-MM-dd".
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.bottomsheet;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReportStartDateListener implements DatePickerDialog.OnDateSetListener {
    public final WorkoutReportBottomSheet.ReportStartDateClick dateClick;
    public final Calendar calendar;

    /**
     * The Calendar is the one whose current date the picker opened with. Only its date fields
     * change, and its time of day is kept.
     */
    public ReportStartDateListener(WorkoutReportBottomSheet.ReportStartDateClick reportStartDateClick, Calendar calendar) {
        this.dateClick = reportStartDateClick;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // The picker and Calendar both count months from zero, so the month goes in unchanged.
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, monthOfYear);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The formatter uses the default locale, so the month abbreviation in the field follows
        // the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy");
        this.dateClick.sheet.startDateInput.setText(dateFormat.format(this.calendar.getTime()));
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The submit handler checks this string for emptiness and passes it unchanged to
        // onDatesSelected.
        this.dateClick.sheet.startDate = myFormat.format(this.calendar.getTime());
    }
}
