package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;
import android.widget.AdapterView;

/**
 * For types "2", "6" and "7", the value and id at the same position are taken, so timeNames
 * and timeValues must be parallel and match the spinner's length.
 */
public class PrimarySpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  public final AutoPlayExerciseScreenActivity activity;

  public PrimarySpinnerListener(AutoPlayExerciseScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if ((activity.setTypeCode.equalsIgnoreCase("2")) || (activity.setTypeCode.equalsIgnoreCase("6")) || (activity.setTypeCode.equalsIgnoreCase("7"))) {
      activity.timeUnitName = activity.timeNames.get(position);
      activity.timeUnitValue = activity.timeValues.get(position);
      activity.setupSetLogAdapter();
    } else {
      // Other types clear both fields, and setupSetLogAdapter still runs.
      activity.timeUnitName = "";
      activity.timeUnitValue = "";
      activity.setupSetLogAdapter();
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent){

  }
}
