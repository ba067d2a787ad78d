package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.DialogInterface;

/**
 * Finishes the profile screen when the dialog button is pressed.
 */
public class ConfirmExitListener implements DialogInterface.OnClickListener {

    public final CommunityProfileActivity activity;

    public ConfirmExitListener(CommunityProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
