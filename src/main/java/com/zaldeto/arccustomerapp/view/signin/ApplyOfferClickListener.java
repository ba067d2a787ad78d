/*
 * Restarts the sign-in activity with its own current intent, changed so that it applies an offer
 * instead of signing in or making the offer call.
 */
package com.zaldeto.arccustomerapp.view.signin;

import android.content.Intent;
import android.view.View;

public class ApplyOfferClickListener implements View.OnClickListener {
    public final ArcSignIn activity;

    public ApplyOfferClickListener(ArcSignIn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same intent object is changed in place, so the running activity's getIntent also
        // returns the new extras.
        Intent intent = activity.getIntent();
        intent.putExtra("isSignIn", false);
        intent.putExtra("makeOfferCall", false);
        intent.putExtra("applyOffer", true);
        activity.startActivity(intent);
    }
}
