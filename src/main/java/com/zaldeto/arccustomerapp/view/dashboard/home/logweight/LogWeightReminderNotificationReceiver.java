/*
 * WorkManager task that, when it runs on the weekday stored under LOG_WEIGHT_REMINDER_DAY, posts a
 * high-priority reminder notification that opens WeightListsActivity. It turns the current day
 * into an English day name and compares it with the preference. On a match it briefly wakes the
 * screen if it is off and builds a PendingIntent. It then posts through a notification channel on
 * Android 8.0 and later, or with sound, vibration and priority set on the builder on older
 * versions. Errors while notifying are logged, and the work reports success whatever the day or
 * outcome.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.logweight;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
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
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import java.util.Calendar;

public class LogWeightReminderNotificationReceiver extends Worker {

    /**
     * Rebuilt on every matching run and only read inside doWork.
     */
    public PendingIntent contentIntent;

    public LogWeightReminderNotificationReceiver(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }


    @Override
    public ListenableWorker.Result doWork() {

        // Current day in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        String dayName = "";
        // All seven Calendar day constants are covered, so dayName is never left empty and an
        // unset preference, falling back to its default, cannot match any of these names.
        switch (day) {
            case Calendar.SUNDAY:
                dayName = "Sunday";
                break;
            case Calendar.MONDAY:
                dayName = "Monday";
                break;
            case Calendar.TUESDAY:
                dayName = "Tuesday";
                break;
            case Calendar.WEDNESDAY:
                dayName = "Wednesday";
                break;
            case Calendar.THURSDAY:
                dayName = "Thursday";
                break;
            case Calendar.FRIDAY:
                dayName = "Friday";
                break;
            case Calendar.SATURDAY:
                dayName = "Saturday";
                break;
        }
        // Case is ignored, so a stored "monday" matches a Monday run; on any other day nothing is
        // shown and the worker still returns success.
        if (dayName.equalsIgnoreCase(PrefsManager.getInstance().getString("LOG_WEIGHT_REMINDER_DAY", ""))) {
            Log.e("Log Weight Reminder", "Called");

            Context appContext = getApplicationContext();

            try {


                PowerManager manager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
                // Only when the screen is off; both locks are acquired with a 10000 ms timeout, so
                // they release themselves after ten seconds and are not released anywhere else.
                if (!manager.isInteractive()) {
                    PowerManager.WakeLock wakeLock = manager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "screen on1:");
                    wakeLock.acquire(10000);
                    PowerManager.WakeLock cpuWakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "screen on2:");
                    cpuWakeLock.acquire(10000);
                }
                Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Intent resultIntent;
                resultIntent = new Intent(appContext, WeightListsActivity.class);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
                resultIntent.putExtra("screen", "notification");
                resultIntent.putExtra("screenType", "weight");
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Fixed request code 100 with FLAG_UPDATE_CURRENT means every reminder shares one
                // PendingIntent whose extras are replaced by the latest, and FLAG_IMMUTABLE stops
                // the receiving side from filling in or altering the intent.
                contentIntent = PendingIntent.getActivity(appContext, 100, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // API 26 and up require a channel, so sound, vibration and importance are set on
                // the channel below rather than on the builder.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Notification.Builder builder = new Notification.Builder(appContext, "LogWeight")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("Log Weight Reminder")
                            .setContentText("Time for your log weight. Get ready.")
                            .setAutoCancel(true)
                            .setContentIntent(contentIntent)
                            .setWhen(System.currentTimeMillis())
                            .setShowWhen(true)
                            .setOngoing(true)
                            .setColor(appContext.getResources().getColor(R.color.colorPrimary))
                            .setVisibility(Notification.VISIBILITY_PUBLIC);

                    // Overrides the small icon set above: one specific package name gets a
                    // dedicated notification drawable, all others keep the launcher icon.
                    if (AppApplication.appContext.getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                        builder.setSmallIcon(R.drawable.custom_notifcation_icon);
                    } else {
                        builder.setSmallIcon(R.mipmap.ic_launcher);
                    }

                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build();

                    // Re-creating an existing channel on each run is harmless, but its sound,
                    // vibration and importance stay as they were when first created, so changes
                    // here do not reach devices that already have the channel.
                    NotificationChannel notificationChannel = new NotificationChannel("LogWeight", "Log Weight Reminder", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{500, 500, 500, 500});
                    notificationChannel.setSound(defaultRingtoneUri, audioAttributes);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                    notificationManager.createNotificationChannel(notificationChannel);
                    builder.setContentIntent(contentIntent);

                    Notification notification = builder.build();
                    // A random id per post makes reminders stack instead of replacing each other;
                    // being ongoing, they cannot be swiped away, and auto-cancel removes one when
                    // it is tapped.
                    notificationManager.notify(AppUtils.generateRandomId(), notification);

                } else {

                    // Pre-Oreo path sets vibration, sound and priority on the builder itself; its
                    // vibration pattern has five entries where the channel's has four.
                    Notification.Builder builder = new Notification.Builder(appContext)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("Log Weight Reminder")
                            .setContentText("Time for your log weight. Get ready.")
                            .setAutoCancel(true)
                            .setVibrate(new long[]{500, 500, 500, 500, 500})
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setSound(defaultRingtoneUri)
                            .setContentIntent(contentIntent)
                            .setWhen(System.currentTimeMillis())
                            .setShowWhen(true)
                            .setOngoing(true)
                            .setColor(appContext.getResources().getColor(R.color.colorPrimary))
                            .setVisibility(Notification.VISIBILITY_PUBLIC);

                    if (AppApplication.appContext.getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                        builder.setSmallIcon(R.drawable.custom_notifcation_icon);
                    } else {
                        builder.setSmallIcon(R.mipmap.ic_launcher);
                    }

                    builder.setContentIntent(contentIntent);

                    Notification notification = builder.build();
                    notificationManager.notify(AppUtils.generateRandomId(), notification);
                }
                // Called after posting on both version paths, still inside the try so a failure
                // here is only logged.
                AppUtils.playNotificationSound(appContext);
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }
        // Success is returned even on a non-matching day or after a caught error, so WorkManager
        // never retries this run.
        return ListenableWorker.Result.success();
    }

}
