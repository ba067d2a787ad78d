/*
 * Dismisses the dialog given at construction when the view it is set on is clicked; only the
 * dialog is kept.
 */
package com.zaldeto.arccustomerapp.view.signin;

import android.app.Dialog;
import android.view.View;

public class SlidersDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public SlidersDialogCloseListener(SlidersSignInActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
