/*
 * A WorkManager worker that posts a water intake reminder, opening WaterIntakeActivity when
 * tapped, but only while the current time is before the saved reminder end time. doWork checks the
 * time window, and createForegroundInfo wakes the screen if it is off, ensures the channel exists
 * on Android O and later, posts the notification, plays a sound and returns the foreground info.
 * The public fields are filled in createForegroundInfo on each run rather than in the constructor.
 */
package com.zaldeto.arccustomerapp.view.dashboard.waterintake;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WaterReminderNotificationReceiver extends Worker {
    public Notification.Builder mBuilder;
    public Context context;
    public Intent intent;
    public PendingIntent pIntent;
    /**
     * channelId and notificationId are overwritten with fixed values on every run before they are
     * used.
     */
    public String title, notificationSlogan, channelId = "";
    public int notificationId = 0;

    public WaterReminderNotificationReceiver(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            // Both times are parsed with only the hour, minutes and AM/PM marker, so they fall on
            // the same base day and only time of day is compared. For example, 09:00 PM against an
            // end of 10:00 PM is before, so a reminder is posted; an equal time is not. An empty
            // end-time preference fails to parse, is logged and posts nothing.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            Date currentDateTime = sdf.parse(AppUtils.getCurrentTime());
            Date boughEndTime = sdf.parse(PrefsManager.getInstance().getString("LOG_WATER_REMINDER_END_TIME", ""));
            if (currentDateTime.before(boughEndTime)) {
                ForegroundInfo foregroundInfo = createForegroundInfo();
                // The returned future is not awaited, so doWork finishes without waiting for the
                // foreground switch.
                setForegroundAsync(foregroundInfo);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        // Success is reported even after an exception, so WorkManager does not retry a failed run.
        return ListenableWorker.Result.success();
    }


    @NonNull
    private ForegroundInfo createForegroundInfo() {

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The wake locks are taken only when the screen is off. They time out after 10 seconds, so
        // no explicit release is needed. ON_AFTER_RELEASE keeps the screen lit briefly after the
        // bright lock ends.
        if (!pm.isInteractive()) { // if screen is not already on, turn it on (get wake_lock)
            @SuppressLint("InvalidWakeLockTag")
            PowerManager.WakeLock wl = pm.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "screen on1:");
            wl.acquire(10000);
            PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "screen on2:");
            wl_cpu.acquire(10000);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager mNotificationManager;

        channelId = "WaterReminder";
        // The fixed id serves only as the PendingIntent request code. With FLAG_UPDATE_CURRENT,
        // every run reuses and updates one pending intent, while each notification gets a random
        // id so reminders stack instead of replacing each other.
        notificationId = 4489345;
        title = context.getString(R.string.lbl_water_intake_reminder);
        notificationSlogan = context.getString(R.string.lbl_water_intake_slogan);
        intent = new Intent(context, WaterIntakeActivity.class);
        // CLEAR_TOP removes any activities above an existing WaterIntakeActivity instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O, notifications need a channel. Recreating an existing channel id cannot
        // change its sound, vibration or importance, so those settings only take effect the first
        // time the channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new Notification.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(notificationSlogan)
                    .setContentIntent(pIntent)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[0])
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setColor(context.getResources().getColor(R.color.colorPrimary));


            AudioAttributes att = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            // High importance lets the notification appear as a heads-up alert, and the sound is
            // attached to the channel rather than the builder.
            NotificationChannel mChannel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{500, 500, 500, 500});
            mChannel.setSound(defaultSoundUri, att);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilder.setContentIntent(pIntent);
            mNotificationManager.notify(AppUtils.generateRandomId(), mBuilder.build());
        } else {
            // Before Android O, sound and priority are set on the builder itself. The later
            // setVibrate call replaces the earlier pattern.
            mBuilder = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(notificationSlogan)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{500, 500, 500, 500, 500})
                    .setPriority(android.app.Notification.PRIORITY_HIGH)
                    .setSound(defaultSoundUri)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[0])
                    .setColor(context.getResources().getColor(R.color.colorPrimary))
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setContentIntent(pIntent);

            mNotificationManager.notify(AppUtils.generateRandomId(), mBuilder.build());
        }
        // Plays an extra sound on top of any sound from the notification or channel.
        AppUtils.playNotificationSound(context);
        // Builds the same builder again under a fixed id of 1, so a separate notification
        // represents the worker while it runs in the foreground.
        return new ForegroundInfo(1, mBuilder.build());
    }
}
