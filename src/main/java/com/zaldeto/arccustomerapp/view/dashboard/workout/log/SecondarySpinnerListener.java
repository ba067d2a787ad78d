/*
 * Spinner callback that stores the chosen distance unit on ExerciseLogActivity and rebuilds its
 * set adapter after every selection.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.view.View;
import android.widget.AdapterView;

public class SecondarySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ExerciseLogActivity activity;
    public SecondarySpinnerListener(ExerciseLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        // Only exercise type "2" carries a distance unit. Any other type clears both the label and
        // the value to empty strings.
        if (activity.exerciseType.equalsIgnoreCase("2")) {
            // distanceUnitLabels and distanceUnitValues are read at the same spinner index, so
            // they must stay parallel to the spinner's entries. Position 2, for example, takes the
            // third label and the third value.
            activity.distanceUnitSelected = activity.distanceUnitLabels.get(i);
            activity.distanceUnitValueSelected = activity.distanceUnitValues.get(i);
            activity.setupSetAdapter();
        } else {
            activity.distanceUnitSelected = "";
            activity.distanceUnitValueSelected = "";
            activity.setupSetAdapter();
        }
    }
}
