/*
 * Finishes the activity held by the exit dialog's listener when any dialog button is clicked,
 * because the button code is never checked.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.DialogInterface;

public class FinishDialogListener implements DialogInterface.OnClickListener {
    public final UserProfileActivity.ExitDialogListener owner;

    public FinishDialogListener(UserProfileActivity.ExitDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
