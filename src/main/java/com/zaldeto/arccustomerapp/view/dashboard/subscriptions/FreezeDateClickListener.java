/*
 * Opens a date picker for the freeze start date when the date field is tapped. The picker starts
 * on today and gets a fresh Calendar, which is handed to FreezeDateSetListener along with this
 * listener so the chosen date can be written back into the activity and the field.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import com.zaldeto.arccustomerapp.R;

import java.util.Calendar;

public class FreezeDateClickListener implements View.OnClickListener {
        public final UserSubscriptionsActivity activity;
        public final EditText dateField;

        public FreezeDateClickListener(UserSubscriptionsActivity activity, EditText dateField) {
            this.activity = activity;
            this.dateField = dateField;
        }

        @Override
        public void onClick(View v) {
            // Pick the freeze start date, no later than today
            final Calendar calendar = Calendar.getInstance();
            DatePickerDialog pickerDialog = new DatePickerDialog(v.getContext(), R.style.CustomDatePickerDialogTheme,
                    new FreezeDateSetListener(this, calendar),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // The maximum is read from the same Calendar before any selection is made, so it is
            // the moment the picker opened and later days cannot be chosen.
            pickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            pickerDialog.setTitle("Select Date");
            pickerDialog.show();
        }
    }
