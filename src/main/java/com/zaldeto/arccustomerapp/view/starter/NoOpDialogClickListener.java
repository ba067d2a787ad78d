/*
 * Dialog button listener that does nothing on click and ignores its constructor's activity
 * argument.
 */
package com.zaldeto.arccustomerapp.view.starter;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(AppWalkThroughActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
