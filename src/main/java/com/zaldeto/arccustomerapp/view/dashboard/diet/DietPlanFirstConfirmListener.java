/*
 * Dialog button handler that cancels the activity's diet reminders only when the positive button
 * is pressed; every click dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.DialogInterface;

public class DietPlanFirstConfirmListener implements DialogInterface.OnClickListener {

    public final DietPlanActivity.DietPlanConfirmDialog owner;

    public DietPlanFirstConfirmListener(DietPlanActivity.DietPlanConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative and neutral clicks skip cancelling.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            owner.activity.cancelDietReminders();
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
