package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the centre is open today and its hours, from the centre's info.
 */
public class TodayGymOpenstatusDO {
    @SerializedName("IsOpen")
    private String isOpen;

    @SerializedName("TodayOpenTime")
    private String todayOpenTime;

    @SerializedName("TodayCloseTime")
    private String todayCloseTime;

    public String getIsOpen() {
        return isOpen;
    }

    public String getTodayOpenTime() {
        return todayOpenTime;
    }

    public String getTodayCloseTime() {
        return todayCloseTime;
    }
}
