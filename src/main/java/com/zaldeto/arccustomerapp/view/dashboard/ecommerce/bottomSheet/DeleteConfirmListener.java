package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final AddressMenuListener menu;

    public DeleteConfirmListener(AddressMenuListener addressMenuListener) {
        this.menu = addressMenuListener;
    }

    /**
     * BUTTON_POSITIVE makes the host delete by id and closes the address sheet; any other button
     * only closes this dialog.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            this.menu.owner.adapter.sheet.listener.onAddressDelete(this.menu.address.getAddressId());
            this.menu.owner.adapter.sheet.dismiss();
            return;
        }
        dialogInterface.dismiss();
    }
}
