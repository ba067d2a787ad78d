package com.zaldeto.arccustomerapp.utils;

import android.content.DialogInterface;

/**
 * Listener to exit app on cancelling or dismissing dialogs.
 */
public class ExitOnDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal ends the whole process with status 0, not just the current activity.
        System.exit(0);
    }
}
