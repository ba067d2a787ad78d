/*
 * Shows a bottom sheet where the user picks a start and an end date to filter booked classes.
 * Tapping either field opens a DatePickerDialog, and its listener fills the field with a readable
 * date and stores a yyyy-MM-dd string in startDate or endDate. Submit needs both fields filled and
 * an end date that is not before the start. It then casts the listener to ViewBookedClasses, gives
 * that screen the new range, resets its list and paging, reloads it and dismisses the sheet.
 * onAttach sets the listener and onDetach clears it.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.classes.ViewBookedClasses;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class ClassFilterBottomSheet extends BottomSheetDialogFragment {
    public Button cancelButton;
    /**
     * Comes from the parent fragment, or else from the host context. It is null after onDetach.
     */
    public ClassesListener listener;
    public View rootView;
    public TextView titleText;
    public EditText startDateInput;
    public EditText endDateInput;
    public Button submitButton;

    /**
     * Holds a yyyy-MM-dd string written by ClassesStartDateListener. It stays empty until a start
     * date is picked, and endDate works the same way.
     */
    public String startDate = "";
    public String endDate = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is non-null when the sheet is shown through a fragment's child
        // manager. Whichever host is used, the cast throws ClassCastException unless it implements
        // ClassesListener.
        Fragment targetFragment = getParentFragment();
        if (targetFragment != null) {
            this.listener = (ClassesListener) targetFragment;
        } else {
            this.listener = (ClassesListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation or a view lookup throws, the stack trace is printed and the current
        // rootView is returned, which may be null.
        try {
            this.rootView = inflater.inflate(R.layout.app_bottom_workoutreport, container, false);
            LinearLayout parent = (LinearLayout) this.rootView.findViewById(R.id.mainContainer);
            this.titleText = (TextView) this.rootView.findViewById(R.id.titleTxt);
            this.startDateInput = (EditText) this.rootView.findViewById(R.id.selectStartDateEt);
            this.endDateInput = (EditText) this.rootView.findViewById(R.id.selectEndDateTxt);
            this.submitButton = (Button) this.rootView.findViewById(R.id.btnSubmit);
            this.cancelButton = (Button) this.rootView.findViewById(R.id.btnCancel);
            AppUtils.setBoldFont(getContext(), this.titleText, this.cancelButton, this.submitButton);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this.rootView;
    }

    @Override
    public void onDetach() {
        // Clearing the reference stops the sheet from holding on to its host once it is detached.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.titleText.setText("Select Date");
        this.startDateInput.setOnClickListener(new ClassesStartDateClick());
        this.endDateInput.setOnClickListener(new ClassesEndDateClick());
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is judged on the visible field text. Only one missing field is flagged
                // per tap, start first, so with both empty only the start field gets the error and
                // toast.
                if (ClassFilterBottomSheet.this.startDateInput.getText().toString().equals("") || ClassFilterBottomSheet.this.endDateInput.getText().toString().equals("")) {
                    if (ClassFilterBottomSheet.this.startDateInput.getText().toString().equals("")) {
                        ClassFilterBottomSheet.this.startDateInput.setError("Select start date");
                        Toast.makeText(ClassFilterBottomSheet.this.rootView.getContext(), "Select start date", Toast.LENGTH_SHORT).show();
                        // Clears any earlier error on the other field so that only the missing one
                        // shows an error.
                        ClassFilterBottomSheet.this.endDateInput.setError(null);
                    } else {
                        ClassFilterBottomSheet.this.endDateInput.setError("Select end date");
                        Toast.makeText(ClassFilterBottomSheet.this.rootView.getContext(), "Select end date", Toast.LENGTH_SHORT).show();
                        ClassFilterBottomSheet.this.startDateInput.setError(null);
                    }
                } else {
                    // The stored yyyy-MM-dd strings go through AppUtils.reformatDate and parseDate
                    // with the same pattern to get Date objects to compare.
                    String formatedStartDate = AppUtils.reformatDate(ClassFilterBottomSheet.this.startDate, "yyyy-MM-dd");
                    String formatedEndDate = AppUtils.reformatDate(ClassFilterBottomSheet.this.endDate, "yyyy-MM-dd");
                    Date dateStart = AppUtils.parseDate(formatedStartDate, "yyyy-MM-dd");
                    Date dateEnd = AppUtils.parseDate(formatedEndDate, "yyyy-MM-dd");
                    // before() is strict, so picking the same day for both start and end passes.
                    if (dateEnd.before(dateStart)) {
                        Toast.makeText(ClassFilterBottomSheet.this.rootView.getContext(), "Select appropriate End Date", Toast.LENGTH_SHORT).show();
                        ClassFilterBottomSheet.this.endDateInput.setError("Select appropriate End Date");
                        // Returning here leaves the sheet open so the user can pick a new end
                        // date.
                        return;
                    }
                    ClassesListener classesListener = ClassFilterBottomSheet.this.listener;
                    String selectedStartDate = ClassFilterBottomSheet.this.startDate;
                    String selectedEndDate = ClassFilterBottomSheet.this.endDate;
                    // ClassesListener declares no methods, so the host is cast directly and must
                    // be a ViewBookedClasses, or this throws ClassCastException.
                    ViewBookedClasses viewBookedClasses = (ViewBookedClasses) classesListener;
                    viewBookedClasses.startDate = selectedStartDate;
                    viewBookedClasses.endDate = selectedEndDate;
                    // The list is emptied and the adapter notified before pageIndex goes back to
                    // 1. This way loadBookedClasses fills the list from the first page of the new
                    // range instead of adding to old rows.
                    viewBookedClasses.bookedClasses.clear();
                    viewBookedClasses.adapter.notifyDataSetChanged();
                    viewBookedClasses.pageIndex = 1;
                    viewBookedClasses.loadBookedClasses();
                    ClassFilterBottomSheet.this.dismiss();
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassFilterBottomSheet.this.dismiss();
            }
        });
    }

    /**
     * Has no methods and serves only as the type checked by the cast in onAttach.
     */
    public interface ClassesListener {
    }

    /**
     * Opens a date picker for the start field. The picker writes its result back through sheet.
     */
    class ClassesStartDateClick implements View.OnClickListener {
        // Sheet whose fields the date listener fills in
        final ClassFilterBottomSheet sheet = ClassFilterBottomSheet.this;

        ClassesStartDateClick() {
        }

        @Override
        public void onClick(View view) {
            // A new Calendar on each tap means the picker always opens on today, not on the date
            // picked before.
            Calendar calendar = Calendar.getInstance();
            // The same Calendar is handed to the listener, which overwrites its date fields with
            // the choice.
            new DatePickerDialog(ClassFilterBottomSheet.this.rootView.getContext(), R.style.CustomDatePickerDialogTheme, new ClassesStartDateListener(this, calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    class ClassesEndDateClick implements View.OnClickListener {
        // Sheet whose fields the date listener fills in
        final ClassFilterBottomSheet sheet = ClassFilterBottomSheet.this;

        ClassesEndDateClick() {
        }

        @Override
        public void onClick(View view) {
            Calendar calendar = Calendar.getInstance();
            // Works like the start picker, but the listener writes to the end field and endDate.
            new DatePickerDialog(ClassFilterBottomSheet.this.rootView.getContext(), R.style.CustomDatePickerDialogTheme, new ClassesEndDateListener(this, calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }
}
