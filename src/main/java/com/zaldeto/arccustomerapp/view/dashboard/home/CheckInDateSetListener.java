/*
 * Reacts to a date picked on TotalCheckInsActivity. It moves the shared calendar to that day,
 * shows the day in dd MMM yyyy form, and refills the activity's selectedSessions with the
 * body-part session logs dated that day. It then shows either the check-in list or the no-data
 * label, and finally selects the same day in the month calendar view and scrolls to it. The
 * activity's detailedStats and checkInsAdapter must be set before any date is picked.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CheckInDateSetListener
        implements DatePickerDialog.OnDateSetListener {
    public final TotalCheckInsActivity.CalendarHolder holder;
    /**
     * Shared with the caller; the picked date is written into it, so it keeps the last selection.
     */
    public final Calendar calendar;
    public CheckInDateSetListener(TotalCheckInsActivity.CalendarHolder holder,
                                  Calendar calendar) {
        this.holder = holder;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        // monthOfYear is zero-based, like Calendar.MONTH, so it is stored without adjustment.
        calendar.set(Calendar.MONTH, monthOfYear);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Comparison key in year-month-day form, matched against each log's date.
        String date = sdf.format(calendar.getTime());
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy");
        String formattedDate = displayFormat.format(calendar.getTime());
        holder.activity.selectedDateText.setText(formattedDate);
        // Cleared first so sessions from the previously picked day do not remain.
        holder.activity.selectedSessions.clear();
        if (holder.activity.detailedStats.getBodyPartSessionsLog().size() > 0) {
            for (int i = 0; i < holder.activity.detailedStats.getBodyPartSessionsLog().size(); i++) {
                // Each log date is parsed with the long weekday, day, month, year and 12-hour time
                // pattern, then reformatted to year-month-day so only the day is compared. Logs
                // without a date are skipped.
                if (holder.activity.detailedStats.getBodyPartSessionsLog().get(i).getLogDate() != null &&
                        AppUtils.formatDate(AppUtils.parseDate(holder.activity.detailedStats.getBodyPartSessionsLog().get(i).getLogDate(), "EEEE dd MMM yyyy hh:mm a"), "yyyy-MM-dd").equals(date)) {
                    {
                        holder.activity.selectedSessions.add(holder.activity.detailedStats.getBodyPartSessionsLog().get(i));
                    }
                }
            }
        }
        // Notified after the list is rebuilt, whether or not it ended up empty.
        holder.activity.checkInsAdapter.notifyDataSetChanged();

        if (holder.activity.selectedSessions.size() > 0) {
            AppUtils.hideViews(holder.activity.noDataLabel);
            AppUtils.showViews(holder.activity.sessionLogLabel);
            AppUtils.showViews(holder.activity.sessionLogLabel,
                    holder.activity.checkInRecyclerView,holder.activity.selectedDateText);
            // A new layout manager is set, and the same adapter reattached, each time a day with
            // sessions is picked.
            holder.activity.checkInRecyclerView.setLayoutManager(new LinearLayoutManager(holder.activity));
            holder.activity.checkInRecyclerView.setAdapter(holder.activity.checkInsAdapter);
            holder.activity.checkInRecyclerView.setNestedScrollingEnabled(false);
        } else {
            // Days without sessions hide the list and show the no-data label, with the session
            // label and date still visible.
            AppUtils.hideViews(holder.activity.checkInRecyclerView);
            AppUtils.showViews(holder.activity.sessionLogLabel, holder.activity.noDataLabel,
                    holder.activity.selectedDateText);
        }

        holder.activity.calendarView.setSelected(true);
        // Both calls take the updated calendar, so the highlighted day and the visible month
        // follow the picked date.
        holder.activity.calendarView.setSelectedDate(CalendarDay.from(calendar));
        holder.activity.calendarView.setCurrentDate(CalendarDay.from(calendar));
    }
}
