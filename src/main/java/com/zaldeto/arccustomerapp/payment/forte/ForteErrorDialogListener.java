/*
 * OK handler for the failure dialog that ForteChromeClient shows on an unexpected checkout event.
 * At click time it reads transactionId and status (0) from the client's activity, returns them
 * with result code 7777, and finishes that activity.
 */
package com.zaldeto.arccustomerapp.payment.forte;

import android.content.DialogInterface;
import android.content.Intent;

public class ForteErrorDialogListener implements DialogInterface.OnClickListener {
    public final FortePaymentActivity.ForteChromeClient chromeClient;

    public ForteErrorDialogListener(FortePaymentActivity.ForteChromeClient forteChromeClient) {
        chromeClient = forteChromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("transactionID", chromeClient.activity.transactionId);
        resultIntent.putExtra("status", chromeClient.activity.status);
        chromeClient.activity.setResult(7777, resultIntent);
        chromeClient.activity.finish();
    }
}
