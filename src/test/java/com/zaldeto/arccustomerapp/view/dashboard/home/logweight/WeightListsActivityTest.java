/*
 * Exercises WeightListsActivity in its weight and BMI modes against the stub server. Setup signs
 * member 201 in, opens the log through the LOG_WEIGHT deep link and waits for its first
 * weight-list request. Every case therefore starts from that loaded list, and cases that open a
 * second screen count their requests on top of that one. Adds and deletes go through the sheet and
 * the confirm dialog and are checked in the server's Store and in the last-weight label. The
 * reminder cases read WorkManager's queue and the reminder day saved in prefs.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.logweight;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.general.WeightAddBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeightListsActivityTest extends ServerTestBase {

    private WeightListsActivity screen;

    /** North's member 201 opens the weight log from the home's "LOG_WEIGHT" link. */
    @Before
    public void openWeightLog() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        // Built from the intent AppUtils.buildDeepLinkIntent makes for a LOG_WEIGHT link, so the
        // link's routing into this activity is part of what is covered.
        screen = Robolectric.buildActivity(WeightListsActivity.class, AppUtils.buildDeepLinkIntent(
                ApplicationProvider.getApplicationContext(), "LOG_WEIGHT", "", "", "", null, "")).setup().get();
        waitForRequests("weight-list/", 1);
    }

    /**
     * Reads the text of a TextView on the screen opened in setup; it cannot read screens that a
     * case builds itself.
     */
    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A weight entered in the add sheet is logged for today and becomes the last logged weight. */
    @Test
    public void aWeightIsLogged() {
        // Before anything is added, the labels show the last weight and the target from the first
        // weight-list reply.
        assertEquals("78.0", shown(R.id.weightL));
        assertEquals("74 Kg", shown(R.id.weightTargetL));

        screen.findViewById(R.id.fabAddWeight).performClick();
        // The sheet's view exists only some time after the click, so the case polls until
        // weightEntryFragment has one.
        waitFor("the add sheet", () -> screen.weightEntryFragment.getView() != null);
        ((EditText) screen.weightEntryFragment.getView().findViewById(R.id.etWeight)).setText("76.5");
        screen.weightEntryFragment.getView().findViewById(R.id.btnSubmit).performClick();
        waitForRequests("add-weight/", 1);
        // A successful add is followed by a second weight-list request, and the label check below
        // depends on that reload having landed.
        waitForRequests("weight-list/", 2);

        // Store rows of type weight come back in insertion order, so the last row is the one the
        // add created.
        List<Map<String, Object>> log = Store.where("weight_log", "Type", "weight");
        Map<String, Object> added = log.get(log.size() - 1);
        assertEquals("76.5", added.get("WeightKG"));
        // RecordDate must equal the current date in dd/MM/yyyy, so the entry is dated the day it
        // is logged.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), added.get("RecordDate"));
        assertEquals("76.5", shown(R.id.weightL));
    }

    /** An empty weight is refused in the sheet and nothing is sent. */
    @Test
    public void anEmptyWeightIsNotSent() {
        screen.findViewById(R.id.fabAddWeight).performClick();
        waitFor("the add sheet", () -> screen.weightEntryFragment.getView() != null);
        // Submits with etWeight never touched, so its text is empty.
        screen.weightEntryFragment.getView().findViewById(R.id.btnSubmit).performClick();

        assertEquals("Enter Weight", String.valueOf(((EditText) screen.weightEntryFragment.getView().findViewById(R.id.etWeight)).getError()));
        // Checked right after the click: an empty weight is stopped inside the sheet and no
        // add-weight request is made.
        assertEquals(0, requests("add-weight/"));
    }

    /** Confirming a row's delete removes that entry; the log then shows the one before it. */
    @Test
    public void aWeightIsDeleted() {
        RecyclerView list = screen.findViewById(R.id.recyclerWeightList);
        // Position 0 is the entry the case expects to be MeasurementId 2, and its delete icon only
        // opens a confirm dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming sends delete-weight and then reloads the list, which makes two weight-list
        // requests counting setup's.
        waitForRequests("delete-weight/", 1);
        waitForRequests("weight-list/", 2);

        assertNull(Store.first("weight_log", "MeasurementId", "2"));
        // With that entry gone, the label falls back to the next entry's 79.5 instead of 78.0.
        assertEquals("79.5", shown(R.id.weightL));
    }

    /** Turning the reminder on asks for a day and a time and schedules the reminder; turning it off cancels it. */
    @Test
    public void aReminderIsScheduledAndCleared() throws Exception {
        // the manifest's start-up provider starts WorkManager, as on a device (Robolectric creates no provider itself)
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zaldeto.arccustomerapp.androidx-startup");
        // Checking the switch opens the day sheet under DAYS_SHEET, and idling the looper lets
        // that transaction run.
        screen.reminderSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the day at position 0, which the case expects to be saved as Monday.
        View days = screen.getSupportFragmentManager().findFragmentByTag("DAYS_SHEET").getView();
        ((RecyclerView) days.findViewById(R.id.listRV)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text).performClick();
        days.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the day is submitted, the time sheet appears under REMINDER_TIME.
        View time = screen.getSupportFragmentManager().findFragmentByTag("REMINDER_TIME").getView();
        ((EditText) time.findViewById(R.id.selectTimeEt)).setText("07:30 AM");
        time.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The chosen day is kept in prefs, and a single ENQUEUED work item tagged
        // LOG_WEIGHT_REMINDER is the scheduled reminder.
        assertEquals("Monday", PrefsManager.getInstance().getString("LOG_WEIGHT_REMINDER_DAY", ""));
        WorkManager work = WorkManager.getInstance(screen);
        List<WorkInfo> reminders = work.getWorkInfosByTag("LOG_WEIGHT_REMINDER").get();
        assertEquals(1, reminders.size());
        assertEquals(WorkInfo.State.ENQUEUED, reminders.get(0).getState());

        // Unchecking the switch cancels that same work item and resets the saved day to empty.
        screen.reminderSwitch.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosByTag("LOG_WEIGHT_REMINDER").get().get(0).getState());
        assertEquals("", PrefsManager.getInstance().getString("LOG_WEIGHT_REMINDER_DAY", ""));
    }

    /** A reminder time already past today is first due tomorrow at that time, not at once. */
    @Test
    public void aReminderTimePastTodayIsFirstDueTomorrow() throws Exception {
        // Needed here as well, because this case uses WorkManager without going through the
        // switch.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zaldeto.arccustomerapp.androidx-startup");
        // onReminderSet is called directly, so the day the day sheet would have saved is put into
        // prefs first.
        PrefsManager.getInstance().putString("LOG_WEIGHT_REMINDER_DAY", "Monday");
        WorkManager work = WorkManager.getInstance(screen);
        // pruneWork removes finished work, so get(0) below reads the reminder this call enqueues
        // rather than an old cancelled one.
        work.pruneWork().getResult().get();
        // 12:00 AM is midnight, which has already passed whenever the case runs, so the first run
        // must be pushed forward. For example, at 09:00 the next midnight is 15 hours away, so the
        // delay is never zero or negative.
        screen.onReminderSet("12:00 AM", "");

        WorkInfo reminder = work.getWorkInfosByTag("LOG_WEIGHT_REMINDER").get().get(0);
        // initialDelay is not on WorkInfo, so it is read from WorkManager's own database on a
        // separate thread, and get() waits for that read.
        long delay = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(screen)
                .getWorkDatabase().workSpecDao().getWorkSpec(reminder.getId().toString()).initialDelay).get();
        // The reminder is cancelled and then pruned so it does not stay queued for other cases.
        work.cancelAllWorkByTag("LOG_WEIGHT_REMINDER").getResult().get();
        work.pruneWork().getResult().get();
        // The delay itself is the assertion message, so a failure shows the value that was
        // computed.
        assertTrue(String.valueOf(delay), delay > 0);
    }

    /** The BMI log (opened from the BMI tool) lists the member's BMIs without a unit or reminder. */
    @Test
    public void theBmiLogListsBmis() {
        // A plain intent carrying screenType bmi switches the same activity into its BMI mode,
        // unlike the deep link used in setup.
        WeightListsActivity bmi = Robolectric.buildActivity(WeightListsActivity.class, new android.content.Intent(
                ApplicationProvider.getApplicationContext(), WeightListsActivity.class).putExtra("screenType", "bmi")).setup().get();
        // BMI mode fetches both a list and a graph, and both replies must be in before the labels
        // are read.
        waitForRequests("bmi-list/", 1);
        waitForRequests("bmi-graph/", 1);

        assertEquals("24.6", ((TextView) bmi.findViewById(R.id.weightL)).getText().toString());
        // A BMI has no unit, so the unit label stays empty, the heading names BMI and the reminder
        // card is hidden.
        assertEquals("", ((TextView) bmi.findViewById(R.id.weightUnitL)).getText().toString());
        assertEquals("Last Logged BMI", ((TextView) bmi.findViewById(R.id.currentWeightL)).getText().toString());
        assertEquals(1, bmi.clientMeasurements.size());
        assertEquals(android.view.View.GONE, bmi.findViewById(R.id.logWeightReminderCV).getVisibility());
    }

    /** Scrolling to the end again while the next page is on its way asks for that page once. */
    @Test
    public void scrollingAgainWhileAPageLoadsAsksOnce() {
        // Nine copies of row 1, with new MeasurementIds 11 to 19, make the log long enough to need
        // a second page.
        for (int i = 1; i <= 9; i++) {
            Map<String, Object> row = new LinkedHashMap<>(Store.first("weight_log", "MeasurementId", "1"));
            row.put("MeasurementId", String.valueOf(10 + i));
            Store.insert("weight_log", row);
        }
        // Opens a second screen; setup's screen already made one weight-list request, so the count
        // of 2 below is this screen's first page.
        WeightListsActivity log = Robolectric.buildActivity(WeightListsActivity.class, AppUtils.buildDeepLinkIntent(
                ApplicationProvider.getApplicationContext(), "LOG_WEIGHT", "", "", "", null, "")).setup().get();
        waitForRequests("weight-list/", 2);
        // Scrolls to the end to ask for the next page, then up a little and down again before that
        // page arrives.
        RecyclerView list = scrolledDown((RecyclerView) log.findViewById(R.id.recyclerWeightList), 100000);
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        waitForRequests("weight-list/", 3);

        // Three requests in all: setup's, this screen's first page and one next page, so the
        // repeat scroll added none and 11 rows are loaded.
        assertEquals(3, requests("weight-list/"));
        assertEquals(11, log.clientMeasurements.size());
    }
}
