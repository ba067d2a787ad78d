/*
 * Maps a ledger response with Gson: this response's rows, an overall count, the member's balance,
 * a redeem-button flag, notice text and the campaign dates. Every scalar is a string as sent, so
 * any numeric use needs parsing.
 */
package com.zaldeto.arccustomerapp.model.campaign;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of the coins a member earned and spent in a campaign, with the balance. */
public class CampaignCustomerPointsDO {
    @SerializedName("CampaignCustomerPoints")
    private List<CampaignCustomerPoints> campaignCustomerPoints;
    /**
     * Held apart from campaignCustomerPoints, so the list size and this count can differ.
     */
    @SerializedName("TotalCount")
    private String totalCount;
    @SerializedName("SelfPoints")
    private String selfPoints;
    /**
     * A text flag, so visibility depends on comparing its value. The annotation key must keep the
     * server's spelling exactly for Gson to fill it.
     */
    @SerializedName("ShowReedemButton")
    private String showReedemButton;
    @SerializedName("NotificationTxt")
    private String notificationTxt;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;

    public List<CampaignCustomerPoints> getCampaignCustomerPoints() {
        return campaignCustomerPoints;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getSelfPoints() {
        return selfPoints;
    }

    public String getShowReedemButton() {
        return showReedemButton;
    }

    public String getNotificationTxt() {
        return notificationTxt;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
