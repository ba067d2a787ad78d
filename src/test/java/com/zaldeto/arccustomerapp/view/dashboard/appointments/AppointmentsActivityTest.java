/*
 * Drives the member's appointments calendar against a stub server. Setup signs in member 101 with
 * own trainer 61, opens the screen by deep link and waits for the first month load. choose hands a
 * date to the calendar's date listener as a tap would, then drains the main looper so the day's
 * list and join label update. One test books a slot from the join sheet and checks the stored
 * record and the reloaded month. The other moves the calendar back two days to read a recorded
 * past appointment.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentsActivityTest extends ServerTestBase {

    /**
     * The activity built in setup, which choose and both tests act on.
     */
    private AppointmentsActivity screen;

    /** Member 101 of Riverside, whose own trainer (checklist OtTrainerId) is Vikram (61). */
    @Before
    public void openTheCalendar() {
        // These are set before the build, because the first month request goes out while the
        // activity is set up.
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        AppApplication.otTrainerId = "61";
        screen = Robolectric.buildActivity(AppointmentsActivity.class,
                AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "APPOINTMENTS", "", "", "", null, "")).setup().get();
        // The month load is asynchronous, so the tests wait for it to be served before they act on
        // the screen.
        waitForRequests("view-booked-paid-appointment-slot/", 1);
    }

    private void choose(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        new AppointmentsDateListener(screen).onDateSelected(screen.calendarView, CalendarDay.from(day), true);
        // Idling runs the work the listener posted to the main looper, such as filling the day's
        // list and toggling the join label.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMemberJoinsASessionOnABookableDay() {
        choose(0);
        assertEquals(View.VISIBLE, screen.lblJoin.getVisibility());
        screen.lblJoin.performClick();
        waitForRequests("trainer-appointment-slots/", 1);
        SlotSelectSheetFragment sheet = (SlotSelectSheetFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView slots = sheet.slotRecyclerView;
        layOut(slots);
        assertTrue(text(slots).contains("08:00 AM to 08:30 AM"));
        // Position 1 of the sheet's slot list is the slot stored as S2 below. The confirm dialog's
        // positive button sends the booking.
        slots.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("add-trainer-appointment/", 1);

        // The Store keeps dates as dd/MM/yyyy text, so today is formatted the same way to find the
        // booking.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        Map<String, Object> booked = Store.first("appointments", "Date", today);
        assertEquals("101", booked.get("CustomerUserId"));
        assertEquals("S2", booked.get("SlotId"));
        assertEquals("61", booked.get("TrainerId"));
        // The month reloads and today now lists the booking instead of offering to join.
        waitForRequests("view-booked-paid-appointment-slot/", 2);
        // Today is picked again so the day's list is read from the reloaded month rather than the
        // one loaded before the booking.
        choose(0);
        assertTrue(text(screen.appointmentsRecycler).contains("08:00 AM"));
        assertEquals(View.GONE, screen.lblJoin.getVisibility());
    }

    @Test
    public void aPastDayShowsItsRecordedAppointmentAndNoJoin() {
        // The month of the seeded visit two days ago, as the calendar's month change loads it.
        screen.calendar.add(Calendar.DATE, -2);
        // Two days back may still be in the same month, but setMonthRange loads again either way,
        // so the wait is for the second month request.
        screen.setMonthRange(true);
        waitForRequests("view-booked-paid-appointment-slot/", 2);
        choose(-2);
        layOut(screen.appointmentsRecycler);
        assertTrue(text(screen.appointmentsRecycler).contains("Posture check"));
        assertEquals(View.GONE, screen.lblJoin.getVisibility());
    }
}
