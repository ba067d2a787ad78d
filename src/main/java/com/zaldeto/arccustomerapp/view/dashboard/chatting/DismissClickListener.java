/*
 * Handles the OK button of the load-failure dialog: it dismisses the dialog, then calls the
 * activity's back handling, which finishes the activity only if exit was already armed.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    private final SpecialWebViewActivity activity;

    DismissClickListener(SpecialWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.onBackPressed();
    }
}
