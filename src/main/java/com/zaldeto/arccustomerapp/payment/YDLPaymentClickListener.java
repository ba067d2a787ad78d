/*
 * Handles the cancel dialog shown by YDLPaymentActivity on back or home. The positive button sets
 * paymentCode to "FL" and reports "FL" with an empty id, which sendPaymentStatus replaces with the
 * transaction id. The negative button leaves the payment open.
 */
package com.zaldeto.arccustomerapp.payment;

import android.content.DialogInterface;

public class YDLPaymentClickListener implements DialogInterface.OnClickListener {
    public final YDLPaymentActivity activity;

    public YDLPaymentClickListener(YDLPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.paymentCode="FL";
                activity.sendPaymentStatus("FL","");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                break;
        }
    }
}
