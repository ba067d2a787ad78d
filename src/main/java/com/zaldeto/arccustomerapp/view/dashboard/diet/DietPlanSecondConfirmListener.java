/*
 * Dialog button handler that schedules the activity's diet reminders only on the positive button;
 * every click dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.DialogInterface;

public class DietPlanSecondConfirmListener implements DialogInterface.OnClickListener {

    public final DietPlanActivity.DietPlanConfirmDialog owner;

    public DietPlanSecondConfirmListener(DietPlanActivity.DietPlanConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            owner.activity.scheduleDietReminders();
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
