package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;
import android.widget.AdapterView;

/**
 * Only type "2" reads the selection. distanceNames and distanceValues must be parallel and match
 * the spinner positions.
 */
public class SecondarySpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  public final AutoPlayExerciseScreenActivity activity;

  public SecondarySpinnerListener(AutoPlayExerciseScreenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (activity.setTypeCode.equalsIgnoreCase("2")) {
      activity.distanceUnitName = activity.distanceNames.get(position);
      activity.distanceUnitValue = activity.distanceValues.get(position);
      activity.setupSetLogAdapter();
    } else {
      // Other types clear both fields, and setupSetLogAdapter still runs.
      activity.distanceUnitName = "";
      activity.distanceUnitValue = "";
      activity.setupSetLogAdapter();
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
