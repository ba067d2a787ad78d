/*
 * Drives ReminderDialog and PauseDateRangeDialog through their real time and date pickers and
 * checks what each hands to its listener or stores. Dialogs are shown either on a DialogHost,
 * which records every listener call in order, or on the workout plan screen that opens them
 * itself. The pickTime and pickDate helpers open the latest picker, set it, confirm it, and idle
 * the looper so the field holds the picked value before submit is pressed.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ReminderDialog and PauseDateRangeDialog, shown and answered as a member does through their pickers. */
public class ReminderAndDateDialogsTest extends ServerTestBase {

    private DialogHost host;

    /**
     * A fresh host per test keeps its recorded calls empty at the start of each test.
     */
    @Before
    public void openHost() {
        host = Robolectric.buildActivity(DialogHost.class).setup().get();
    }

    private static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker takes a 24-hour hour, so 18 here means 6 PM.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(View field, Calendar day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so the month passes through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's listener write the chosen date into the field before the caller
        // submits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Days are counted from the current clock, so the picked dates always lie ahead of today.
     */
    private static Calendar daysFromNow(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    private static String format(Calendar day, String pattern) {
        // The pattern is applied with the default locale, the same way the expected strings are
        // built for comparison.
        return new SimpleDateFormat(pattern).format(day.getTime());
    }

    /** The workout plan's reminder bell: Enable opens the time sheet; the picked time is saved and a weekly alarm set a plan day. */
    @Test
    public void workoutReminderFromThePlanSchedulesThePickedTime() {
        // The key and user id must be set before the plan screen is built, since it requests the
        // member's workout days during setup.
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "WORKOUT_PLAN", "", "", "", null, "");
        WorkoutDaysActivity plan = Robolectric.buildActivity(WorkoutDaysActivity.class, intent).setup().get();
        waitForRequests("customer-workout-days/", 1);

        // The bell first shows a confirmation alert. Its positive button opens the ReminderDialog,
        // which is added under the empty tag used below.
        plan.findViewById(R.id.reminderImg).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReminderDialog dialog = (ReminderDialog) plan.getSupportFragmentManager().findFragmentByTag("");
        // A workout reminder asks only for a time, so the date field is hidden.
        assertEquals(View.GONE, dialog.dateInput.getVisibility());
        pickTime(dialog.timeInput, 18, 30);
        dialog.submitButton.performClick();

        // The picked 18:30 is stored in 12-hour form as "06:30 PM".
        assertEquals("06:30 PM", PrefsManager.getInstance().getString("WORKOUT_PLAN_REMINDER_TIME", ""));
        // One weekly alarm is set per plan day, giving three for this member's plan.
        assertEquals(3, shadowOf((AlarmManager) plan.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    /** A measurement reminder needs a date and a time; each missing one is flagged and nothing is set. */
    @Test
    public void measurementReminderNeedsDateAndTime() {
        ReminderDialog dialog = host.show(ReminderDialog.newInstance("measurementReminder"));
        // With both fields empty, only the date error is checked, because the time is validated
        // after a date is present.
        dialog.submitButton.performClick();
        assertEquals("Select Date", dialog.dateInput.getError().toString());

        Calendar day = daysFromNow(3);
        pickDate(dialog.dateInput, day);
        dialog.submitButton.performClick();
        assertEquals("Select Time", dialog.timeInput.getError().toString());
        assertTrue(host.calls.isEmpty());

        pickTime(dialog.timeInput, 7, 5);
        dialog.submitButton.performClick();
        // 7:05 comes out as "07:05 AM", joined by '|' to the date in dd-MM-yyyy form.
        assertEquals(Collections.singletonList("reminder 07:05 AM|" + format(day, "dd-MM-yyyy")), host.calls);
    }

    /** Cancelling a log-weight reminder that was off clears its stored day and request id. */
    @Test
    public void cancellingAnOffLogWeightReminderClearsItsSchedule() {
        PrefsManager.getInstance().putString("LOG_WEIGHT_REMINDER_DAY", "Monday");
        PrefsManager.getInstance().putString("LOG_WEIGHT_REQUEST_ID", "7");
        ReminderDialog dialog = host.show(ReminderDialog.newInstance("logWeightReminder"));
        dialog.cancelButton.performClick();

        // The default "x" would come back if the key were removed. Getting "" shows the value was
        // overwritten with an empty string.
        assertEquals("", PrefsManager.getInstance().getString("LOG_WEIGHT_REMINDER_DAY", "x"));
        assertEquals("", PrefsManager.getInstance().getString("LOG_WEIGHT_REQUEST_ID", "x"));
        assertEquals(Collections.singletonList("reminderDone"), host.calls);
    }

    /** A date range picked from the two fields is handed on as entered (the shop's pause screen does not run yet). */
    @Test
    public void dateRangeIsHandedOn() {
        PauseDateRangeDialog dialog = host.show(new PauseDateRangeDialog());
        Calendar start = daysFromNow(2), end = daysFromNow(5);
        pickDate(dialog.startDateInput, start);
        pickDate(dialog.endDateInput, end);
        dialog.submitButton.performClick();

        // The range uses yyyy-MM-dd, unlike the reminder's dd-MM-yyyy, and isSubmit is true for
        // the submit button.
        assertEquals(Collections.singletonList("range " + format(start, "yyyy-MM-dd") + "|" + format(end, "yyyy-MM-dd") + "|true"), host.calls);
    }

    /** A missing start date, or an end before the start, is flagged and no range is handed on. */
    @Test
    public void missingStartOrEndBeforeStartIsRefused() {
        PauseDateRangeDialog dialog = host.show(new PauseDateRangeDialog());
        // Only the end date is picked, so submitting flags the missing start date.
        pickDate(dialog.endDateInput, daysFromNow(1));
        dialog.submitButton.performClick();
        assertEquals("Select start date", dialog.startDateInput.getError().toString());

        // A start four days out after an end one day out puts the end before the start, which is
        // flagged on the end field.
        pickDate(dialog.startDateInput, daysFromNow(4));
        dialog.submitButton.performClick();
        assertEquals("Select appropriate End Date", dialog.endDateInput.getError().toString());
        assertTrue(host.calls.isEmpty());
    }
}
