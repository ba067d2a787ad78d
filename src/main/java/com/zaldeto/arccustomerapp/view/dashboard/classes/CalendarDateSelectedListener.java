/*
 * Stores a day picked on a MaterialCalendarView on the owning ClassesListActivity, as a yyyy-MM-dd
 * string in selectedDate and a dd MMM yyyy label in displayDate, then calls loadClassList. The
 * selected flag is not read, so every selection event reloads the list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.sql.Date;

public class CalendarDateSelectedListener implements OnDateSelectedListener {
    public final ClassesListActivity activity;

    public CalendarDateSelectedListener(ClassesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Formatting to yyyy-MM-dd and parsing back with java.sql.Date.valueOf keeps only the
        // calendar day, so both strings below come from a date with no time part.
        Date selectedDate = Date.valueOf(AppUtils.formatDate(date.getDate(), "yyyy-MM-dd"));
        String formattedDate = AppUtils.formatDate(selectedDate, "yyyy-MM-dd");
        activity.displayDate = AppUtils.formatDate(selectedDate, "dd MMM yyyy");
        activity.selectedDate = formattedDate;
        activity.loadClassList();
    }
}
