/*
 * Dialog button handler that finishes the activity held by the owning ExitAction, whatever button
 * was pressed, because the which argument is never checked.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import android.content.DialogInterface;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final CompleteProfileActivity.ExitAction owner;

    public ExitDialogListener(CompleteProfileActivity.ExitAction owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.outer.finish();
    }
}
