/*
 * Handles a tap by closing the dialog held in AppUtils's static field.
 */
package com.zaldeto.arccustomerapp.utils;

import android.content.Context;
import android.view.View;

/**
 * Closes the error dialog that AppUtils.showErrorDialog opened.
 */
public class BackClickListener implements View.OnClickListener {
    public final Context context;

    public BackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The field is a shared static; the check makes a tap harmless when no dialog has been
        // stored yet.
        if (AppUtils.dialog != null) {
            AppUtils.dialog.dismiss();
        }
    }
}
