/*
 * Handles the buttons of a confirmation dialog for EcommerceSubscribePaymentActivity. The positive
 * button sets the activity's paymentResult to "0" and then calls sendSubscriptionPaymentStatus
 * with status "0" and an empty id. The negative button, and any other button, leaves the activity
 * untouched.
 */
package com.zaldeto.arccustomerapp.payment;

import android.content.DialogInterface;

public class EcommerceSubscribePaymentClickListener implements DialogInterface.OnClickListener {

    public final EcommerceSubscribePaymentActivity activity;

    public EcommerceSubscribePaymentClickListener(EcommerceSubscribePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.paymentResult = "0";
                activity.sendSubscriptionPaymentStatus("0", "");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                break;
        }
    }
}
