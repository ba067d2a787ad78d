/*
 * Carries one day's row of opening hours as Gson parses it: a day label, an open flag, and three
 * fixed groups of from-time, to-time and admitted gender, numbered 1 to 3. The three fields of a
 * group share a number and belong together, so getSessionSlotFrom2 pairs with getSessionSlotTo2
 * and getSessionAllowedGender2. Every value, times included, arrives as text.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

/**
 * One day's opening hours of the centre: up to three sessions, each with the gender it admits.
 */
public class FCTimingDO {
    @SerializedName("WorkingDays")
    private String workingDays;

    @SerializedName("IsOpen")
    private String isOpen;

    /**
     * If the response omits a session's keys, all three fields of that group stay null, so check
     * them before formatting a time range from them.
     */
    @SerializedName("SessionSlotFrom1")
    private String sessionSlotFrom1;

    @SerializedName("SessionSlotTo1")
    private String sessionSlotTo1;

    @SerializedName("SessionAllowedGender1")
    private String sessionAllowedGender1;

    @SerializedName("SessionSlotFrom2")
    private String sessionSlotFrom2;

    @SerializedName("SessionSlotTo2")
    private String sessionSlotTo2;

    @SerializedName("SessionAllowedGender2")
    private String sessionAllowedGender2;

    @SerializedName("SessionSlotFrom3")
    private String sessionSlotFrom3;

    @SerializedName("SessionSlotTo3")
    private String sessionSlotTo3;

    @SerializedName("SessionAllowedGender3")
    private String sessionAllowedGender3;

    public String getWorkingDays() {
        return workingDays;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getSessionSlotFrom1() {
        return sessionSlotFrom1;
    }

    public String getSessionSlotTo1() {
        return sessionSlotTo1;
    }

    public String getSessionAllowedGender1() {
        return sessionAllowedGender1;
    }

    public String getSessionSlotFrom2() {
        return sessionSlotFrom2;
    }

    public String getSessionSlotTo2() {
        return sessionSlotTo2;
    }

    public String getSessionAllowedGender2() {
        return sessionAllowedGender2;
    }

    public String getSessionSlotFrom3() {
        return sessionSlotFrom3;
    }

    public String getSessionSlotTo3() {
        return sessionSlotTo3;
    }

    public String getSessionAllowedGender3() {
        return sessionAllowedGender3;
    }
}
