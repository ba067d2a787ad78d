/*
 * View click callback for a dialog's confirm button. It sets the activity's daysConfirmed flag to
 * true and then closes the given dialog, without reading any day choices itself.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.app.AlertDialog;
import android.view.View;

public class ConfirmDialogClickListener implements View.OnClickListener {
    public final EcommerceSubscribeProductActivity activity;
    public final AlertDialog dialog;

    public ConfirmDialogClickListener(EcommerceSubscribeProductActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.daysConfirmed = true;
        dialog.dismiss();
    }
}
