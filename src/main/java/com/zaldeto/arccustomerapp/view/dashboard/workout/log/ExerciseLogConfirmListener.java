/*
 * Answers a confirm dialog for the exercise log. The positive button reloads the check-in status
 * through ExerciseLogActivity, and any other button resets the workout state instead.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.content.DialogInterface;

public class ExerciseLogConfirmListener implements DialogInterface.OnClickListener {
    public final ExerciseLogActivity.ExerciseLogConfirmHolder holder;
    public ExerciseLogConfirmListener(ExerciseLogActivity.ExerciseLogConfirmHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ExerciseLogActivity.loadCheckInStatus(holder.activity);
        } else {
            ExerciseLogActivity.resetWorkoutState(holder.activity);
        }
    }
}
