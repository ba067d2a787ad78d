/*
 * A BroadcastReceiver that posts a workout reminder notification. If the screen is off, it first
 * takes timed wake locks to turn the screen on. It builds a PendingIntent that opens
 * WorkoutDaysActivity with the extra screen=notification. On Android O and later it creates the
 * high-importance "WorkoutPlan" channel and sets the sound, lights and vibration on that channel.
 * Earlier versions set them on the notification itself. AppUtils then plays a notification sound.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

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

public class WorkoutReminderNotificationReceiver extends BroadcastReceiver
{
  /**
   * The channel id is shared by the channel and the O+ builder, so the two must match.
   */
  public String channelId = "WorkoutPlan";
  public PendingIntent pendingIntent;

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    try
    {
      PowerManager localPowerManager = (PowerManager)paramContext.getSystemService("power");
      boolean bool = localPowerManager.isScreenOn();
      Log.e("Data screen on", bool + "");
      // Wake locks are taken only when the screen is off.
      if (!bool)
      {
        // Wake the screen so the reminder is seen
        PowerManager.WakeLock localWakeLock = localPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "screen on1:");
        // The timeout releases each lock after 10 seconds without an explicit release.
        // ACQUIRE_CAUSES_WAKEUP turns the screen on, and ON_AFTER_RELEASE keeps it lit briefly
        // after the release.
        localWakeLock.acquire(10000L);
        PowerManager.WakeLock localPartialWakeLock = localPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "screen on2:");
        localPartialWakeLock.acquire(10000L);
      }
      Uri localUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

      Intent localIntent = new Intent(paramContext, WorkoutDaysActivity.class);
      localIntent.putExtra("screen", "notification");
      localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // The same request code 100 with FLAG_UPDATE_CURRENT makes every reminder reuse one
      // PendingIntent, replacing its extras. FLAG_IMMUTABLE stops receivers from changing the
      // intent.
      this.pendingIntent = PendingIntent.getActivity(paramContext, 100, localIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService("notification");
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      {
        Notification.Builder localNotificationBuilder = new Notification.Builder(paramContext, this.channelId).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(paramContext.getString(R.string.lbl_workout_reminder)).setContentText(paramContext.getString(R.string.lbl_time_your_workout)).setAutoCancel(true).setWhen(System.currentTimeMillis()).setShowWhen(true).setVisibility(Notification.VISIBILITY_PUBLIC).setColor(paramContext.getResources().getColor(R.color.colorPrimary)).setContentIntent(this.pendingIntent);
        AudioAttributes.Builder localAudioAttributesBuilder = new AudioAttributes.Builder();
        localAudioAttributesBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION);
        localAudioAttributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
        AudioAttributes localAudioAttributes = localAudioAttributesBuilder.build();
        // If a channel with this id already exists, the system keeps its existing importance,
        // sound and vibration, so these settings take effect only when the channel is first
        // created.
        NotificationChannel localNotificationChannel = new NotificationChannel(this.channelId, paramContext.getString(R.string.lbl_workout_plan_reminder), NotificationManager.IMPORTANCE_HIGH);
        localNotificationChannel.enableLights(true);
        localNotificationChannel.enableVibration(true);
        // The pattern alternates wait and vibrate: wait 500 ms, vibrate 500, wait 500, vibrate
        // 500.
        localNotificationChannel.setVibrationPattern(new long[]{500L, 500L, 500L, 500L});
        localNotificationChannel.setSound(localUri, localAudioAttributes);
        localNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        localNotificationManager.createNotificationChannel(localNotificationChannel);
        localNotificationBuilder.setContentIntent(this.pendingIntent);
        // Posting with an id that is already shown replaces that notification rather than adding
        // one.
        localNotificationManager.notify(AppUtils.generateRandomId(), localNotificationBuilder.build());
      }
      else
      {
        // Before channels existed, priority, sound and vibration had to be set on the notification
        // itself.
        Notification.Builder localNotificationBuilder = new Notification.Builder(paramContext).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(paramContext.getString(R.string.lbl_workout_reminder)).setContentText(paramContext.getString(R.string.lbl_time_your_workout)).setAutoCancel(true).setVibrate(new long[]{500L, 500L, 500L, 500L, 500L}).setPriority(Notification.PRIORITY_HIGH).setSound(localUri).setContentIntent(this.pendingIntent).setWhen(System.currentTimeMillis()).setShowWhen(true).setColor(paramContext.getResources().getColor(R.color.colorPrimary)).setVisibility(Notification.VISIBILITY_PUBLIC);

        localNotificationBuilder.setContentIntent(this.pendingIntent);
        localNotificationManager.notify(AppUtils.generateRandomId(), localNotificationBuilder.build());
      }
      AppUtils.playNotificationSound(paramContext);
    }
    catch (Exception localException)
    {
      // A failure before notify leaves the broadcast with no notification; it is only logged.
      AppLog.logError(localException.getLocalizedMessage());
    }
  }
}
