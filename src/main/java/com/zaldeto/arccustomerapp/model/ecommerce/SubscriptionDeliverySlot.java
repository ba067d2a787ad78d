/*
 * Gson pairs a week-day label with the SubscriptionSlot entries offered that day; the list is null
 * when the Slots key is missing.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The subscription slots of one week day.
 */
public class SubscriptionDeliverySlot {
    @SerializedName("SlotDay")
    private String slotDay;

    @SerializedName("Slots")
    private List<SubscriptionSlot> slots;

    public String getSlotDay() {
        return slotDay;
    }

    public List<SubscriptionSlot> getSlots() {
        return slots;
    }
}
