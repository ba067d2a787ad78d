/*
 * Shows a diet reminder notification when its broadcast arrives. The meal name from the intent
 * becomes the body text, and the title is fixed. If the screen is off, it first takes two
 * ten-second wake locks. Tapping the notification opens DietPlanActivity. On Android O and later,
 * the "DietPlan" channel is created with high importance before posting; older versions put sound,
 * vibration and priority on the notification itself. A notification sound is then played through
 * AppUtils, and any exception is logged.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DietReminderNotificationReceiver extends BroadcastReceiver {
    
    /**
     * Must match the id of the channel created in onReceive, or O+ notifications would be posted
     * to a channel that does not exist.
     */
    public String channelId = "DietPlan";
    public PendingIntent contentIntent;
    public String title;
    public String body;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        try{
            title = intent.getStringExtra("mealName");
            body = intent.getStringExtra("mealItem");
            // The "mealItem" extra is read and then replaced: with mealName "Lunch", the body
            // becomes "Time for your Lunch" and the title "Diet Reminder".
            body = "Time for your "+ title;
            title = "Diet Reminder";
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isScreenOn();
            Log.e("Data screen on",""+isScreenOn);
            
            // Each wake lock is acquired with a 10000 ms timeout, so both release themselves after
            // ten seconds without an explicit release call.
            if(!isScreenOn){
                // wake the screen and keep the CPU running for a short while
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "screen on1:");
                wl.acquire(10000);
                PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "screen on2:");
                wl_cpu.acquire(10000);
            }
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            
    
            Intent clickIntent = new Intent(context, DietPlanActivity.class);
            clickIntent.putExtra("screen","notification");
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Every reminder uses request code 100 with FLAG_UPDATE_CURRENT, so all notifications
            // share one PendingIntent whose extras are refreshed on each broadcast.
            contentIntent = PendingIntent.getActivity(context, 100,
                    clickIntent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    
    
            Notification.Builder builder;
    
            // On O and later, sound, vibration and importance belong to the channel, so the
            // builder gets only the content. The pre-O branch sets them on the builder instead.
            if ( Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setColor(context.getResources().getColor(R.color.colorPrimary))
                        .setVisibility(Notification.VISIBILITY_PUBLIC);
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();
                int importance = NotificationManager.IMPORTANCE_HIGH;
        
                // Creating a channel whose id already exists does not change its sound or
                // importance, so these settings take effect only the first time the channel is
                // made.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "Diet Plan Reminder", importance);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{500, 500, 500, 500});
                notificationChannel.setSound(alarmSound, attributes);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setContentIntent(contentIntent);
                // The notification id comes from AppUtils.generateRandomId. A repeated id would
                // replace the earlier notification instead of adding a new one.
                notificationManager.notify(AppUtils.generateRandomId(), builder.build());
            }else{
                builder = new Notification.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setVibrate(new long[]{500, 500, 500, 500, 500})
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setSound(alarmSound)
                        .setContentIntent(contentIntent)
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setColor(context.getResources().getColor(R.color.colorPrimary))
                        .setVisibility(Notification.VISIBILITY_PUBLIC);
                builder.setContentIntent(contentIntent);
                notificationManager.notify(AppUtils.generateRandomId(), builder.build());
            }
            
            // Runs after either branch has posted, so the sound from AppUtils comes on top of any
            // sound set by the channel or the builder.
            AppUtils.playNotificationSound(context);
            
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
        
    }
    
}
