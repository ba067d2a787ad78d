/*
 * Bottom sheet that collects a pause start date and end date and reports them to a
 * DateRangeListener. Tapping either field opens a DatePickerDialog limited to today through 24
 * days ahead, and a listener object holding this dialog writes the picked date back into that
 * field. Submit checks that both fields are filled and that the end is not before the start. It
 * applies a 20-day cap when AppApplication.packageName matches one value, then calls
 * onDateRangeSelected with the field text and dismisses.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class PauseDateRangeDialog extends BottomSheetDialogFragment {
    public DateRangeListener listener;

    public View rootView;
    public TextView titleView;
    public EditText startDateInput, endDateInput;
    public Button submitButton, cancelButton;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement DateRangeListener: the parent fragment when there is one, else
        // the attaching context. Any other host makes the cast throw ClassCastException.
        if (getParentFragment() != null) {
            listener = (DateRangeListener) getParentFragment();
        } else {
            listener = (DateRangeListener) context;
        }
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public PauseDateRangeDialog() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.app_bottom_workoutreport, container, false);
        LinearLayout mainContainer = rootView.findViewById(R.id.mainContainer);
        titleView = rootView.findViewById(R.id.titleTxt);
        startDateInput = rootView.findViewById(R.id.selectStartDateEt);
        endDateInput = rootView.findViewById(R.id.selectEndDateTxt);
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
        // The title advertises the 20-day limit only for the package that the submit handler caps
        // at 20 days.
        if (AppApplication.packageName.equalsIgnoreCase("com.ydl.paushtikkswitch")) {
            titleView.setText("Select Date (Max 20 days)");
        } else {
            titleView.setText("Select Date");
        }


        startDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Calendar is made on each tap, so the picker always opens on today rather
                // than on the last chosen date.
                final Calendar calendar = Calendar.getInstance();
                final DateSetListener startDateSetListener = new DateSetListener(PauseDateRangeDialog.this, calendar);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(rootView.getContext(), R.style.CustomDatePickerDialogTheme, startDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The current moment is the minimum, so days before today cannot be chosen.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                // dates can be picked up to 24 days ahead
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis() + (1000 * 60 * 60 * 24) * 24);
                datePickerDialog.setTitle("SELECT START DATE");
                datePickerDialog.show();
            }
        });

        endDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar calendar = Calendar.getInstance();
                final EndDateSetListener endDateSetListener = new EndDateSetListener(PauseDateRangeDialog.this, calendar);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(rootView.getContext(), R.style.CustomDatePickerDialogTheme, endDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The end window is also counted from today, not from the chosen start date:
                // 86,400,000 ms per day times 24 is 2,073,600,000 ms.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis() + (1000 * 60 * 60 * 24) * 24);
                datePickerDialog.setTitle("SELECT END DATE");
                datePickerDialog.show();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields must be non-empty. This check does not trim, so whitespace-only text
                // counts as filled.
                if (!startDateInput.getText().toString().equalsIgnoreCase("") && !endDateInput.getText().toString().equalsIgnoreCase("")) {

                    String startDate = AppUtils.reformatDate(startDateInput.getText().toString().trim(), "yyyy-MM-dd");
                    String endDate = AppUtils.reformatDate(endDateInput.getText().toString().trim(), "yyyy-MM-dd");

                    Date date1 = AppUtils.parseDate(startDate, "yyyy-MM-dd");
                    Date date2 = AppUtils.parseDate(endDate, "yyyy-MM-dd");
                    // Equal dates pass, so a start equal to the end is accepted.
                    if (date2.before(date1)) {
                        Toast.makeText(rootView.getContext(), "Select appropriate End Date", Toast.LENGTH_SHORT).show();
                        endDateInput.setError("Select appropriate End Date");
                        return;
                    }
                    long DateDifference1 = date2.getTime() - date1.getTime();

                    // This gives whole days between the dates: for example, 1,814,400,000 ms
                    // divided by 86,400,000 gives 21. The % 365 only changes results beyond 364
                    // days, which the 24-day pickers do not produce.
                    long daysBetween1 = (DateDifference1 / (1000 * 60 * 60 * 24)) % 365;
                    System.out.println("DIFFERENCE IN TIME1 : " + DateDifference1);
                    System.out.println("DIFFERENCE IN DAYS1 : " + daysBetween1);

                    // Only this package gets the cap; other packages accept any correctly ordered
                    // range inside the pickers' window.
                    if (AppApplication.packageName.equalsIgnoreCase("com.ydl.paushtikkswitch")) {
                        long DateDifference = date2.getTime() - date1.getTime();

                        long daysBetween = (DateDifference / (1000 * 60 * 60 * 24)) % 365;
                        System.out.println("DIFFERENCE IN TIME : " + DateDifference);
                        System.out.println("DIFFERENCE IN DAYS : " + daysBetween);

                        // Exactly 20 days passes. A 21-day range is rejected with a toast and an
                        // error on the end field, and the dialog stays open.
                        if (daysBetween > 20) {
                            Toast.makeText(rootView.getContext(), "Subscription can be paused for the maximum of 20 days.", Toast.LENGTH_SHORT).show();
                            endDateInput.setError("Select appropriate End Date");
                            return;
                        }

                    }

                    // The listener receives the trimmed field text, not the reformatted strings,
                    // and isSubmit is always true from here.
                    listener.onDateRangeSelected(startDateInput.getText().toString().trim(), endDateInput.getText().toString().trim(), true);
                    // The sheet is dismissed only after a successful callback; every failed check
                    // above returns with the sheet still open.
                    dismiss();
                } else if (startDateInput.getText().toString().equalsIgnoreCase("")) {
                    startDateInput.setError("Select start date");
                    Toast.makeText(rootView.getContext(), "Select start date", Toast.LENGTH_SHORT).show();
                    endDateInput.setError(null);
                } else {
                    endDateInput.setError("Select end date");
                    Toast.makeText(rootView.getContext(), "Select end date", Toast.LENGTH_SHORT).show();
                    startDateInput.setError(null);
                }
            }
        });

        // Cancelling closes the sheet without calling the listener, so the host gets no callback.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Implemented by the host that opens the dialog; toDate is in yyyy-MM-dd as written by
     * EndDateSetListener.
     */
    public interface DateRangeListener {
        void onDateRangeSelected(String fromDate, String toDate, boolean isSubmit);
    }

}
