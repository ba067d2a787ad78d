/*
 * Stores the freeze start date picked in the date dialog in two forms. The dd/MM/yyyy form goes
 * into the activity's searchString, which the freeze request sends. The dd MMM yyyy form goes into
 * filterDate and is also shown in the date field.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FreezeDateSetListener implements DatePickerDialog.OnDateSetListener {
        public final FreezeDateClickListener listener;
    public final Calendar calendar;

    public FreezeDateSetListener(FreezeDateClickListener listener, Calendar calendar) {
        this.listener = listener;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet (DatePicker view,int year, int monthOfYear, int dayOfMonth){
        // DatePicker reports months from zero, as Calendar.MONTH expects, so the value is set
        // without adjustment.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        listener.activity.searchString = sdf.format(calendar.getTime());
        listener.activity.filterDate = AppUtils.formatDate(calendar.getTime(), "dd MMM yyyy");
        listener.dateField.setText(listener.activity.filterDate);
    }
}
