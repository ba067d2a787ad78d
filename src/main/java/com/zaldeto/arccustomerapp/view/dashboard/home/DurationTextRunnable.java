/*
 * Computes the time between the holder's start and end strings, shows it in the home check-in
 * timer as hours, minutes and seconds, and then calls scheduleUiRefresh on the fragment.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import java.text.ParseException;
import java.util.Date;

public class DurationTextRunnable
        implements Runnable {
    public final HomeFragment.DurationHolder holder;

    public DurationTextRunnable(HomeFragment.DurationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = holder.formatter.parse(holder.startTime);
            endDate = holder.formatter.parse(holder.endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Start minus end. For example, 3,725,000 ms gives 1h, 2m and 5s.
        long difference = startDate.getTime() - endDate.getTime();

        long hours = difference / (60 * 60 * 1000);
        long diff = difference % (60 * 60 * 1000);
        long minutes = diff / (60 * 1000);
        // The remainder of the full difference by one minute gives the leftover seconds directly.
        diff = difference % (60 * 1000);
        long seconds = diff / 1000;
        holder.homeFragment.checkInTime.setText(hours + "h " + minutes + "m " + seconds + "s");

        // Any further run is left to the fragment's scheduleUiRefresh.
        holder.homeFragment.scheduleUiRefresh();
    }
}
