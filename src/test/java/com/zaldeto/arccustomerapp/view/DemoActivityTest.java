package com.zaldeto.arccustomerapp.view;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The demo screen (reached by nothing in the app): its delayed notice. */
public class DemoActivityTest extends ServerTestBase {

    /** Five seconds after the tap, a screen left in the meantime gets a notification, an open one an alert. */
    @Test
    public void delayedNoticeIsANotificationWhenLeftAndAnAlertWhenOpen() {
        ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class).setup();
        DemoActivity screen = controller.get();
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);

        screen.findViewById(R.id.qrCode).performClick();
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(shadowOf(notifications).getNotification(888));

        controller.resume();
        screen.findViewById(R.id.qrCode).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(true, latestDialogText().contains("Activty Active"));
    }
}
