package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.DialogInterface;

/**
 * Finishes the profile handler's activity when the dialog button is pressed.
 */
public class ConfirmExitListener implements DialogInterface.OnClickListener {

    public final CommunityProfileActivity.ProfileExitHandler owner;

    public ConfirmExitListener(CommunityProfileActivity.ProfileExitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.finish();
    }
}
