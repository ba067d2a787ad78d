/*
 * Closes the dialog passed to the constructor whenever the view it is attached to is tapped.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(DietCalendarActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
