/*
 * Resets the diet goal of the activity held by the click listener when the alert reports a click.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.DialogInterface;

public class ClearGoalConfirmListener implements DialogInterface.OnClickListener {

    public final ClearGoalClickListener listener;

    public ClearGoalConfirmListener(ClearGoalClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not read, so every click this listener receives resets the goal.
        DietDaysActivity.resetDietGoal(listener.activity);
    }

}
