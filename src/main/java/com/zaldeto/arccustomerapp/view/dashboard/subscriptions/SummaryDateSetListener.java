/*
 * Records the start date picked in the subscription summary's date dialog. The chosen day is
 * written into the Calendar passed in. It is then stored in the activity's startDate as yyyy-MM-dd
 * and shown in startDateText as dd MMM yyyy.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SummaryDateSetListener implements DatePickerDialog.OnDateSetListener {
        public final SubscriptionSummaryActivity activity;
        public final Calendar calendar;

        public SummaryDateSetListener(SubscriptionSummaryActivity activity, Calendar calendar) {
            this.activity = activity;
            this.calendar = calendar;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months start at zero, as Calendar.MONTH does, so the value is set
            // directly.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The yyyy-MM-dd string is the value kept in startDate, separate from the display text
            // set below.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            activity.startDate = sdf.format(calendar.getTime());
            String selectedDate = AppUtils.formatDate(calendar.getTime(), "dd MMM yyyy");
            activity.startDateText.setText(selectedDate);
        }
    }
