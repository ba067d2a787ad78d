package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;
import android.widget.AdapterView;

/**
 * Only type "2" reads the selection. secondaryValues and secondaryIds must be parallel and match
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
    if (activity.workoutType.equalsIgnoreCase("2")) {
      activity.secondaryValue = ((String)activity.secondaryValues.get(position));
      activity.secondaryId = ((String)activity.secondaryIds.get(position));
      activity.refreshFilters();
    } else {
      // Other types clear both fields, and refreshFilters still runs.
      activity.secondaryValue = "";
      activity.secondaryId = "";
      activity.refreshFilters();
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
