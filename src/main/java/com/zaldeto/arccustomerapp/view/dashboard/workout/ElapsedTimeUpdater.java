/*
 * A Runnable that parses a CountdownTask's start and end times with the task's dateFormat, shows
 * the elapsed-time views, writes the difference into elapsedTimeText, then calls the activity's
 * updateElapsedTime.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;

import java.text.ParseException;
import java.util.Date;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ElapsedTimeUpdater implements Runnable
{
  public final AutoPlayExerciseScreenActivity.CountdownTask task;

  public ElapsedTimeUpdater(AutoPlayExerciseScreenActivity.CountdownTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    Date date1 = null;
    Date date2 = null;
    try {
      date1 = task.dateFormat.parse(task.startTime);
      date2 = task.dateFormat.parse(task.endTime);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    AppUtils.showViews(new View[]{task.activity.elapsedTimeText, task.activity.timerLabel});
    // Shown as hours:minutes:seconds
    long difference = date2.getTime() - date1.getTime();
    // Example: a difference of 3,725,000 ms gives 1 hour with 125,000 ms left, so 2 minutes and 5
    // seconds, shown unpadded as "1:2:5".
    long hours = difference / 3600000L;
    long remainder = difference % 3600000L;
    task.activity.elapsedTimeText.setText(hours + ":" + remainder / 60000L + ":" + remainder % 60000L / 1000L);
    task.activity.updateElapsedTime();
  }
}
