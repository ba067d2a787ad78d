package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;
import android.widget.AdapterView;

/**
 * For types "2", "6" and "7", the value and id at the same position are taken, so primaryValues
 * and primaryIds must be parallel and match the spinner's length.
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
    if ((activity.workoutType.equalsIgnoreCase("2")) || (activity.workoutType.equalsIgnoreCase("6")) || (activity.workoutType.equalsIgnoreCase("7"))) {
      activity.primaryValue = ((String)activity.primaryValues.get(position));
      activity.primaryId = ((String)activity.primaryIds.get(position));
      activity.refreshFilters();
    } else {
      // Other types clear both fields, and refreshFilters still runs.
      activity.primaryValue = "";
      activity.primaryId = "";
      activity.refreshFilters();
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent){

  }
}
