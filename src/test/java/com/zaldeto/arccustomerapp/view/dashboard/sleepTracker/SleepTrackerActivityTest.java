/*
 * Robolectric tests for the sleep tracker, opened through the SLEEP_TRACKER deep link as member
 * 101 under key 0001. open waits for the first sleep-tracker/ request. sheet taps the add button
 * and idles the main looper so the bottom sheet is attached before it is fetched. The logging test
 * sets a time through the picker listener, submits, and waits for both the log request and the
 * tracker's reload, then checks the new total and the extra chart point.
 */
package com.zaldeto.arccustomerapp.view.dashboard.sleepTracker;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.sleepTracker.bottomSheet.SleepTimeBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.sleepTracker.bottomSheet.SleepTimePickerListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SleepTrackerActivityTest extends ServerTestBase {

    @Before
    public void signedIn() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    private SleepTrackerActivity open() {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "SLEEP_TRACKER", "", "", "", null, "");
        SleepTrackerActivity screen = Robolectric.buildActivity(SleepTrackerActivity.class, intent).setup().get();
        waitForRequests("sleep-tracker/", 1);
        return screen;
    }

    private static SleepTimeBottomSheet sheet(SleepTrackerActivity screen) {
        screen.findViewById(R.id.fabAddSleepTime).performClick();
        // The sheet is shown through the fragment manager, which commits later. Idling runs that
        // commit so that getFragments is not empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 relies on the sheet being the only fragment the activity holds at this point.
        return (SleepTimeBottomSheet) screen.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void tonightsSleepLoggedShowsAndTheChartReloads() {
        SleepTrackerActivity screen = open();
        // Before any sleep is logged, the count shows a placeholder.
        assertEquals(" -- ", screen.sleepCountText.getText().toString());
        assertEquals(View.VISIBLE, screen.sleepStagesLayout.getVisibility());
        assertEquals(3, screen.sleepChart.getData().getXValCount());

        SleepTimeBottomSheet sheet = sheet(screen);
        // Calling onTimeSet directly skips the picker dialog. 7 hours 30 minutes is 7 × 60 + 30 =
        // 450 minutes, the value checked in the request.
        new SleepTimePickerListener(sheet).onTimeSet(null, 7, 30);
        sheet.submitButton.performClick();
        waitForRequests("log-sleep-hours/", 1);
        // The second sleep-tracker/ request is the reload after the log, and it brings the fourth
        // chart point.
        waitForRequests("sleep-tracker/", 2);

        assertEquals("450", lastRequest("log-sleep-hours/").field("SleepMinutes"));
        assertEquals(AppUtils.formatDuration(450), screen.sleepCountText.getText().toString());
        assertEquals(4, screen.sleepChart.getData().getXValCount());
    }

    @Test
    public void withoutATimeNothingIsSent() {
        SleepTrackerActivity screen = open();
        SleepTimeBottomSheet sheet = sheet(screen);
        sheet.submitButton.performClick();
        // Idling lets any posted work run, so a request would be counted if the submit had sent
        // one.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Enter a time", sheet.timeEditText.getError().toString());
        assertEquals(0, requests("log-sleep-hours/"));
    }
}
