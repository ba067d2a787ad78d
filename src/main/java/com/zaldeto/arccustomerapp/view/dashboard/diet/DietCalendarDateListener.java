/*
 * Applies a date picked in a date picker dialog to the shared calendar. It then moves the diet
 * calendar view of the picker's activity to that day, both selecting the day and making its month
 * the one shown.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DietCalendarDateListener implements DatePickerDialog.OnDateSetListener {

    public final DietCalendarActivity.DietCalendarPicker parent;
    public final Calendar calendar;

    public DietCalendarDateListener(DietCalendarActivity.DietCalendarPicker parent, Calendar calendar) {
        this.parent = parent;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int y, int m, int d) {
        // The month arrives zero-based, the same as Calendar.MONTH, so no offset is applied. The
        // Calendar from the constructor is changed in place before CalendarDay values are built
        // from it.
        calendar.set(Calendar.YEAR, y);
        calendar.set(Calendar.MONTH, m);
        calendar.set(Calendar.DAY_OF_MONTH, d);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormat.format(calendar.getTime());
        parent.activity.calendarView.setSelected(true);
        parent.activity.calendarView.setSelectedDate(CalendarDay.from(calendar));
        parent.activity.calendarView.setCurrentDate(CalendarDay.from(calendar));
    }
}
