/*
 * Dialog button callback that only closes the dialog it is attached to; the activity passed in is
 * not kept.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.DialogInterface;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public CancelDialogClickListener(EcommerceSubscribeProductActivity activity) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
