/*
 * Drives the posture reminder settings screen and checks the result through WorkManager's unique
 * work named "PostureReminder" and the saved interval preference. Submitting an interval should
 * schedule one reminder, a later choice should replace it, "Never" should cancel it, and an end
 * time before the start time should schedule nothing. The @Before step registers the startup
 * provider so that WorkManager is initialised before any screen runs. The submit helper then opens
 * the screen from the deep-link intent, fills both times, clicks the matching interval row and
 * presses submit.
 */
package com.zaldeto.arccustomerapp.view.dashboard.postureReminder;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReminderSettingActivityTest extends ServerTestBase {

    @Before
    public void startWorkManager() {
        // the manifest's start-up provider starts WorkManager, as on a device (Robolectric creates no provider itself)
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zaldeto.arccustomerapp.androidx-startup");
    }

    /** Opens the screen as the POSTURE_REMINDER link does, picks an interval row and submits. */
    private ReminderSettingActivity submit(String interval) {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "POSTURE_REMINDER", "", "", "", null, "");
        ReminderSettingActivity screen = Robolectric.buildActivity(ReminderSettingActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.etStartTime)).setText("09:00 AM");
        ((EditText) screen.findViewById(R.id.etEndTime)).setText("06:00 PM");
        RecyclerView intervals = screen.findViewById(R.id.rvDuration);
        // The list is measured and laid out by hand at 1000 by 4000 pixels because no layout pass
        // has run yet. A RecyclerView that has not been laid out has no child views, so no row
        // could be found or clicked.
        intervals.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        intervals.layout(0, 0, 1000, 4000);
        // Each attached row is matched on its label text. If no label matches, nothing is clicked
        // and the submit goes ahead with no row picked by the test.
        for (int i = 0; i < intervals.getChildCount(); i++) {
            View row = intervals.getChildAt(i);
            if (interval.equals(((android.widget.TextView) row.findViewById(R.id.lblDuration)).getText().toString())) {
                row.performClick();
            }
        }
        screen.findViewById(R.id.btnSubmit).performClick();
        // Idling the main looper runs anything the submit click posted to the main thread before
        // the caller's assertions read the screen or WorkManager.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * get() blocks until the WorkManager query completes. An empty list means nothing was ever
     * enqueued under this unique name.
     */
    private static List<WorkInfo> reminders() throws Exception {
        return WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosForUniqueWork("PostureReminder").get();
    }

    /** A chosen interval is scheduled; a later choice on a new opening replaces it; "Never" leaves none running. */
    @Test
    public void intervalIsScheduledChangedAndTurnedOff() throws Exception {
        ReminderSettingActivity screen = submit("Every 2 Hours");
        assertTrue(screen.isFinishing());
        assertEquals("Every 2 Hours", PrefsManager.getInstance().getString("LOG_POSTURE_REMINDER_INTERVAL", ""));
        // The first request's id is kept so the next submission can be shown to have enqueued a
        // new request.
        WorkInfo first = reminders().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, first.getState());

        submit("Every 30 Minutes");
        List<WorkInfo> changed = reminders();
        assertEquals(1, changed.size());
        assertEquals(WorkInfo.State.ENQUEUED, changed.get(0).getState());
        // A different id shows the second choice replaced the work rather than leaving the first
        // request in place.
        assertTrue(!first.getId().equals(changed.get(0).getId()));

        submit("Never");
        for (WorkInfo reminder : reminders()) {
            assertEquals(WorkInfo.State.CANCELLED, reminder.getState());
        }
        assertEquals("", PrefsManager.getInstance().getString("LOG_POSTURE_REMINDER_INTERVAL", ""));
    }

    /** An end time before the start time is refused and nothing is scheduled. */
    @Test
    public void endBeforeStartSchedulesNothing() throws Exception {
        // This test builds the screen directly instead of calling submit, so no interval row is
        // chosen and the only input is the reversed time range.
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "POSTURE_REMINDER", "", "", "", null, "");
        ReminderSettingActivity screen = Robolectric.buildActivity(ReminderSettingActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.etStartTime)).setText("06:00 PM");
        ((EditText) screen.findViewById(R.id.etEndTime)).setText("09:00 AM");

        screen.findViewById(R.id.btnSubmit).performClick();

        // The screen staying open shows the submission was refused before it could finish.
        assertTrue(!screen.isFinishing());
        // An empty list confirms that no work was ever enqueued under the unique name.
        assertTrue(reminders().isEmpty());
    }
}
