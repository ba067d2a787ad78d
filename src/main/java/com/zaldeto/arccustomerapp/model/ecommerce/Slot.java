/*
 * Gson fills each slot's id, name, date, day and time range, and compareTo gives the order used
 * when slots are sorted. Being Serializable, a slot can be written with Java serialization.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One delivery slot of a store; slots sort by date, then start time.
 */
public class Slot implements Serializable, Comparable<Slot> {
    @SerializedName("SlotId")
    private String slotId;

    @SerializedName("SlotName")
    private String slotName;

    @SerializedName("SlotDate")
    private String slotDate;

    @SerializedName("SlotDay")
    private String slotDay;

    @SerializedName("SlotStartTime")
    private String slotStartTime;

    @SerializedName("SlotEndTime")
    private String slotEndTime;

    public String getSlotId() {
        return slotId;
    }

    public String getSlotName() {
        return slotName;
    }

    /** yyyy-MM-dd */
    public String getSlotDate() {
        return slotDate;
    }

    public String getSlotDay() {
        return slotDay;
    }

    public String getSlotStartTime() {
        return slotStartTime;
    }

    public String getSlotEndTime() {
        return slotEndTime;
    }

    @Override
    public int compareTo(Slot other) {
        // String.valueOf turns a null date into the text "null", so a missing date never throws.
        // The comparison is character by character, which matches calendar order for yyyy-MM-dd.
        int byDate = String.valueOf(slotDate).compareTo(String.valueOf(other.slotDate));
        // Ties on date fall to start times, compared the same way, so "09:30" sorts before "10:00"
        // only while both share one zero-padded format.
        return byDate != 0 ? byDate : String.valueOf(slotStartTime).compareTo(String.valueOf(other.slotStartTime));
    }
}
