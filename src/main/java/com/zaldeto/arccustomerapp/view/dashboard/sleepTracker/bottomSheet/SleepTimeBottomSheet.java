/*
 * A bottom sheet for logging one night's sleep, with a date that defaults to today and a duration
 * chosen on a 24-hour time picker. SleepDatePickerListener and SleepTimePickerListener write their
 * picks back into sleepDate, displayDate and sleepMinutes. Submit sends sleepDate and sleepMinutes
 * to the logSleepHours endpoint with a SleepTrackerLogCallback whose service view is the host
 * activity, then closes the sheet. The listener set in onAttach is the only link to that activity
 * and is cleared on detach.
 */
package com.zaldeto.arccustomerapp.view.dashboard.sleepTracker.bottomSheet;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.sleepTracker.SleepTrackerActivity;
import com.zaldeto.arccustomerapp.viewModel.sleepTracker.bo.SleepTrackerLogCallback;
import com.zaldeto.arccustomerapp.viewModel.sleepTracker.bo.SleepTrackerService;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.Date;

public class SleepTimeBottomSheet extends BottomSheetDialogFragment {
    /**
     * sleepDate and sleepMinutes are the request values. sleepMinutes stays null until a time is
     * picked.
     */
    public String displayDate, sleepDate, sleepMinutes;
    public EditText dateEditText, timeEditText;
    public SleepTimeListener listener;
    public Button cancelButton, submitButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener comes from the parent fragment if there is one, otherwise from the host
        // context. If the chosen object doesn't implement SleepTimeListener, the cast throws
        // ClassCastException.
        final Fragment parent = getParentFragment();
        if (parent != null) {
            this.listener = (SleepTimeListener) parent;
        } else {
            this.listener = (SleepTimeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.log_sleep_time_bottom_sheet, container, false);
        try {
            LinearLayout mainContainer = layoutView.findViewById(R.id.mainContainer);
            TextView screenHeading = layoutView.findViewById(R.id.txtScreenHeading);
            TextInputLayout selectDateLayout = layoutView.findViewById(R.id.inputLayoutDate);
            dateEditText = layoutView.findViewById(R.id.etDate);
            TextInputLayout selectTimeLayout = layoutView.findViewById(R.id.inputLayoutTime);
            timeEditText = layoutView.findViewById(R.id.etTime);
            cancelButton = layoutView.findViewById(R.id.btnCancel);
            submitButton = layoutView.findViewById(R.id.btnSubmit);

            // On first inflation the field is empty, so sleepDate defaults to today in the request
            // format and the field shows today in display form.
            if(TextUtils.isEmpty(dateEditText.getText().toString().trim())){
                sleepDate = AppUtils.formatDate(new Date(), "dd/MM/yyyy");
                dateEditText.setText(AppUtils.formatDate(new Date(), "dd MMM yyyy"));
            }

            dateEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog dialog = new DatePickerDialog(v.getContext(),R.style.CustomDatePickerDialogTheme, new SleepDatePickerListener(SleepTimeBottomSheet.this, c), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    // Capping the picker at the current moment blocks choosing a future date.
                    dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                    dialog.setTitle("Select Date");
                    dialog.show();
                }
            });

            timeEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker starts at the current clock time in 24-hour mode. The chosen hour
                    // and minute are read as a duration, so 07:30 means 450 minutes.
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(v.getContext(),new SleepTimePickerListener(SleepTimeBottomSheet.this), hour, minute, true);
                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an empty time field blocks submitting. The date always has a value
                    // because of the default set at inflation.
                    if (timeEditText.getText().toString().equals("")) {
                        timeEditText.setError("Enter a time");
                    } else {
                        timeEditText.setError(null);

                        // This cast needs the host to be SleepTrackerActivity. The activity
                        // becomes both the progress owner and the service view that gets the
                        // result.
                        SleepTrackerActivity activity = (SleepTrackerActivity) SleepTimeBottomSheet.this.listener;
                        try {
                            AppUtils.showWaitDialog(activity);
                            SleepTrackerService sleepTrackerService = new SleepTrackerService(activity);
                            sleepTrackerService.view = activity;
                            String clientParam = AppUtils.getClientParam();
                            String userId = PrefsManager.getInstance().getString("USER_ID", "0");
                            SleepTrackerService.sleepTrackerInterface.logSleepHours(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, sleepDate, sleepMinutes, clientParam)
                                    .enqueue(new SleepTrackerLogCallback(sleepTrackerService));
                        } catch (Exception e) {
                            AppLog.logError(e.getLocalizedMessage());
                        }

                        // The sheet closes right after the request is queued, whether or not it
                        // succeeds, and also after a logged exception.
                        SleepTimeBottomSheet.this.dismiss();
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SleepTimeBottomSheet.this.dismiss();
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return layoutView;
    }

    @Override
    public void onDetach() {
        // Clearing the listener here means submit must not run after detach, or the cast above
        // yields null.
        this.listener = null;
        super.onDetach();
    }
    /**
     * A marker interface with no methods: implementing it is only what makes a host valid for the
     * cast in onAttach.
     */
    public interface SleepTimeListener {
    }
}
