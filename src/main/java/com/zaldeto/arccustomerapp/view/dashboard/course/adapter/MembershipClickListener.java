/*
 * Answers the confirm dialog raised by ProgramClickListener by opening the memberships screen with
 * the program adapter's context.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;

public class MembershipClickListener implements DialogInterface.OnClickListener{
    public final ProgramClickListener programClickListener;

    public MembershipClickListener(ProgramClickListener programListener) {
        this.programClickListener = programListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is not read, so this runs for whichever dialog button it is attached
        // to.
        this.programClickListener.adapter.context.startActivity(new Intent(this.programClickListener.adapter.context, FCMembershipsActivity.class));
    }
}
