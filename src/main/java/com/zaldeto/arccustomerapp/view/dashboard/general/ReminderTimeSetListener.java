/*
 * Turns the time picked in ReminderDialog's picker into 12-hour text with an AM or PM suffix and
 * writes it to the dialog's timeInput.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final ReminderDialog owner;

    public ReminderTimeSetListener(ReminderDialog owner) {
        this.owner = owner;
    }


    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int min) {
        String am_pm;
        if (hourOfDay < 12) {
            am_pm = "AM";
        } else {
            am_pm = "PM";
        }
        // Only hours above 12 are shifted: 15:05 gives "03:05 PM", 12:30 stays "12:30 PM", and
        // 0:10 gives "00:10 AM".
        if (hourOfDay > 12) {
            owner.timeInput.setText(String.format("%02d:%02d", hourOfDay - 12, min) + " " + am_pm);
        } else {
            owner.timeInput.setText(String.format("%02d:%02d", hourOfDay, min) + " " + am_pm);
        }

    }
}
