/*
 * Handles a day tapped on the appointments calendar. The day is rewritten as yyyy-MM-dd and parsed
 * to a java.sql.Date, shown on the activity's date label as dd MMM yyyy, and stored as dd/MM/yyyy
 * in the activity's selectedDate. The activity then reloads its list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.sql.Date;

public class AppointmentsDateListener implements OnDateSelectedListener {
    public final AppointmentsActivity activity;

    public AppointmentsDateListener(AppointmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Date.valueOf accepts only yyyy-[m]m-[d]d, so the date is formatted in that form.
        Date selectedDateAsSqlDate = Date.valueOf(AppUtils.formatDate(date.getDate(), "yyyy-MM-dd"));
        String formattedDate = AppUtils.formatDate(selectedDateAsSqlDate, "dd/MM/yyyy");
        String dateLabelPattern = "dd MMM yyyy";
        activity.lblDate.setText(AppUtils.formatDate(selectedDateAsSqlDate, dateLabelPattern));
        // Set before showAppointmentsForDate runs, so that call sees the newly picked day.
        activity.selectedDate = formattedDate;
        activity.showAppointmentsForDate();
    }
}
