/*
 * Handles the buttons of a confirmation dialog for EcommercePaymentActivity. The positive button
 * stores "0" in the activity's paymentResult and passes status "0" with an empty payment id to its
 * sendPaymentStatus. The negative button, and any other button, does nothing.
 */
package com.zaldeto.arccustomerapp.payment;

import android.content.DialogInterface;

public class EcommercePaymentClickListener implements DialogInterface.OnClickListener {

    public final EcommercePaymentActivity activity;

    public EcommercePaymentClickListener(EcommercePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.paymentResult="0";
                activity.sendPaymentStatus("0","");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                break;
        }
    }
}
