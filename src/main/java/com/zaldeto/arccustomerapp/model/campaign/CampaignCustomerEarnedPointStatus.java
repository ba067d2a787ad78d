package com.zaldeto.arccustomerapp.model.campaign;

import com.google.gson.annotations.SerializedName;

/** One activity of a campaign day: the coins it gives and what the member earned. */
public class CampaignCustomerEarnedPointStatus {
    @SerializedName("ActivityName")
    private String activityName;
    @SerializedName("DailyPoints")
    private String dailyPoints;
    @SerializedName("EarnedCoins")
    private String earnedCoins;
    @SerializedName("IsEarned")
    private String isEarned;

    public String getActivityName() {
        return activityName;
    }

    public String getDailyPoints() {
        return dailyPoints;
    }

    public String getEarnedCoins() {
        return earnedCoins;
    }

    public String getIsEarned() {
        return isEarned;
    }
}
