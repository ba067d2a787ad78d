/*
 * Gson fills one slot of a week day: its id and its start and end times, all as strings. Nothing
 * is parsed here, so callers compare or format the times themselves.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * One subscription delivery slot.
 */
public class SubscriptionSlot {
    @SerializedName("SlotId")
    private String slotId;

    @SerializedName("SlotStartTime")
    private String slotStartTime;

    @SerializedName("SlotEndTime")
    private String slotEndTime;

    public String getSlotId() {
        return slotId;
    }

    public String getSlotStartTime() {
        return slotStartTime;
    }

    public String getSlotEndTime() {
        return slotEndTime;
    }
}
