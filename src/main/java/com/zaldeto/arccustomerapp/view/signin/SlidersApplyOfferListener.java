/*
 * Opens ArcSignIn from the sliders screen, with flags that apply an offer instead of signing in or
 * making the offer call.
 */
package com.zaldeto.arccustomerapp.view.signin;

import android.content.Intent;
import android.view.View;

public class SlidersApplyOfferListener implements View.OnClickListener {
    public final SlidersSignInActivity activity;

    public SlidersApplyOfferListener(SlidersSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new intent is built here, so the sliders activity's own intent stays unchanged.
        Intent intent = new Intent(activity, ArcSignIn.class);
        intent.putExtra("isSignIn", false);
        intent.putExtra("makeOfferCall", false);
        intent.putExtra("applyOffer", true);
        activity.startActivity(intent);
    }
}
