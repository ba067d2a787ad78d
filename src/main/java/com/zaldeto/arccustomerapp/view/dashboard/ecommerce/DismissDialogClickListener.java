/*
 * View click callback that closes the given dialog; the activity argument is accepted but not
 * kept.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(OrderHistoryCalenderActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
