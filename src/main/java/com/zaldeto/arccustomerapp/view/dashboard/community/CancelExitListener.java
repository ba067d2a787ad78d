package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.DialogInterface;

/**
 * Also finishes the owner's activity, so this button closes the profile screen as well.
 */
public class CancelExitListener implements DialogInterface.OnClickListener {

    public final CommunityProfileActivity.ProfileCancelHandler owner;

    public CancelExitListener(CommunityProfileActivity.ProfileCancelHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.finish();
    }
}
