package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.zaldeto.arccustomerapp.view.dashboard.general.ReminderDialog;

public class WorkoutDaysLogWeightListener implements DialogInterface.OnClickListener {

    public final WorkoutDaysActivity activity;

    public WorkoutDaysLogWeightListener(WorkoutDaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The positive button opens the workout reminder dialog. It is not cancelable, so only
        // its own actions close it. Every button dismisses this confirmation.
        if (i==DialogInterface.BUTTON_POSITIVE) {
            DialogFragment reminderDialog = ReminderDialog.newInstance("workoutReminder");
            reminderDialog.setCancelable(false);
            reminderDialog.show(activity.getSupportFragmentManager(), "");

            dialogInterface.dismiss();
        } else {
            dialogInterface.dismiss();
        }
    }
}
