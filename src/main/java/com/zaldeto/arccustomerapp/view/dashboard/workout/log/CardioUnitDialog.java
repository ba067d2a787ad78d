/*
 * Bottom sheet that lets the user pick time, distance and calories units for a cardio log from
 * three spinners, then pushes the choices onto the hosting ExerciseLogActivity. onCreateView
 * inflates the layout, binds the widgets and wires both buttons. onViewCreated then fills the
 * spinners from the static unit lists, so those lists must be assigned before the sheet is shown.
 * On submit, the selections that are not placeholders are copied into the activity's unit fields
 * and column titles, and the sheet dismisses itself.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class CardioUnitDialog extends BottomSheetDialogFragment {
    public TextView headingLabel;
    public TextView timeLabel;
    public TextView distanceLabel;
    public TextView caloriesLabel;
    /**
     * Each new dialog instance starts these empty. A spinner left on its placeholder keeps its
     * field empty, and the empty string is what later marks that unit as not chosen.
     */
    public String selectedTimeUnit = "";
    public String selectedDistanceUnit = "";
    public String selectedCaloriesUnit = "";
    /**
     * Shared by every instance and read in onViewCreated as the spinner contents, so whoever shows
     * the sheet has to fill them first.
     */
    public static ArrayList<String> timeUnits;
    public static ArrayList<String> distanceUnits;
    public static ArrayList<String> caloriesUnits;

    public Button cancelButton;
    public Button submitButton;
    public Spinner timeSpinner;
    public Spinner distanceSpinner;
    public Spinner caloriesSpinner;

    public UnitSelectListener listener;

    public interface UnitSelectListener {
    }

    /**
     * Takes the listener from the parent fragment when the sheet is nested, otherwise from the
     * host context. The cast throws ClassCastException if that host does not implement
     * UnitSelectListener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();

        if (parentFragment != null) {
            listener = (UnitSelectListener) parentFragment;
        } else {
            listener = (UnitSelectListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cardio_select_unit_sheet, container, false);
        headingLabel = view.findViewById(R.id.txtHeading);
        timeLabel = view.findViewById(R.id.timeLbl);
        timeSpinner = view.findViewById(R.id.spinnerTime);
        caloriesLabel = view.findViewById(R.id.caloriesLbl);
        caloriesSpinner = view.findViewById(R.id.spinnerCalories);
        distanceLabel = view.findViewById(R.id.distanceLbl);
        distanceSpinner = view.findViewById(R.id.spinnerDistance);
        cancelButton = view.findViewById(R.id.btnCancel);
        submitButton = view.findViewById(R.id.btnSubmit);

        AppUtils.setBoldFont(getContext(), headingLabel, submitButton, cancelButton);
        AppUtils.setSemiBoldFont(getContext(), timeLabel, caloriesLabel, distanceLabel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardioUnitDialog.this.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparisons ignore case. A spinner still showing its placeholder text leaves
                // the matching selected field untouched.
                if (!timeSpinner.getSelectedItem().toString().equalsIgnoreCase("Select Time Unit")) {
                    selectedTimeUnit = timeSpinner.getSelectedItem().toString();
                }
                if (!distanceSpinner.getSelectedItem().toString().equalsIgnoreCase("Select Distance Unit")) {
                    selectedDistanceUnit = distanceSpinner.getSelectedItem().toString();
                }
                if (!caloriesSpinner.getSelectedItem().toString().equalsIgnoreCase("Select Calories Unit")) {
                    selectedCaloriesUnit = caloriesSpinner.getSelectedItem().toString();
                }
                // The hosting exercise log screen stores the units and shows them in its column headers.
                if (!(getActivity() instanceof ExerciseLogActivity)) {
                    // Outside ExerciseLogActivity the choices have nowhere to go, so the sheet
                    // just closes and nothing is stored.
                    CardioUnitDialog.this.dismiss();
                    return;
                }
                ExerciseLogActivity activity = (ExerciseLogActivity) getActivity();
                // All three activity fields are overwritten, even with empty strings, so a unit
                // left on its placeholder clears whatever unit the activity held before.
                activity.timeUnitSelected = selectedTimeUnit;
                activity.distanceUnitSelected = selectedDistanceUnit;
                activity.caloriesUnitSelected = selectedCaloriesUnit;
                // Titles change only for units that were picked. For example, time "min" with
                // distance and calories on their placeholders sets timeTitle to "Time (min)" and
                // leaves the other two titles as they were.
                if (!selectedTimeUnit.equalsIgnoreCase("") || !activity.distanceUnitSelected.equalsIgnoreCase("")
                        || !activity.caloriesUnitSelected.equalsIgnoreCase("")) {
                    if (!activity.timeUnitSelected.equalsIgnoreCase("")) {
                        activity.timeTitle.setText("Time (" + activity.timeUnitSelected + ")");
                    }
                    if (!activity.caloriesUnitSelected.equalsIgnoreCase("")) {
                        activity.caloriesTitle.setText("Calories (" + activity.caloriesUnitSelected + ")");
                    }
                    if (!activity.distanceUnitSelected.equalsIgnoreCase("")) {
                        activity.distanceTitle.setText("Distance (" + activity.distanceUnitSelected + ")");
                    }
                }
                CardioUnitDialog.this.dismiss();
            }
        });

        return view;
    }

    /**
     * Drops the host reference so the detached sheet no longer holds its parent.
     */
    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, which is what makes the spinner fields non-null here.
        ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(view.getContext(),
                android.R.layout.simple_spinner_dropdown_item, timeUnits);
        timeSpinner.setAdapter(timeAdapter);
        // Each spinner starts on position 1, the second entry of its list, so every unit list
        // needs at least two entries.
        timeSpinner.setSelection(1);

        ArrayAdapter<String> caloriesAdapter = new ArrayAdapter<>(view.getContext(),
                android.R.layout.simple_spinner_dropdown_item, caloriesUnits);
        caloriesSpinner.setAdapter(caloriesAdapter);
        caloriesSpinner.setSelection(1);

        ArrayAdapter<String> distanceAdapter = new ArrayAdapter<>(view.getContext(),
                android.R.layout.simple_spinner_dropdown_item, distanceUnits);
        distanceSpinner.setAdapter(distanceAdapter);
        distanceSpinner.setSelection(1);
    }
}
