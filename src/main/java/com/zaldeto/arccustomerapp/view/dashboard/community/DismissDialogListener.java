/*
 * Click handler that dismisses the alert dialog passed to its constructor whenever the clicked
 * view is tapped.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogListener(CommunityProfileActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
