/*
 * Handles a day tapped on the booking calendar. The day is normalised through a java.sql.Date and
 * stored as yyyy-MM-dd in the activity's selectedDate, and the activity then fetches appointments
 * for it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.sql.Date;

public class BookDateListener implements OnDateSelectedListener {
    public final BookAppointmentsActivity activity;

    public BookDateListener(BookAppointmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        Date selectedDateAsSqlDate = Date.valueOf(AppUtils.formatDate(date.getDate(), "yyyy-MM-dd"));
        // Kept as yyyy-MM-dd because SlotBookConfirmListener parses selectedDate back with that
        // same pattern.
        String formattedDate = AppUtils.formatDate(selectedDateAsSqlDate, "yyyy-MM-dd");
        String dateLabelPattern = "dd MMM yyyy";
        AppUtils.formatDate(selectedDateAsSqlDate, dateLabelPattern);
        // Assigned before fetchAppointments runs.
        activity.selectedDate = formattedDate;
        activity.fetchAppointments();
    }
}
