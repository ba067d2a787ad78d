/*
 * Closes the dialog given at construction on each view click; the activity argument is accepted
 * but not kept.
 */
package com.zaldeto.arccustomerapp.view.starter;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(AppWalkThroughActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
