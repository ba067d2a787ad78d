/*
 * Spinner callback that records the chosen time unit on ExerciseLogActivity and rebuilds its set
 * adapter after every selection.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.view.View;
import android.widget.AdapterView;

public class ExerciseTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ExerciseLogActivity activity;

    public ExerciseTypeSpinnerListener(ExerciseLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        // Only exercise types "2", "6" and "7" take a time unit. For any other type, the unit
        // label and value are cleared to empty strings.
        if (activity.exerciseType.equalsIgnoreCase("2") ||
                activity.exerciseType.equalsIgnoreCase("6") ||
                activity.exerciseType.equalsIgnoreCase("7")) {
            // Labels and values are parallel lists indexed by spinner position. Picking position 1
            // stores timeUnitLabels.get(1) and timeUnitValues.get(1), so both lists must follow
            // the spinner's order.
            activity.timeUnitSelected = activity.timeUnitLabels.get(i);
            activity.timeUnitValueSelected = activity.timeUnitValues.get(i);
            activity.setupSetAdapter();
        } else {
            activity.timeUnitSelected = "";
            activity.timeUnitValueSelected = "";
            activity.setupSetAdapter();
        }
    }
}
