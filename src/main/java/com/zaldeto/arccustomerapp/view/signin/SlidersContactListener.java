/*
 * Dialog button handler that opens the contact screen from the activity held by the
 * FcContactAction, whatever button was pressed, because which is never checked.
 */
package com.zaldeto.arccustomerapp.view.signin;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;

public class SlidersContactListener implements DialogInterface.OnClickListener {
    public final SlidersSignInActivity.FcContactAction owner;

    public SlidersContactListener(SlidersSignInActivity.FcContactAction owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.outer.startActivity(new Intent(owner.outer, ContactActivity.class));
    }
}
