/*
 * Turns a picked hour and minute into the sheet's time text and its sleepMinutes value. The picker
 * is used for a duration rather than a clock time.
 */
package com.zaldeto.arccustomerapp.view.dashboard.sleepTracker.bottomSheet;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public class SleepTimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final SleepTimeBottomSheet sheet;

    public SleepTimePickerListener(SleepTimeBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Each part is zero-padded to two digits, so 7 and 5 show as "07:05".
        sheet.timeEditText.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
        // the picked time is stored as a duration in minutes
        int totalMinutes = hourOfDay * 60 + minute;
        String minutesText;
        try {
            minutesText = String.valueOf(totalMinutes);
        } catch (Exception e) {
            e.getLocalizedMessage();
            minutesText = "";
        }
        sheet.sleepMinutes = minutesText;
    }
}
