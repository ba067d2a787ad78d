/*
 * Shows a bottom sheet where the user picks a start and an end date for a workout report, using
 * the same layout as the class filter sheet. Each field opens a DatePickerDialog, and its listener
 * fills the field and stores a yyyy-MM-dd string in startDate or endDate. Submit needs both
 * strings set and an end date that is not before the start. It then hands both strings to
 * DatesListener.onDatesSelected and dismisses the sheet. The listener is taken from the parent
 * fragment or the host context in onAttach and cleared in onDetach.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.bottomsheet;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class WorkoutReportBottomSheet extends BottomSheetDialogFragment {
    public Button cancelButton;
    /**
     * Set in onAttach and null after onDetach. Submit calls it only while the sheet is attached.
     */
    public DatesListener listener;
    public View rootView;
    public TextView titleText;
    public EditText startDateInput;
    public EditText endDateInput;
    public Button submitButton;
    /**
     * Holds yyyy-MM-dd strings written by the report date listeners. They stay empty until a date
     * is picked.
     */
    public String startDate = "";
    public String endDate = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host chosen here must implement DatesListener, or the cast throws
        // ClassCastException.
        Fragment targetFragment = getParentFragment();
        if (targetFragment != null) {
            this.listener = (DatesListener) targetFragment;
        } else {
            this.listener = (DatesListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the class filter sheet, inflation here has no try/catch, so any failure
        // propagates to the fragment framework.
        this.rootView = inflater.inflate(R.layout.app_bottom_workoutreport, container, false);
        RelativeLayout parent = (RelativeLayout) this.rootView.findViewById(R.id.container);
        this.titleText = (TextView) this.rootView.findViewById(R.id.titleTxt);
        this.startDateInput = (EditText) this.rootView.findViewById(R.id.selectStartDateEt);
        this.endDateInput = (EditText) this.rootView.findViewById(R.id.selectEndDateTxt);
        this.submitButton = (Button) this.rootView.findViewById(R.id.btnSubmit);
        this.cancelButton = (Button) this.rootView.findViewById(R.id.btnCancel);
        AppUtils.setBoldFont(getContext(), this.titleText, this.cancelButton, this.submitButton);
        return this.rootView;
    }

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.titleText.setText("Select Date");
        this.startDateInput.setOnClickListener(new ReportStartDateClick());
        this.endDateInput.setOnClickListener(new ReportEndDateClick());
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is checked on the date strings, since restored visible text can be
                // present while the strings are still empty.
                if (WorkoutReportBottomSheet.this.startDate.equals("") || WorkoutReportBottomSheet.this.endDate.equals("")) {
                    // Only one missing date is flagged per tap, start first, so with neither
                    // picked only the start field gets the error and toast.
                    if (WorkoutReportBottomSheet.this.startDate.equals("")) {
                        WorkoutReportBottomSheet.this.startDateInput.setError("Select start date");
                        Toast.makeText(WorkoutReportBottomSheet.this.rootView.getContext(), "Select start date", Toast.LENGTH_SHORT).show();
                        // Clears a stale error on the other field so that only the missing one is
                        // marked.
                        WorkoutReportBottomSheet.this.endDateInput.setError(null);
                    } else {
                        WorkoutReportBottomSheet.this.endDateInput.setError("Select end date");
                        Toast.makeText(WorkoutReportBottomSheet.this.rootView.getContext(), "Select end date", Toast.LENGTH_SHORT).show();
                        WorkoutReportBottomSheet.this.startDateInput.setError(null);
                    }
                } else {
                    // Both strings go through AppUtils.reformatDate and parseDate with the
                    // yyyy-MM-dd pattern to get Date objects to compare.
                    String formatedStartDate = AppUtils.reformatDate(WorkoutReportBottomSheet.this.startDate, "yyyy-MM-dd");
                    String formatedEndDate = AppUtils.reformatDate(WorkoutReportBottomSheet.this.endDate, "yyyy-MM-dd");
                    Date dateStart = AppUtils.parseDate(formatedStartDate, "yyyy-MM-dd");
                    Date dateEnd = AppUtils.parseDate(formatedEndDate, "yyyy-MM-dd");
                    // before() is strict, so the same day for start and end is accepted as a
                    // one-day range.
                    if (dateEnd.before(dateStart)) {
                        Toast.makeText(WorkoutReportBottomSheet.this.rootView.getContext(), "Select appropriate End Date", Toast.LENGTH_SHORT).show();
                        WorkoutReportBottomSheet.this.endDateInput.setError("Select appropriate End Date");
                        // Returning here leaves the sheet open with the end field flagged.
                        return;
                    }
                    // The host receives the exact yyyy-MM-dd strings the pickers stored, not the
                    // "dd MMM, yyyy" text shown in the fields.
                    WorkoutReportBottomSheet.this.listener.onDatesSelected(WorkoutReportBottomSheet.this.startDate, WorkoutReportBottomSheet.this.endDate);
                    WorkoutReportBottomSheet.this.dismiss();
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkoutReportBottomSheet.this.dismiss();
            }
        });
    }

    /**
     * Must be implemented by whichever host onAttach picks. Its only callback fires once per
     * accepted submit.
     */
    public interface DatesListener {
        void onDatesSelected(String startDate, String endDate);
    }

    /**
     * Opens a date picker for the start field. The listener reaches the sheet's fields through
     * sheet.
     */
    class ReportStartDateClick implements View.OnClickListener {
        // Sheet whose fields the date listener fills in
        final WorkoutReportBottomSheet sheet = WorkoutReportBottomSheet.this;

        ReportStartDateClick() {
        }

        @Override
        public void onClick(View view) {
            // A fresh Calendar means each picker opens on today, not on the previous choice.
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(WorkoutReportBottomSheet.this.rootView.getContext(), R.style.CustomDatePickerDialogTheme, new ReportStartDateListener(this, calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    class ReportEndDateClick implements View.OnClickListener {
        // Sheet whose fields the date listener fills in
        final WorkoutReportBottomSheet sheet = WorkoutReportBottomSheet.this;

        ReportEndDateClick() {
        }

        @Override
        public void onClick(View view) {
            Calendar calendar = Calendar.getInstance();
            // The listener mutates this Calendar and writes to the end field and endDate.
            new DatePickerDialog(WorkoutReportBottomSheet.this.rootView.getContext(), R.style.CustomDatePickerDialogTheme, new ReportEndDateListener(this, calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }
}
