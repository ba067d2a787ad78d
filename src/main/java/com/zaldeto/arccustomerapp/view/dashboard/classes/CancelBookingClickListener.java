/*
 * Handles a tap on a booked class's cancel control. The class start is derived as an "hh:mm aa"
 * string, and the time one hour earlier is computed from it. AppUtils.isWithinTimeWindow then
 * decides, for the adapter's title date, whether cancelling is still allowed. Subscribed bookings
 * with a class id inside the window get a confirmation handled by CancelBookingConfirmListener,
 * and every other case shows an error toast.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.classes.ClassList;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CancelBookingClickListener implements View.OnClickListener {
    public final ClassCardAdapter owner;

    public CancelBookingClickListener(ClassCardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final int i = (int) view.getTag();
        final ClassList cl = owner.classes.get(i);

        // One hour before the class start time
        String newStartTime = "";
        try {
            Date d = null;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");
            try {
                String sTime = "";
                // The start timestamp is preferred; when it is absent or formats to an empty
                // string, the plain start-time text is used instead.
                if (cl.getStartTimeStamp() != null && !cl.getStartTimeStamp().equalsIgnoreCase("")) {
                    sTime = AppUtils.formatTime(cl.getStartTimeStamp(), "hh:mm aa");
                }

                if (sTime.equalsIgnoreCase("")) {
                    sTime = cl.getStartTime();
                }
                d = simpleDateFormat.parse(sTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing failed, d is still null and the calendar calls throw; the outer catch
            // then leaves newStartTime as an empty string.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            // Example: a start of "07:30 PM" gives "06:30 PM". Because the date rolls back, "12:15
            // AM" gives "11:15 PM".
            calendar.add(Calendar.HOUR, -(1));
            newStartTime = simpleDateFormat.format(calendar.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The start string is rebuilt outside the try blocks so the window check receives it even
        // when the one-hour computation failed.
        String sTime = "";
        if (cl.getStartTimeStamp() != null && !cl.getStartTimeStamp().equalsIgnoreCase("")) {
            sTime = AppUtils.formatTime(cl.getStartTimeStamp(), "hh:mm aa");
        }

        if (sTime.equalsIgnoreCase("")) {
            sTime = cl.getStartTime();
        }

        boolean isWithinEligibleTime = AppUtils.isWithinTimeWindow(newStartTime, sTime, owner.title);
        if (isWithinEligibleTime) {

            // A missing class id and an inactive subscription both lead to the same expiry toast.
            if (cl.getClassId() != null && !cl.getClassId().equalsIgnoreCase("") && AppApplication.isSubscribed) {

                String placeholder = "Are you sure you want to cancel your booking?";

                if (cl.getClassName() != null && !cl.getClassName().equalsIgnoreCase("")) {
                    placeholder = "Are you sure you want to cancel your booking for '" + cl.getClassName() + "'?";
                }
                AppUtils.showOptionDialog(owner.context, placeholder, "Alert", "Yes", "No"
                        , new CancelBookingConfirmListener(this, cl), true);
            } else {
                AppUtils.showErrorToast(owner.context, "Looks like your subscription has expired. cancellation is not possible");

            }
        } else {
            AppUtils.showErrorToast(owner.context, "Class cannot be cancelled as it is about to start.");
        }
    }
}
