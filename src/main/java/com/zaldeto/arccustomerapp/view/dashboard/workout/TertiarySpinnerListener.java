package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;
import android.widget.AdapterView;

/**
 * Only type "2" reads the selection. caloriesNames and caloriesValues must be parallel and match the
 * spinner positions.
 */
public class TertiarySpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  public final AutoPlayExerciseScreenActivity activity;

  public TertiarySpinnerListener(AutoPlayExerciseScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (activity.setTypeCode.equalsIgnoreCase("2")) {
      activity.caloriesUnitName = activity.caloriesNames.get(position);
      activity.caloriesUnitValue = activity.caloriesValues.get(position);
      activity.setupSetLogAdapter();
    } else {
      // Other types clear both fields, and setupSetLogAdapter still runs.
      this.activity.caloriesUnitName = "";
      this.activity.caloriesUnitValue = "";
      this.activity.setupSetLogAdapter();
    }

  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
