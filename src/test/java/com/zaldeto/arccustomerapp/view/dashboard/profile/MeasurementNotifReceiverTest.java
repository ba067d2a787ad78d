package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MeasurementNotifReceiverTest extends ServerTestBase {

    /** The reminder's notification opens the measurements, which clear the reminder; back goes to the dashboard. */
    @Test
    public void reminderNotificationOpensTheMeasurementsAndBackGoesHome() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // The flag starts true so that opening the list can be seen to turn it off.
        PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", true);
        Context app = ApplicationProvider.getApplicationContext();
        // The WorkerParameters are assembled by hand with a random id, empty input data and no
        // tags; the remaining arguments are zero or null.
        new MeasurementNotifReceiver(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null)).doWork();

        // get(0) needs the worker to have posted at least one notification; with none it fails
        // with an index error.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The PendingIntent's shadow gives back the Intent it wraps, and the list screen is then
        // built from that intent.
        Intent opened = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("notification", opened.getStringExtra("screen"));

        MeasurementsListActivity screen = Robolectric.buildActivity(MeasurementsListActivity.class, opened).setup().get();
        assertFalse(PrefsManager.getInstance().getBoolean("BODY_MEASUREMENT_REMINDER", true));
        screen.findViewById(R.id.backBtn).performClick();
        // nextStarted returns the intent the screen started after the back click, and its class
        // name must be the home page.
        assertEquals(AppHomePageActitvity.class.getName(), className(nextStarted(screen)));
    }
}
