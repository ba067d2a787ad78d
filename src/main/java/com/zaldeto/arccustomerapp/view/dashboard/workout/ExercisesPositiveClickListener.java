/*
 * Starts the exercises activity's check-in flow only when the positive button is pressed. Any
 * other button does nothing here.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;

public class ExercisesPositiveClickListener implements DialogInterface.OnClickListener {
    public final ExercisesActivity holder;

    public ExercisesPositiveClickListener(ExercisesActivity holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE)
            ExercisesActivity.startCheckin(holder);
    }
}
