/*
 * Gson fills the per-day slot lists and the TotalSlotSelect value.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The delivery slots a subscription can take, per week day (ecommerce/subscription-delivery-slot/).
 */
public class SubscriptionSlotDO {
    @SerializedName("DeliverySlot")
    private List<SubscriptionDeliverySlot> deliverySlot;

    /**
     * Kept as text, so callers parse it before using it as a number; it is null if the key is
     * absent.
     */
    @SerializedName("TotalSlotSelect")
    private String totalSlotSelect;

    public List<SubscriptionDeliverySlot> getDeliverySlot() {
        return deliverySlot;
    }

    public String getTotalSlotSelect() {
        return totalSlotSelect;
    }
}
