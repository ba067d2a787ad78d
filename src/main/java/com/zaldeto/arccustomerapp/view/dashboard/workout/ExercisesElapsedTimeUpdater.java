/*
 * Refreshes the header of an ExercisesActivity each time it runs. It shows the check-out layout
 * and shows or hides the timer text according to a resource flag. It hides the start-workout
 * layout when either application flag asks for that. It writes the minutes elapsed since
 * AppApplication.lastUpdate, then hands control back through scheduleRefresh(false).
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.widget.TextView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ExercisesElapsedTimeUpdater implements Runnable {
        /**
         * Every view this runnable touches is read from this activity's public fields.
         */
        public final ExercisesActivity activity;

        public ExercisesElapsedTimeUpdater(ExercisesActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            AppUtils.showViews(activity.checkOutLayout);
            // The timer text is hidden only when the resource string is exactly "0", ignoring
            // case; any other value shows it.
            if (activity.getResources().getString(R.string.HIDE_EXERCISE_WORKOUT_TIME).equalsIgnoreCase("0")) {
                AppUtils.hideViews(activity.time_cout);
            } else {
                AppUtils.showViews(activity.time_cout);
            }
            if(AppApplication.hideStartWorkout || AppApplication.hideWorkoutInfo){
                AppUtils.hideViews(activity.startWorkoutLayout);

            }
            // When no start time is set, the timer text keeps whatever it last showed.
            if (AppApplication.lastUpdate != null) {
                TextView workoutTimeText = activity.time_cout;
                StringBuilder builder = new StringBuilder();
                long elapsedMinutes;
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(AppApplication.lastUpdate);
                    calendar.get(Calendar.HOUR_OF_DAY);
                    calendar.get(Calendar.MINUTE);
                    calendar.get(Calendar.SECOND);
                    Date startTime = AppApplication.lastUpdate;
                    long elapsedMillis = new Date().getTime() - startTime.getTime();
                    // The division truncates: a start 150,000 ms ago gives 2 minutes, and 59,999
                    // ms gives 0.
                    elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                    // On any failure the label falls back to "0 mins" rather than keeping a stale
                    // value.
                    elapsedMinutes = 0L;
                }
                workoutTimeText.setText(builder.append(Long.toString(elapsedMinutes)).append(" mins").toString());
            }
            // This is called on every run, whether or not a start time exists.
            activity.scheduleRefresh(false);
        }

    }
