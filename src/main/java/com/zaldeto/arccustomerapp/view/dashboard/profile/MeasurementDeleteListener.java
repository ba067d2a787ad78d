/*
 * Answers the delete confirmation dialog on the measurements list. The positive button sets the
 * activity's viewMode to "delete" and calls fetchMeasurements with the activity's current page and
 * stored deleteId. Any other button only dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.DialogInterface;

public class MeasurementDeleteListener implements DialogInterface.OnClickListener {
    public final MeasurementsListActivity.DeleteDialogListener owner;

    public MeasurementDeleteListener(MeasurementsListActivity.DeleteDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE) {
            owner.activity.viewMode = "delete";
            owner.activity.fetchMeasurements(owner.activity.page,owner.activity.viewMode,owner.activity.deleteId);
        } else {
            dialog.dismiss();
        }
    }
}
