/*
 * Handles the exit dialog's buttons for AutoPlayExerciseScreenActivity, either finishing or
 * resuming the exercise.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;

public class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  public final AutoPlayExerciseScreenActivity.ExitDialogHandler parent;

  public ExitDialogListener(AutoPlayExerciseScreenActivity.ExitDialogHandler parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Only the positive button finishes; negative, neutral or any other value resumes.
    if (paramInt == DialogInterface.BUTTON_POSITIVE) {
      AutoPlayExerciseScreenActivity.finishExercise(parent.activity);
      return;
    } else {
      AutoPlayExerciseScreenActivity.resumeExercise(parent.activity);
    }
  }
}
