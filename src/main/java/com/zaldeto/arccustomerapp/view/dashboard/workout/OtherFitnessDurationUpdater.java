/*
 * Refreshes the check-out card on the other-fitness details screen. It shows the check-in time and
 * the minutes elapsed since the global lastUpdate timestamp, then calls the activity's
 * scheduleTimer.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.widget.TextView;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class OtherFitnessDurationUpdater implements Runnable {
    public final OtherFitnessDetailsActivity holder;

    public OtherFitnessDurationUpdater(OtherFitnessDetailsActivity holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The card is shown on every run, even when no timestamp is set.
        AppUtils.showViews(holder.checkOutCard);

        if (AppApplication.lastUpdate!=null) {
            TextView workoutTime = holder.workoutTime;
            StringBuilder builder = new StringBuilder();
            OtherFitnessDetailsActivity activity = holder;
            Date lastUpdate = AppApplication.lastUpdate;
            long minutes;
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(lastUpdate);
                calendar.get(Calendar.HOUR_OF_DAY);
                calendar.get(Calendar.MINUTE);
                calendar.get(Calendar.SECOND);
                // Show the check-in time and count the minutes elapsed since then
                activity.checkInTime.setText(new SimpleDateFormat("hh:mm a").format(calendar.getTime()));
                // Minutes are truncated, so 125,999 ms since the last update gives 2 mins.
                long diff = new Date().getTime() - lastUpdate.getTime();
                minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
                // Any failure in formatting or arithmetic shows "0 mins" instead of stopping the
                // run.
                minutes = 0L;
            }
            workoutTime.setText(builder.append(Long.toString(minutes)).append(" mins").toString());

        }
        // Every run ends with scheduleTimer(false), including runs where lastUpdate is null.
        holder.scheduleTimer(false);
    }
}
