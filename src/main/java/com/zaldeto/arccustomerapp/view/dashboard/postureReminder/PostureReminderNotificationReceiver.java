/*
 * Decides whether to post a posture reminder. It parses the current clock time and a stored end
 * time with the same "hh:mm a" pattern and compares them. Only while now is earlier does it build
 * a channel, a tap intent and a notification. A missing or unparsable time throws into the catch,
 * which logs the error and posts nothing. The work reports success in every case.
 */
package com.zaldeto.arccustomerapp.view.dashboard.postureReminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The periodic posture reminder that ReminderSettingActivity schedules: before the stored end time
 * it posts a notification that opens the reminder settings.
 */
public class PostureReminderNotificationReceiver extends Worker {

    public PostureReminderNotificationReceiver(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        try {
            // The parsed values carry no calendar date, so only the time of day is compared. For
            // example, now "10:15 AM" against end "09:00 PM" posts a reminder. Now equal to the
            // end, "09:00 PM" against "09:00 PM", is not before it and posts nothing.
            // AppUtils.getCurrentTime must return this same pattern or parse throws.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            Date now = sdf.parse(AppUtils.getCurrentTime());
            // With no saved end time the default "" cannot be parsed. The resulting ParseException
            // is caught below, so no notification is posted.
            Date end = sdf.parse(PrefsManager.getInstance().getString("LOG_POSTURE_REMINDER_END_TIME", ""));
            if (now.before(end)) {
                Context context = getApplicationContext();
                String channelId = "PostureReminder";
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification channels exist only from Android O. Below that, the builder's
                // channel id is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.lbl_posture_reminder), NotificationManager.IMPORTANCE_HIGH));
                }
                Intent intent = new Intent(context, ReminderSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The fixed request code together with FLAG_UPDATE_CURRENT reuses one
                // PendingIntent across runs. Android 12 and later require an explicit mutability
                // flag.
                PendingIntent pIntent = PendingIntent.getActivity(context, 4489346, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(context.getString(R.string.lbl_posture_reminder))
                        .setContentText(context.getString(R.string.lbl_posture_reminder_slogan))
                        .setContentIntent(pIntent)
                        .setAutoCancel(true);
                // Each post gets its id from generateRandomId. Posts whose ids differ stack as
                // separate notifications instead of replacing each other.
                manager.notify(AppUtils.generateRandomId(), notification.build());
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        // Success is returned even after an exception, so WorkManager does not retry a failed run.
        return ListenableWorker.Result.success();
    }
}
