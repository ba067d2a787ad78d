/*
 * Maps one day of a member's campaign coins with Gson: the campaign name, date range, earned total
 * and per-activity rows. The list is declared as ArrayList, so Gson creates one. If the key is
 * missing, it stays null rather than empty.
 */
package com.zaldeto.arccustomerapp.model.campaign;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A member's coins of one day in a campaign, activity by activity. */
public class CampaignCustomerEarnedPointStatusDO {
    @SerializedName("CampaignCustomerEarnedPointStatuses")
    private ArrayList<CampaignCustomerEarnedPointStatus> campaignCustomerEarnedPointStatuses;
    @SerializedName("CampaignName")
    private String campaignName;
    /**
     * The total arrives as text from the server; nothing here sums it from the activity rows.
     */
    @SerializedName("EarnedPoints")
    private String earnedPoints;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;

    public ArrayList<CampaignCustomerEarnedPointStatus> getCampaignCustomerEarnedPointStatuses() {
        return campaignCustomerEarnedPointStatuses;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getEarnedPoints() {
        return earnedPoints;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
