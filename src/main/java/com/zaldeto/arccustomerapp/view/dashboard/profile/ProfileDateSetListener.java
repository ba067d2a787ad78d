/*
 * Writes the date chosen in the picker into the shared Calendar and shows it in the edit screen's
 * dobField as MM/dd/yyyy.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ProfileDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * The Calendar is changed in place, so whoever passed it in keeps the picked date afterwards.
     */
    public final Calendar calendar;
    public final ProfileEditActivity.DateSelectListener owner;

    public ProfileDateSetListener(ProfileEditActivity.DateSelectListener owner, Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {

        calendar.set(calendar.YEAR, year);
        // monthOfYear is zero-based, like Calendar.MONTH, so it is stored unchanged.
        calendar.set(calendar.MONTH, monthOfYear);
        calendar.set(calendar.DAY_OF_MONTH, dayOfMonth);
        String usaFormat = "MM/dd/yyyy";
        // The default locale is used. Picking 5 March 2001 arrives as month 2 and shows as
        // 03/05/2001.
        SimpleDateFormat sdfUsa = new SimpleDateFormat(usaFormat);
        owner.activity.dobField.setText(sdfUsa.format(calendar.getTime()));
    }
}
