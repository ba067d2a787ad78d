/*
 * Posted by DemoActivity to run later on the main thread, it reads the activity's isResumed flag
 * at run time: when the activity is in the background it posts a local notification, otherwise it
 * shows an alert inside the activity. The outcome depends on the lifecycle state when the task
 * runs, not when it was posted.
 */
package com.zaldeto.arccustomerapp.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DelayedNotificationTask implements Runnable {

    public final DemoActivity activity;
    public DelayedNotificationTask(DemoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
                // isResumed is false only between onPause and the next onResume, so leaving the
                // screen during the delay takes the notification path.
                if (!activity.isResumed) {
                    // Channels exist only from API 26 (O), and creating one with an id that
                    // already exists does not add a second channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String CHANNEL_NAME = "General";
                        NotificationChannel channel = new NotificationChannel(CHANNEL_NAME,
                                CHANNEL_NAME,
                                NotificationManager.IMPORTANCE_DEFAULT);
                        channel.setDescription("Everyday Fitness Notifications");
                        NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
                        notificationManager.createNotificationChannel(channel);
                    }
                    // The channel id here has to match CHANNEL_NAME above, or on API 26+ the
                    // notification targets a channel that was never created.
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(activity, "General")
                                    .setSmallIcon(R.drawable.gym_logo)
                                    .setContentTitle("Hello")
                                    .setContentText("Hey")
                                    .setColor(activity.getResources().getColor(R.color.colorPrimary))
                                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

                    // The fixed id 888 makes a later run replace the earlier notification instead
                    // of stacking another.
                    NotificationManagerCompat.from(activity).notify(888, mBuilder.build());

                } else {

                    AppUtils.showAlert(activity,"", "Activty Active");
                }

    }
}
