/*
 * Converts a picked 24-hour time into a 12-hour "hh:mm AM/PM" string and writes it into the owning
 * sheet's time field.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public class TimePickerHandler implements TimePickerDialog.OnTimeSetListener {

	public final MealInfoSheet owner;

	public TimePickerHandler(MealInfoSheet owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		String timeSet = "";
		// Hours below 12 are marked AM and 12 or later PM, so 12:30 shows as "12:30 PM".
		if (hourOfDay < 12) {
			timeSet = "AM";
		} else {
			timeSet = "PM";
		}

		// show the time on a 12-hour clock
		if (hourOfDay > 12) {
			hourOfDay -= 12;
			owner.timeField.setText(String.format("%02d:%02d", hourOfDay, minute) + " " + timeSet);
		} else {
			owner.timeField.setText(String.format("%02d:%02d", hourOfDay, minute) + " " + timeSet);
		}
	}
}
