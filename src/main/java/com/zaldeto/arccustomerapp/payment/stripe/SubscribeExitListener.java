/*
 * Dialog click listener for the given activity that calls its finishWithResult only when the
 * positive button is pressed; any other button does nothing here, so the activity stays open.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

import android.content.DialogInterface;

public class SubscribeExitListener implements DialogInterface.OnClickListener {
    public final YdlStripeEcommerceSubscribeActivity activity;

    public SubscribeExitListener(YdlStripeEcommerceSubscribeActivity ydlStripeEcommerceSubscribeActivity) {
        this.activity = ydlStripeEcommerceSubscribeActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            this.activity.finishWithResult();
        }
    }
}
