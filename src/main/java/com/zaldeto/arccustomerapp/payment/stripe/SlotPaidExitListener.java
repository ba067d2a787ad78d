/*
 * Dialog click listener for the given activity that calls its returnResult only when the positive
 * button is pressed; any other button does nothing here, so the activity stays open.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

import android.content.DialogInterface;

public class SlotPaidExitListener implements DialogInterface.OnClickListener {
    public final YdlStripeMakeAppointmentSlotPaidActivity activity;

    public SlotPaidExitListener(YdlStripeMakeAppointmentSlotPaidActivity ydlStripeMakeAppointmentSlotPaidActivity) {
        this.activity = ydlStripeMakeAppointmentSlotPaidActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            this.activity.returnResult();
        }
    }
}
