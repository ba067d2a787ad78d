/*
 * Click handler that closes the given dialog; the activity argument is accepted but not stored.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissDialogClickListener(
            TotalCheckInsActivity activity,
            Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
