/*
 * View click callback for a dialog's submit button. It closes the dialog, sets the activity's
 * daysConfirmed flag and starts the activity's client profile fetch.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.app.AlertDialog;
import android.view.View;

public class SubmitDialogClickListener implements View.OnClickListener {
    public final EcommerceSubscribeProductActivity activity;
    public final AlertDialog dialog;

    public SubmitDialogClickListener(EcommerceSubscribeProductActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.daysConfirmed = true;
        activity.fetchClientProfile();
        dialog.dismiss();
    }
}
