/*
 * Opens the memberships screen from the buy-subscription prompt, reaching a context through the
 * booking listener's adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;

public class OpenMembershipsListener implements DialogInterface.OnClickListener {
    public final BookClassClickListener parent;

    public OpenMembershipsListener(BookClassClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The button index is not checked, so any button of the dialog that reports through this
        // listener starts the activity.
        Intent intent = new Intent(this.parent.owner.context, FCMembershipsActivity.class);
        this.parent.owner.context.startActivity(intent);
    }
}
