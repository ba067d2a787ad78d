/*
 * Confirmation dialog handler that cancels the workout reminders when the positive button is
 * pressed. Every button, positive or not, dismisses the dialog, and reminders are cancelled before
 * the dismissal.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;

public class WorkoutDaysConfirmListener implements DialogInterface.OnClickListener {
    public final WorkoutDaysActivity activity;


    public WorkoutDaysConfirmListener(WorkoutDaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i==DialogInterface.BUTTON_POSITIVE) {
            activity.cancelReminders();
            dialogInterface.dismiss();
        } else {
            dialogInterface.dismiss();
        }
    }
}
