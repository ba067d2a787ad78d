package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.View;
import android.widget.AdapterView;

/**
 * Only type "2" reads the selection. tertiaryValues and tertiaryIds must be parallel and match the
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
    if (activity.workoutType.equalsIgnoreCase("2")) {
      activity.tertiaryValue = ((String)activity.tertiaryValues.get(position));
      activity.tertiaryId = ((String)activity.tertiaryIds.get(position));
      activity.refreshFilters();
    } else {
      // Other types clear both fields, and refreshFilters still runs.
      this.activity.tertiaryValue = "";
      this.activity.tertiaryId = "";
      this.activity.refreshFilters();
    }

  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
