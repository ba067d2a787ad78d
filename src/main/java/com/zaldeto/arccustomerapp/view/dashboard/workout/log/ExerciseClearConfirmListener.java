/*
 * Handles the answer to a confirm dialog on the exercise log. Both answers reset the workout state
 * through ExerciseLogActivity. The positive answer also clears the weight unit code and then
 * reloads the check-in status.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.content.DialogInterface;

public class ExerciseClearConfirmListener implements DialogInterface.OnClickListener {
    public final ExerciseLogActivity.ExerciseLogDeleteHolder holder;

    public ExerciseClearConfirmListener(ExerciseLogActivity.ExerciseLogDeleteHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ExerciseLogActivity.resetWorkoutState(holder.activity);
            holder.activity.weightUnitCode = "";
            ExerciseLogActivity.loadCheckInStatus(holder.activity);
        } else {
            ExerciseLogActivity.resetWorkoutState(holder.activity);
        }
    }
}
