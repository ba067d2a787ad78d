/*
 * Handles the buttons of a confirmation dialog for MakeAppointmentSlotPaymentActivity. The
 * positive button records "0" in the activity's paymentStatus field and passes status "0" with an
 * empty id to submitPaymentStatus. The negative button, and any other button, falls through
 * without any effect.
 */
package com.zaldeto.arccustomerapp.payment;

import android.content.DialogInterface;

public class MakeAppointmentSlotPaymentClickListener implements DialogInterface.OnClickListener {

    public final MakeAppointmentSlotPaymentActivity activity;

    public MakeAppointmentSlotPaymentClickListener(MakeAppointmentSlotPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.paymentStatus = "0";
                activity.submitPaymentStatus("0", "");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                break;
        }
    }
}
