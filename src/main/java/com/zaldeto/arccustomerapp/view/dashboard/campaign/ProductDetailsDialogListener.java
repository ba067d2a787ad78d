/*
 * Dialog button handler that closes the dialog and then asks ProductDetailsActivity to load its
 * product details again.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign;

import android.content.DialogInterface;

public class ProductDetailsDialogListener implements DialogInterface.OnClickListener {
    public final ProductDetailsActivity activity;

    public ProductDetailsDialogListener(ProductDetailsActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loadProductDetails();
    }
}
