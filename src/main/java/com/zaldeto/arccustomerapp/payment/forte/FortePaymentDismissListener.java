/*
 * Handles a dialog button click by returning the owning payment activity's transaction ID with
 * status 0 under result code 7777, then closing that activity.
 */
package com.zaldeto.arccustomerapp.payment.forte;

import android.content.DialogInterface;
import android.content.Intent;

public class FortePaymentDismissListener implements DialogInterface.OnClickListener {

    public final FortePaymentActivity.ForteChromeClient owner;

    public FortePaymentDismissListener(FortePaymentActivity.ForteChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("transactionID", owner.activity.transactionId);
        intent.putExtra("status", 0);
        // The which argument is not checked, so every button of the dialog ends up here.
        owner.activity.setResult(7777, intent);
        owner.activity.finish();
    }
}
