/*
 * Gson groups delivery slots by store, giving a store id and name with a list of Slot objects. It
 * has to be Serializable because the Serializable CartListDO holds a list of these.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The delivery slots of one store of the cart.
 */
public class DeliverySlot implements Serializable {
    @SerializedName("StoreId")
    private String storeId;

    @SerializedName("StoreName")
    private String storeName;

    @SerializedName("Slots")
    private List<Slot> slots;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<Slot> getSlots() {
        return slots;
    }
}
