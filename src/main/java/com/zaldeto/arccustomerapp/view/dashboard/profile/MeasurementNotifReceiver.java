/*
 * A WorkManager worker that posts one "Measurement Reminder" notification, which opens
 * MeasurementsListActivity. doWork first wakes the screen briefly if it is off, then clears the
 * three stored reminder preferences. It builds the notification through a high-importance channel
 * on Android O and later, or with sound, vibration and priority set on the notification itself on
 * older versions. It posts the notification and then plays a notification sound. Any exception is
 * only logged, and the worker still reports success, so WorkManager never retries it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

public class MeasurementNotifReceiver extends Worker {

    /**
     * Rebuilt on every run; it is kept only as a field.
     */
    public Notification.Builder builder;
    /**
     * One ID is used both to create the channel and to build the notification; creating an
     * existing channel again keeps its user-set importance.
     */
    public String channelId = "MeasurementReminder";

    public MeasurementNotifReceiver(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // Only when the screen is off: both wake locks use a 1000 ms timeout, so they release
            // on their own without a release() call.
            if (!pm.isInteractive()) {
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "screen on1:");
                wl.acquire(1000);
                PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "screen on2:");
                wl_cpu.acquire(1000);
            }
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Intent notificationIntent = new Intent(getApplicationContext(), MeasurementsListActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing measurements screen in the task, removing
            // activities above it; the "screen" extra marks the launch as coming from a
            // notification.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.putExtra("screen", "notification");
            // Request code 100 is fixed, so FLAG_UPDATE_CURRENT updates the extras of any earlier
            // pending intent with that code; FLAG_IMMUTABLE stops other apps from changing it.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The stored reminder is cleared before the notification is built, so it stays cleared
            // even if a later step throws.
            PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", false);
            PrefsManager.getInstance().putString("BODY_MEASUREMENT_REMINDER_TIME", "");
            PrefsManager.getInstance().putString("BODY_MEASUREMENT_REMINDER_ID", "");
            // Channels exist only from Android O; before that, sound, vibration and priority must
            // be set on the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(getApplicationContext(), channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Measurement Reminder")
                        .setContentText("Time for your body measurement.")
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setColor(getApplicationContext().getResources().getColor(R.color.colorPrimary))
                        .setVisibility(Notification.VISIBILITY_PUBLIC);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();
                NotificationChannel channel = new NotificationChannel(channelId, "Measurement Reminder", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.enableVibration(true);
                // The pattern alternates wait and vibrate times in milliseconds: wait 500, vibrate
                // 500, wait 500, vibrate 500.
                channel.setVibrationPattern(new long[]{500, 500, 500, 500});
                channel.setSound(alarmSound, audioAttributes);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
                builder.setContentIntent(pendingIntent);
                // The notification uses a generated ID rather than a fixed one, so it does not
                // replace an earlier notification that has a different ID.
                notificationManager.notify(AppUtils.generateRandomId(), builder.build());
            } else {
                builder = new Notification.Builder(getApplicationContext())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Measurement Reminder")
                        .setContentText("Time for your body measurement.")
                        .setAutoCancel(true)
                        .setVibrate(new long[]{500, 500, 500, 500, 500})
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setSound(alarmSound)
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setColor(getApplicationContext().getResources().getColor(R.color.colorPrimary))
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setContentIntent(pendingIntent);
                notificationManager.notify(AppUtils.generateRandomId(), builder.build());
            }
            // Plays a sound after posting in both branches, on top of any sound from the channel
            // or the notification.
            AppUtils.playNotificationSound(getApplicationContext());
        } catch (Exception e) {
            Log.e("Measurement ", e.getLocalizedMessage());
        }
        // Reached after a caught exception too, so a failed run is reported as success.
        return ListenableWorker.Result.success();
    }
}
