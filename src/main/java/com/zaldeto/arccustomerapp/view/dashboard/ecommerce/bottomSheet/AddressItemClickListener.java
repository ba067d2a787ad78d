/*
 * Handles a tap on an address row. It looks up the tapped AddressDO by the position stored in the
 * row's tag and, if the choice passes the checks, hands the address id and full address to the
 * host and closes the sheet. From the "AddSubscription" screen any row is accepted. Elsewhere the
 * address pincode must equal the saved cart pincode, compared ignoring case.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.AddressDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.AddressBottomSheet.AddressAdapter;

public class AddressItemClickListener implements View.OnClickListener {

    public final AddressAdapter adapter;

    public AddressItemClickListener(AddressAdapter addressAdapter) {
        this.adapter = addressAdapter;
    }

    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        AddressDO addressDO = this.adapter.addresses.get(intValue);
        if (AddressBottomSheet.sourceScreen.equals("AddSubscription")) {
            this.adapter.sheet.listener.onAddressSelected(addressDO.getAddressId(), addressDO.getFullAddress());
            this.adapter.sheet.dismiss();
        } else if (addressDO.getPincode() == null || addressDO.getPincode().equalsIgnoreCase("")) {
        } else {
            if (PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", "").equalsIgnoreCase(addressDO.getPincode())) {
                // A matching pincode still needs a non-empty address id; without one nothing
                // happens and the sheet stays open.
                if (addressDO.getAddressId() != null && !addressDO.getAddressId().equalsIgnoreCase("")) {
                    this.adapter.sheet.listener.onAddressSelected(addressDO.getAddressId(), addressDO.getFullAddress());
                    this.adapter.sheet.dismiss();
                }
            } else {
                AppUtils.showAlert(this.adapter.context, "Delivery pincode not matched with selected address.", "Alert");
            }
        }
    }
}
