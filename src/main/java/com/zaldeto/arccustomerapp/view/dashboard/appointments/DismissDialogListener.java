/*
 * Closes the dialog passed in when the view it is set on is clicked, and changes nothing else.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(AppointmentsActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
