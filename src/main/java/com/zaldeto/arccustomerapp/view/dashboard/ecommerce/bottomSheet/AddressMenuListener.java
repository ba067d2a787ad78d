/*
 * Reacts to the edit and delete entries of an address row's popup menu. It carries the AddressDO
 * chosen when the menu was opened and reaches the sheet through the owning
 * AddressMoreClickListener. Edit goes straight to the host and closes the sheet. Delete first
 * shows a confirm dialog, and that dialog's DeleteConfirmListener performs the delete.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.AddressDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.AddressBottomSheet.AddressAdapter;

public class AddressMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final AddressDO address;
    public final AddressMoreClickListener owner;

    public AddressMenuListener(AddressMoreClickListener addressMoreClickListener, AddressDO addressDO) {
        this.owner = addressMoreClickListener;
        this.address = addressDO;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.delete) {
            if (itemId == R.id.edit) {
                this.owner.adapter.sheet.listener.onEditAddress(this.address);
                this.owner.adapter.sheet.dismiss();
            }
        } else {
            AddressAdapter addressAdapter = this.owner.adapter;
            Context context = addressAdapter.context;
            // The sheet is not dismissed here; it stays open behind the dialog until the user
            // answers it.
            AppUtils.showConfirmDialog(context, context.getResources().getString(R.string.lbl_address_delete), "Delete", "Yes", "No", new DeleteConfirmListener(this));
        }
        // Returns false for every item, so the event is not reported as consumed.
        return false;
    }
}
