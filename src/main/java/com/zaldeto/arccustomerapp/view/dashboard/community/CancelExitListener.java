package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.DialogInterface;

/**
 * Also finishes the profile screen, so this button closes the profile screen as well.
 */
public class CancelExitListener implements DialogInterface.OnClickListener {

    public final CommunityProfileActivity activity;

    public CancelExitListener(CommunityProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
