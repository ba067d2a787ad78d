/*
 * Decides whether a tapped program can be joined now and, if so, shares its meeting link through
 * the program screen. It builds a window from ten minutes before the start time to the end time,
 * each taken from the formatted timestamp when present and the plain time string otherwise, and
 * passes both to AppUtils.isWithinTimeWindow. Inside the window the program type and community
 * access choose between a subscription prompt and sharing the link; outside it an alert is shown.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.course.Program;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.course.VfnProgramActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ProgramClickListener implements View.OnClickListener {
    public final ProgramAdapter adapter;

    public ProgramClickListener(ProgramAdapter programAdapter) {
        this.adapter = programAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is the row position set in ProgramAdapter.onBindViewHolder.
        int position = (Integer) view.getTag();
        Program program = this.adapter.programs.get(position);
        // A program can be joined from 10 minutes before its start time
        String str = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");
            Date date = null;
            try {
                String startTime = program.getStartTimeStamp() != null && !program.getStartTimeStamp().equalsIgnoreCase("")
                        ? AppUtils.formatTime(program.getStartTimeStamp(), "hh:mm aa")
                        : program.getProgramStartTime();
                // The start is parsed with the same "hh:mm aa" pattern it is formatted with, so
                // only a time of day is kept.
                date = simpleDateFormat.parse(startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar instance = Calendar.getInstance();
            // If parsing failed, date is still null, setTime throws, the outer catch prints it,
            // and str stays null when passed to the window check.
            instance.setTime(date);
            instance.add(Calendar.MINUTE, -10);
            // Shifting by ten minutes, e.g. start "07:00 PM" becomes "06:50 PM", which is passed
            // as the window start.
            str = simpleDateFormat.format(instance.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String endTime;
        if (program.getEndTimeStamp() != null && !program.getEndTimeStamp().equalsIgnoreCase("")) {
            endTime = AppUtils.formatTime(program.getEndTimeStamp(), "hh:mm aa");
        } else {
            endTime = "";
        }
        // The end comes from the formatted end timestamp, or from the plain end time when that is
        // empty; the third argument is always an empty string.
        boolean isWithinTimeWindow = AppUtils.isWithinTimeWindow(str, endTime.equalsIgnoreCase("") ? program.getProgramEndTime() : endTime, "");
        if (isWithinTimeWindow) {
            // Any type other than "FREE" (ignoring case) takes this branch, but only "PAID"
            // without community access raises the subscription prompt; other types, and paid ones
            // with access, share the link.
            if (!program.getProgramType().equalsIgnoreCase("FREE")) {
                if (program.getProgramType().equalsIgnoreCase("PAID") && !AppApplication.isCommunityAllowed) {
                    // MembershipClickListener is passed to the dialog and opens the memberships
                    // screen.
                    AppUtils.showConfirmDialog(this.adapter.context, "Browse and buy a new subscription to join our program.", "Alert", "Ok", "Cancel", new MembershipClickListener(this));
                } else if (!(program.getMeetingLink() == null || program.getMeetingLink().equalsIgnoreCase(""))) {
                    ((VfnProgramActivity) this.adapter.callback).shareProgram(program.getMeetingLink(), program.getProgramId());
                }
            } else if (program.getMeetingLink() != null && !program.getMeetingLink().equalsIgnoreCase("")) {
                ((VfnProgramActivity) this.adapter.callback).shareProgram(program.getMeetingLink(), program.getProgramId());
            }
        } else {
            // Shown whenever the window check returns false, including when the times could not be
            // read.
            AppUtils.showAlert(this.adapter.context, "You will be able to attend the program at the specified time or 10 min before the scheduled time only. Please come back at the program time and try again", "Alert");
        }
    }
}
