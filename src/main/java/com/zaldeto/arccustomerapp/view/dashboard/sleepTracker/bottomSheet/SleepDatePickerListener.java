/*
 * Handles the date chosen in the sheet's date picker. It writes the picked day into the given
 * Calendar, then stores it in the sheet as a dd/MM/yyyy value for the request and a dd MMM yyyy
 * text for display.
 */
package com.zaldeto.arccustomerapp.view.dashboard.sleepTracker.bottomSheet;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SleepDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final SleepTimeBottomSheet sheet;
    public final Calendar calendar;

    public SleepDatePickerListener(SleepTimeBottomSheet sheet, Calendar calendar) {
        this.sheet = sheet;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is passed through
        // unchanged.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // sleepDate is the value the sheet's submit sends; displayDate only feeds the text field.
        sheet.sleepDate = sdf.format(calendar.getTime());
        sheet.displayDate = AppUtils.formatDate(calendar.getTime(), "dd MMM yyyy");
        sheet.dateEditText.setText(sheet.displayDate);
    }
}
