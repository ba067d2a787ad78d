/*
 * Dialog click listener for the given activity that calls its finishWithCancelResult only when the
 * positive button is pressed; any other button does nothing here.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

import android.content.DialogInterface;

public class EcommerceExitListener implements DialogInterface.OnClickListener {
    public final YdlStripeEcommerceActivity activity;

    public EcommerceExitListener(YdlStripeEcommerceActivity ydlStripeEcommerceActivity) {
        this.activity = ydlStripeEcommerceActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            this.activity.finishWithCancelResult();
        }
    }
}
