/*
 * Bottom sheet that lets the user pick a start and end date, bounded by the static startDate and
 * endDate strings, and applies that range as a filter on the host CoinBalanceActivity. Tapping
 * either field opens a DatePickerDialog; its StartDateListener or EndDateListener writes the
 * chosen day back into the field as yyyy-MM-dd. Submit checks the pair, copies it into the
 * activity's filter fields, resets paging, reloads points and dismisses the sheet. The static
 * bounds must hold yyyy-MM-dd strings before the view is created, because onViewCreated parses
 * them into the picker limits.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CampaignDateFragment extends BottomSheetDialogFragment {
    /**
     * Shared across instances; onViewCreated parses it into the earliest day either picker allows.
     */
    public static String startDate;
    /**
     * Shared across instances; onViewCreated parses it into the latest day either picker allows.
     */
    public static String endDate;
    public View rootView;
    public TextView titleView;
    public EditText startDateField;
    public EditText endDateField;
    public Button submitButton;
    public Button cancelButton;
    /**
     * Set in onAttach and cleared in onDetach. Submit casts it to CoinBalanceActivity, so the
     * sheet can apply a filter only when that activity is what gets resolved here.
     */
    public DateRangeListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A nested sheet reports to its parent fragment, otherwise to the host context. Either
        // cast throws ClassCastException if the target does not implement DateRangeListener.
        Fragment parent = getParentFragment();
        if (parent != null) {
            listener = (DateRangeListener) parent;
        } else {
            listener = (DateRangeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Each id looked up below must exist in this layout; findViewById returns null otherwise,
        // and the first call on that field then throws.
        rootView = inflater.inflate(R.layout.app_bottom_workoutreport, container,
                false);
        RelativeLayout bottomView = (RelativeLayout) rootView.findViewById(R.id.container);
        titleView = (TextView) rootView.findViewById(R.id.titleTxt);
        startDateField = (EditText) rootView.findViewById(R.id.selectStartDateEt);
        endDateField = (EditText) rootView.findViewById(R.id.selectEndDateTxt);
        submitButton = (Button) rootView.findViewById(R.id.btnSubmit);
        cancelButton = (Button) rootView.findViewById(R.id.btnCancel);

        AppUtils.setBoldFont(getContext(), titleView, cancelButton, submitButton);
        return rootView;
    }

    @Override
    public void onDetach() {
        // Drops the reference before the base detach, so the sheet keeps no hold on the host after
        // leaving it.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView.setText("Select Date");

        // Both bounds are computed once, here; changing the static fields after the view exists
        // does not move the picker limits.
        Date minDate = AppUtils.parseDate(startDate, "yyyy-MM-dd");
        Calendar minDateCalendar = Calendar.getInstance();
        minDateCalendar.setTime(minDate);

        Date maxDate = AppUtils.parseDate(endDate, "yyyy-MM-dd");
        Calendar maxDateCalendar = Calendar.getInstance();
        maxDateCalendar.setTime(maxDate);

        startDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar dateCalendar = Calendar.getInstance();
                // Each tap gets a fresh Calendar set to now, so the dialog opens on today. The
                // listener then writes the picked day into that same Calendar.
                DatePickerDialog datePickerDialog = new DatePickerDialog(rootView.getContext(), R.style.CustomDatePickerDialogTheme, new StartDateListener(CampaignDateFragment.this, dateCalendar), dateCalendar
                        .get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH),
                        dateCalendar.get(Calendar.DAY_OF_MONTH));
                // setMinDate and setMaxDate take epoch milliseconds. Both pickers share the same
                // limits, so either field can hold any day in the range.
                datePickerDialog.getDatePicker().setMinDate(minDateCalendar.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(maxDateCalendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        endDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar dateCalendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(rootView.getContext(), R.style.CustomDatePickerDialogTheme, new EndDateListener(CampaignDateFragment.this, dateCalendar), dateCalendar
                        .get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH),
                        dateCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMinDate(minDateCalendar.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(maxDateCalendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A start date is required. An empty or whitespace-only field falls to the else
                // branch and shows an error.
                if (!startDateField.getText().toString().trim().equalsIgnoreCase("")) {
                    String startDate = startDateField.getText().toString().trim();
                    // Reformatted to yyyy-MM-dd only for the comparison below; the text handed to
                    // the activity is read from the field again later.
                    startDate = AppUtils.reformatDate(startDate, "yyyy-MM-dd");
                    if (!endDateField.getText().toString().trim().equalsIgnoreCase("")) {
                        String endDate = endDateField.getText().toString().trim();
                        endDate = AppUtils.reformatDate(endDate, "yyyy-MM-dd");

                        Date startDateFormat = AppUtils.parseDate(startDate, "yyyy-MM-dd");
                        // before is strict, so equal days pass. With start Y-03-05, an end of
                        // Y-03-05 is accepted, while an end of Y-03-04 is rejected and the sheet
                        // stays open.
                        Date endDateFormat = AppUtils.parseDate(endDate, "yyyy-MM-dd");
                        // Compare Dates
                        if (endDateFormat.before(startDateFormat)) {
                            Toast.makeText(rootView.getContext(), "Select appropriate End Date", Toast.LENGTH_SHORT)
                                    .show();
                            endDateField.setError("Select appropriate End Date");
                            return;
                        }
                    } else {
                        // With no end date, today's date in yyyy-MM-dd is written into the field,
                        // so the range runs from the start day to today.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String endDate = sdf.format(Calendar.getInstance().getTime());
                        endDateField.setText(endDate);
                    }

                    // Date is Correct
                    String selectedStart = startDateField.getText().toString();
                    // The values passed on are the raw field text, as written by the pickers or by
                    // the today default above.
                    String selectedEnd = endDateField.getText().toString();
                    // The activity's filter state is overwritten in place: the range, the
                    // filterApplied flag and the page number.
                    CoinBalanceActivity activity = (CoinBalanceActivity) listener;
                    AppUtils.showViews(activity.selectFilterLayout);
                    activity.selectedDateText.setText("You selected " + selectedStart + " to " + selectedEnd);
                    activity.startDate = selectedStart;
                    activity.endDate = selectedEnd;
                    activity.filterApplied = true;
                    activity.pageNumber = 1;
                    // The list is emptied and the adapter notified before loadPoints runs with
                    // page 1, so rows from the previous filter are not shown beside the new
                    // results.
                    activity.pointsList.clear();
                    activity.pointsAdapter.notifyDataSetChanged();
                    activity.loadPoints();
                    dismiss();
                } else {
                    startDateField.setError("Select start date");
                    Toast.makeText(rootView.getContext(), "Select start date", Toast.LENGTH_SHORT).show();
                    // Clears any old end-date error, since only the start field is at fault here.
                    endDateField.setError(null);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Declares no methods; it only marks which parent or host the sheet may attach to.
     */
    public interface DateRangeListener {
    }
}
