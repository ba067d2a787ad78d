/*
 * Gson maps the Address array into AddressDO objects; the list is null when the key is missing.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The member's delivery addresses (ecommerce/address-list/).
 */
public class AddressListDO {
    @SerializedName("Address")
    private List<AddressDO> address;

    public List<AddressDO> getAddress() {
        return address;
    }
}
