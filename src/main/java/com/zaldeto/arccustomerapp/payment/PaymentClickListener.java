/*
 * Handles the buttons of a confirmation dialog for PaymentActivity. The positive button sets
 * paymentStatusCode to "0" and calls submitPaymentStatus("0", "") on the activity. The negative
 * button, and any unlisted button, does nothing at all.
 */
package com.zaldeto.arccustomerapp.payment;

import android.content.DialogInterface;

public class PaymentClickListener implements DialogInterface.OnClickListener {

    public final PaymentActivity activity;

    public PaymentClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.paymentStatusCode = "0";
                activity.submitPaymentStatus("0", "");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                break;
        }
    }
}
