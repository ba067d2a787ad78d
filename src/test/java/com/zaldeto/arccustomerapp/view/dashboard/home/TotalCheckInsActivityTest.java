/*
 * Robolectric tests of TotalCheckInsActivity, the check-in calendar opened through the
 * TOTAL_CHECKINS deep link. They use workout sessions seeded into the stub store for the current
 * month. Setup seeds two sessions, opens the screen and waits for both its stats and
 * sponsored-feed requests, so every test starts with the calendar decorated and the cards loaded.
 * The tests then check the stats request and the decorated days, pick a day through the date
 * dialog, open a session's details and follow a sponsored card.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.workout.OtherFitnessDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

public class TotalCheckInsActivityTest extends ServerTestBase {

    private TotalCheckInsActivity screen;

    /** Member 201 checked in on the 1st of this month without a workout and logged one on the 2nd. */
    @Before
    public void openTheCalendarFromItsLink() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        // Both days fall in the current month, so they land in the range the stats request asks
        // for.
        session(1, "");
        session(2, "Chest day");
        screen = Robolectric.buildActivity(TotalCheckInsActivity.class, AppUtils.buildDeepLinkIntent(
                ApplicationProvider.getApplicationContext(), "TOTAL_CHECKINS", "", "", "", null, "")).setup().get();
        waitForRequests("workout-detailed-stats/", 1);
        waitForRequests("sponsored-feeds/", 1);
    }

    /** The month's check-ins decorate the calendar (recorded and missed); it opens on the latest day's sessions. */
    @Test
    public void decoratesTheMonthAndListsTheLatestDaysSessions() {
        // The stats range starts on the first of the current month, compared as ISO date text.
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), lastRequest("workout-detailed-stats/").field("StartDate"));
        assertEquals(Collections.singletonList(day(2)), screen.recordedDays);
        assertEquals(Collections.singletonList(day(1)), screen.missedDays);

        RecyclerView sessions = screen.findViewById(R.id.checkInRV);
        // Measuring and laying out the list makes RecyclerView bind its rows; without a layout
        // pass, findViewHolderForAdapterPosition returns null.
        sessions.measure(0, 0);
        sessions.layout(0, 0, 1000, 1000);
        assertEquals(1, sessions.getAdapter().getItemCount());
        TextView title = sessions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("Chest day", title.getText().toString());
    }

    /** A day picked with the date icon lists that day's sessions. */
    @Test
    public void aDayPickedWithTheDateIconListsItsSessions() {
        screen.findViewById(R.id.dateImg).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate second = LocalDate.now().withDayOfMonth(2);
        // DatePickerDialog months are zero-based while getMonthValue is one-based, so month 3 is
        // passed as 2.
        picker.updateDate(second.getYear(), second.getMonthValue() - 1, 2);
        // Calls the dialog's click handler directly with the positive button, as tapping OK would.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);

        RecyclerView sessions = screen.findViewById(R.id.checkInRV);
        assertEquals(View.VISIBLE, sessions.getVisibility());
        assertEquals(1, sessions.getAdapter().getItemCount());
    }

    /** A recorded session that has no type opens its details. */
    @Test
    public void aSessionOfNoTypeOpensItsDetails() {
        // A second session on day 2, which is then given a checked-in id and has its type removed,
        // is the untyped session this test opens.
        session(2, "Yoga");
        Map<String, Object> yoga = Store.first("workoutSessions", "Title", "Yoga");
        yoga.put("CheckedInId", "9");
        yoga.remove("Type");
        TotalCheckInsActivity again = Robolectric.buildActivity(TotalCheckInsActivity.class, AppUtils.buildDeepLinkIntent(
                ApplicationProvider.getApplicationContext(), "TOTAL_CHECKINS", "", "", "", null, "")).setup().get();
        // Waits for a count of two, since the screen opened in setup already made the first stats
        // request.
        waitForRequests("workout-detailed-stats/", 2);

        RecyclerView sessions = again.findViewById(R.id.checkInRV);
        sessions.measure(0, 0);
        sessions.layout(0, 0, 1000, 1000);
        // Position 1 is the Yoga row, after Chest day at position 0.
        sessions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        assertEquals(OtherFitnessDetailsActivity.class.getName(), className(nextStarted(again)));
    }

    /** The calendar's sponsored card opens the screen it links to. */
    @Test
    public void sponsoredCardOpensItsLink() {
        RecyclerView cards = screen.findViewById(R.id.horizontalRV);
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 1000);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();

        assertEquals(OffersActivity.class.getName(), className(nextStarted(screen)));
    }

    /**
     * Inserts one 30-minute EXERCISES session for member 201 on the given day of the current
     * month, with LogDate written in day/month/year form.
     */
    private static void session(int dayOfMonth, String title) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("CentreKey", "dev-api-key-0002");
        row.put("CustomerUserId", "201");
        row.put("LogDate", LocalDate.now().withDayOfMonth(dayOfMonth).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        row.put("Minutes", "30");
        row.put("Type", "EXERCISES");
        row.put("Title", title);
        row.put("Description", "");
        Store.insert("workoutSessions", row);
    }

    /**
     * Builds the CalendarDay for the given day of the current month from the default calendar, in
     * the form that recordedDays and missedDays are compared against.
     */
    private static CalendarDay day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return CalendarDay.from(calendar);
    }
}
