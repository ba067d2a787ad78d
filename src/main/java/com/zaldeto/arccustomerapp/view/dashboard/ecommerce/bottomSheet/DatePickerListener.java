/*
 * Receives the date picked in a DatePickerDialog for OrderSkipBottomSheet. It writes the picked
 * year, month and day into the calendar it was given. It then sets the sheet's skipDate in
 * yyyy-MM-dd form, shows that date in the sheet's activityLabel, and stores the weekday name in
 * skipDay.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.OrderSkipBottomSheet.DatePickerOwner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final Calendar calendar;
    public final DatePickerOwner owner;

    public DatePickerListener(DatePickerOwner datePickerOwner, Calendar calendar) {
        this.owner = datePickerOwner;
        this.calendar = calendar;
    }

    /**
     * The picker gives a zero-based month, which is what Calendar expects. The shared calendar is
     * changed in place.
     */
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(this.calendar.getTime()).toString();
        OrderSkipBottomSheet orderSkipBottomSheet = this.owner.sheet;
        orderSkipBottomSheet.skipDate = AppUtils.formatDate(this.calendar.getTime(), "yyyy-MM-dd");
        this.owner.sheet.activityLabel.setText("SELECTED SKIP DATE : " + this.owner.sheet.skipDate);

        // "EEEE" gives the full weekday name, such as "Monday", in the device locale. It is read
        // from the same updated calendar, so it describes the same day as skipDate.
        String dayName = DateFormat.format("EEEE", this.calendar.getTime()).toString();
        owner.sheet.skipDay = dayName;
    }
}
