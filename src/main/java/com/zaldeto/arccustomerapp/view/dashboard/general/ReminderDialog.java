/*
 * Bottom sheet for choosing a reminder time, and for measurement reminders also a date, for one of
 * three reminder types given to newInstance. onViewCreated reads the type, adapts the title and
 * hides the date field for time-only types. It also wires pickers whose listener objects write the
 * chosen values back into dateInput and timeInput. Submit validates the fields for the type,
 * reports them through ReminderListener.onReminderSet and stores some times in PrefsManager.
 * Cancel adjusts the type's enabled flag in PrefsManager and then calls onReminderDone.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;

public class ReminderDialog extends BottomSheetDialogFragment {
    /**
     * Static, so the latest newInstance call sets it for every instance. onViewCreated reads the
     * type from the arguments and only falls back to this when there are none.
     */
    public static String reminderType;

    public ReminderListener listener;

    public View rootView;
    public TextView titleView;
    public TextInputLayout dateInputLayout;
    public EditText dateInput, timeInput;
    public Button submitButton, cancelButton;

    /**
     * Use this instead of the constructor so the type is placed in the arguments Bundle, which
     * survives fragment recreation, as well as in the static field.
     */
    public static ReminderDialog newInstance(String REMINDER_TYPE) {
        ReminderDialog.reminderType = REMINDER_TYPE;
        ReminderDialog frag = new ReminderDialog();
        Bundle args = new Bundle();
        args.putString("reminderType", REMINDER_TYPE);
        frag.setArguments(args);
        return frag;
    }

    /**
     * The host must implement ReminderListener: the parent fragment if present, else the context.
     * Any other host makes the cast throw ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() != null) {
            listener = (ReminderListener) getParentFragment();
        } else {
            listener = (ReminderListener) context;
        }
    }

    /**
     * Required by Android to recreate the fragment; newInstance is what supplies the type.
     */
    public ReminderDialog() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.select_reminder_time, container, false);
        RelativeLayout reminderContainer = rootView.findViewById(R.id.container);
        titleView = rootView.findViewById(R.id.titleTxt);
        dateInputLayout = rootView.findViewById(R.id.selectedDateInput);
        dateInput = rootView.findViewById(R.id.selectDateEt);
        TextInputLayout timeInputLayout = rootView.findViewById(R.id.selectedTimeInput);
        timeInput = rootView.findViewById(R.id.selectTimeEt);
        submitButton = rootView.findViewById(R.id.btnSubmit);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        AppUtils.setBoldFont(getContext(), titleView, cancelButton, submitButton);

        return rootView;
    }

    @Override
    public void onDetach() {
        // Cleared on detach and set again by onAttach.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments take priority over the static field, so a recreated instance keeps its own
        // type even after another newInstance call.
        final String reminderType = getArguments() != null ? getArguments().getString("reminderType") : ReminderDialog.reminderType;
        // Workout and log-weight reminders need only a time, so the date field is hidden. A type
        // matching none of the three keeps the layout's default title and both fields.
        if (reminderType.equalsIgnoreCase("workoutReminder") || reminderType.equalsIgnoreCase("logWeightReminder")) {
            titleView.setText("Add Time");
            AppUtils.hideViews(dateInputLayout, dateInput);
        } else if (reminderType.equalsIgnoreCase("measurementReminder")) {
            titleView.setText("Add Date and Time");
        }


        dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minimum date is the current moment, so past days are disabled. A new
                // Calendar on each tap opens the picker on today.
                final long now = System.currentTimeMillis();
                final Calendar calendar = Calendar.getInstance();
                final ReminderDateSetListener reminderDateSetListener = new ReminderDateSetListener(ReminderDialog.this, calendar);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.CustomDatePickerDialogTheme, reminderDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMinDate(now);
                datePickerDialog.show();
            }
        });

        timeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar rightNow = Calendar.getInstance();
                int hour = rightNow.get(Calendar.HOUR_OF_DAY);
                int minute = rightNow.get(Calendar.MINUTE);
                // Passing false selects 12-hour mode. The picker opens at the current hour and
                // minute, and ReminderTimeSetListener formats the result.
                TimePickerDialog mTimePicker = new TimePickerDialog(rootView.getContext(), new ReminderTimeSetListener(ReminderDialog.this), hour, minute, false);
                mTimePicker.show();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each type has its own required fields, and a type matching none of the three
                // makes submit do nothing.
                if (reminderType.equalsIgnoreCase("workoutReminder")) {

                    if (!timeInput.getText().toString().equalsIgnoreCase("")) {
                        // Time-only types send an empty effectiveDate. The time is also saved
                        // under WORKOUT_PLAN_REMINDER_TIME, after the callback and before
                        // dismissing.
                        listener.onReminderSet(timeInput.getText().toString().trim(), "");
                        PrefsManager.getInstance().putString("WORKOUT_PLAN_REMINDER_TIME", timeInput.getText().toString().trim());
                        dismiss();
                    } else {
                        timeInput.setError("Select Time");
                    }
                } else if (reminderType.equalsIgnoreCase("measurementReminder")) {
                    // The date is checked before the time, so with both empty only the date field
                    // shows an error.
                    if (!dateInput.getText().toString().equalsIgnoreCase("")) {
                        if (!timeInput.getText().toString().equalsIgnoreCase("")) {
                            // The date text is passed untrimmed, as written by
                            // ReminderDateSetListener, and nothing is saved to PrefsManager for
                            // this type.
                            listener.onReminderSet(timeInput.getText().toString().trim(), dateInput.getText().toString());
                            dismiss();
                        } else {
                            timeInput.setError("Select Time");
                        }
                    } else {
                        dateInput.setError("Select Date");
                    }
                } else if (reminderType.equalsIgnoreCase("logWeightReminder")) {

                    if (!timeInput.getText().toString().equalsIgnoreCase("")) {
                        listener.onReminderSet(timeInput.getText().toString().trim(), "");
                        // Saved under its own key, LOG_WEIGHT_REMINDER_TIME, mirroring the workout
                        // branch.
                        PrefsManager.getInstance().putString("LOG_WEIGHT_REMINDER_TIME", timeInput.getText().toString().trim());
                        dismiss();
                    } else {
                        timeInput.setError("Select Time");
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An enabled flag stays true, and a false or absent flag is written as false, so
                // cancel never turns an enabled reminder off. The sheet is dismissed in every
                // branch.
                if (reminderType.equalsIgnoreCase("workoutReminder")) {
                    if (PrefsManager.getInstance().getBoolean("WORKOUT_PLAN_REMINDER", false)) {
                        PrefsManager.getInstance().putBoolean("WORKOUT_PLAN_REMINDER", true);
                        dismiss();
                    } else {
                        PrefsManager.getInstance().putBoolean("WORKOUT_PLAN_REMINDER", false);
                        dismiss();
                    }

                } else if (reminderType.equalsIgnoreCase("measurementReminder")) {
                    if (PrefsManager.getInstance().getBoolean("BODY_MEASUREMENT_REMINDER", false)) {
                        PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", true);
                        dismiss();
                    } else {
                        PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", false);
                        dismiss();
                    }
                } else if (reminderType.equalsIgnoreCase("logWeightReminder")) {
                    if (PrefsManager.getInstance().getBoolean("LOG_WEIGHT_REMINDER", false)) {
                        PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", true);
                        dismiss();
                    } else {
                        // When the flag is not set, the log-weight branch also blanks
                        // LOG_WEIGHT_REMINDER_DAY and LOG_WEIGHT_REQUEST_ID.
                        PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", false);
                        PrefsManager.getInstance().putString("LOG_WEIGHT_REMINDER_DAY", "");
                        PrefsManager.getInstance().putString("LOG_WEIGHT_REQUEST_ID", "");
                        dismiss();
                    }
                }
                // Runs after dismiss for every type, including one matching no branch, so the host
                // always hears that the sheet was cancelled.
                listener.onReminderDone();
            }
        });

    }

    /**
     * Implemented by the host. onReminderSet carries the 12-hour time text and either the date
     * text or an empty string, and onReminderDone follows a cancel.
     */
    public interface ReminderListener {
        void onReminderSet(String time, String effectiveDate);

        void onReminderDone();
    }

}
