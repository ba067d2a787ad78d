/*
 * Covers the hydration tracker reached by the HYDRATION deep link: the day's total and progress,
 * adding or removing a glass, manual entry through WaterIntakeSheet, and the reminder worker's
 * notification. open() waits for the first tracker request, and each log request is followed by
 * another tracker load that refreshes the totals shown. Manual entries are checked on the device
 * before anything is sent, and a sheet shown from a fragment hands its entry to that fragment
 * instead of sending it. The reminder is tested by running the worker's doWork directly with
 * different end times stored in preferences.
 */
package com.zaldeto.arccustomerapp.view.dashboard.waterintake;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.postureReminder.ReminderSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Collections;
import java.util.UUID;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WaterIntakeActivityTest extends ServerTestBase {

    @Before
    public void signedIn() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    private WaterIntakeActivity open() {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "HYDRATION", "", "", "", null, "");
        WaterIntakeActivity screen = Robolectric.buildActivity(WaterIntakeActivity.class, intent).setup().get();
        // Totals and progress are only set once this first tracker reply has arrived.
        waitForRequests("water-intake-tracker/", 1);
        return screen;
    }

    @Test
    public void aGlassAddedRaisesTodaysTotalAndProgress() {
        WaterIntakeActivity screen = open();
        assertEquals("0.5 litres", screen.waterText.getText().toString());
        assertEquals("Daily Target 2 litres", screen.waterTargetLabel.getText().toString());
        // The served 0.5 litres against the 2 litre target is 25 percent.
        assertEquals(25, screen.waterProgressBar.getProgress());
        assertEquals(4, screen.trackerData.getAnalysis().size());

        screen.addWaterImage.performClick();
        waitForRequests("log-water-intake/", 1);
        // The log request comes first and is followed by a second tracker load, which is what
        // updates the text and the bar.
        waitForRequests("water-intake-tracker/", 2);

        // One glass is 0.25 litres.
        assertEquals("0.25", lastRequest("log-water-intake/").field("Quantity"));
        assertEquals("0.75 litres", screen.waterText.getText().toString());
        // After the glass, 0.75 of 2 litres is 37.5 percent, shown rounded as 38.
        assertEquals(38, screen.waterProgressBar.getProgress());

        screen.reminderImage.performClick();
        Intent reminders = nextStarted(screen);
        assertEquals(ReminderSettingActivity.class.getName(), className(reminders));
        assertEquals("waterIntake", reminders.getStringExtra("screenType"));
    }

    @Test
    public void aManualEntryIsCheckedAndMillilitresAreSentAsLitres() {
        WaterIntakeActivity screen = open();
        screen.moreImage.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called with the enter-log item, and idling lets the sheet appear
        // in the activity's fragment manager.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.enterLog));
        shadowOf(Looper.getMainLooper()).idle();
        WaterIntakeSheet sheet = (WaterIntakeSheet) screen.getSupportFragmentManager().getFragments().get(0);

        // An empty field is refused with the error text below.
        sheet.submitButton.performClick();
        assertEquals("Enter a valid quantity", sheet.quantityInput.getError().toString());
        sheet.quantityInput.setText(".");
        sheet.submitButton.performClick();
        sheet.quantityInput.setText("500");
        sheet.submitButton.performClick();
        // Empty, a lone dot, and 500 in the first unit all send nothing.
        assertEquals(0, requests("log-water-intake/"));

        sheet.unitSpinner.setSelection(1);
        // With the second unit the same 500 goes out as 0.5, that is 500 / 1000, and today's total
        // rises from 0.5 to 1 litre.
        sheet.submitButton.performClick();
        waitForRequests("log-water-intake/", 1);
        waitForRequests("water-intake-tracker/", 2);
        assertEquals("0.5", lastRequest("log-water-intake/").field("Quantity"));
        assertEquals("1 litre", screen.waterText.getText().toString());
    }

    /** A fragment that shows the sheet from its own child manager, and takes the entry itself. */
    public static class WaterLogFragment extends Fragment implements WaterIntakeSheet.WaterIntakeCallback {
        String logged;

        public void logWaterIntake(String glassQuantity, boolean isManualEntry) {
            logged = glassQuantity;
        }
    }

    @Test
    public void aSheetShownByAFragmentHandsTheEntryToThatFragment() {
        WaterIntakeActivity screen = open();
        WaterLogFragment host = new WaterLogFragment();
        screen.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        // The sheet is shown from the child manager of the host, so the host is its parent
        // fragment and takes the entry.
        WaterIntakeSheet.newInstance().show(host.getChildFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        WaterIntakeSheet sheet = (WaterIntakeSheet) host.getChildFragmentManager().findFragmentByTag("sheet");

        sheet.quantityInput.setText("2");
        sheet.unitSpinner.setSelection(2);
        sheet.submitButton.performClick();
        // The host receives the typed text 2, with the third unit selected, just as entered.
        assertEquals("2", host.logged);
        // Handing the entry to the fragment replaces the request the activity would send.
        assertEquals(0, requests("log-water-intake/"));
    }

    @Test
    public void belowOneGlassTheSubtractButtonSendsNothing() {
        // The Store keeps numbers as Double, so rows are matched against Double 0; removing them
        // leaves nothing logged for today.
        Store.table("water_logs").removeIf(row -> Double.valueOf(0).equals(row.get("DaysAgo")));
        WaterIntakeActivity screen = open();
        // With nothing logged today the total shows this placeholder and not 0 litres.
        assertEquals(" -- ", screen.waterText.getText().toString());

        screen.subtractWaterImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // There is no glass to take away, so the subtract button sends no request.
        assertEquals(0, requests("log-water-intake/"));
    }

    @Test
    public void theReminderNotifiesOnlyBeforeItsEndTimeAndOpensTheTracker() {
        Context app = ApplicationProvider.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 12:00 AM is the very start of the day, so the current time is already past it and no
        // notification is posted.
        PrefsManager.getInstance().putString("LOG_WATER_REMINDER_END_TIME", "12:00 AM");
        remind(app);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // 11:59 PM leaves almost the whole day before the end time, so this run posts one
        // notification.
        PrefsManager.getInstance().putString("LOG_WATER_REMINDER_END_TIME", "11:59 PM");
        remind(app);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // Tapping the notification has to open the tracker screen itself.
        assertEquals(WaterIntakeActivity.class.getName(), className(shadowOf(posted.contentIntent).getSavedIntent()));
    }

    private static void remind(Context app) {
        // The worker is built with a random id, empty input data and no tags, and doWork runs
        // right away on the test thread instead of being scheduled by WorkManager.
        new WaterReminderNotificationReceiver(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null)).doWork();
    }
}
