/*
 * Spinner callback that stores the chosen calories unit on ExerciseLogActivity and rebuilds its
 * set adapter after every selection.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.view.View;
import android.widget.AdapterView;

public class TertiarySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ExerciseLogActivity activity;
    public TertiarySpinnerListener(ExerciseLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Only exercise type "2" carries a calories unit. Any other type clears the label and the
        // value to empty strings.
        if (activity.exerciseType.equalsIgnoreCase("2")) {
            // caloriesUnitLabels and caloriesUnitValues are read at the same spinner index, so
            // both must list units in the spinner's order.
            activity.caloriesUnitSelected = activity.caloriesUnitLabels.get(i);
            activity.caloriesUnitValueSelected = activity.caloriesUnitValues.get(i);
            activity.setupSetAdapter();
        } else {
            activity.caloriesUnitSelected = "";
            activity.caloriesUnitValueSelected = "";
            activity.setupSetAdapter();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
