/*
 * On the positive button, sends a "delete" action to the adapter's actionListener with the popup's
 * anchor view and the row's measurement id. Every button then dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.content.DialogInterface;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final PopupMenuItemClickListener menuListener;

    public ConfirmDeleteListener(PopupMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The id is read from the row's measuredIdText when Yes is clicked, not when the menu
            // was opened.
            menuListener.parent.adapter.actionListener.onAction(menuListener.anchor, menuListener.parent.holder.measuredIdText.getText().toString(), "delete");
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
