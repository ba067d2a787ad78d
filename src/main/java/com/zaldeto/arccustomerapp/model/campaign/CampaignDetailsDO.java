package com.zaldeto.arccustomerapp.model.campaign;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A campaign's details: its banners, each with an optional link. */
public class CampaignDetailsDO {
    @SerializedName("CampaignDetails")
    private List<CampaignDetail> campaignDetails;

    public List<CampaignDetail> getCampaignDetails() {
        return campaignDetails;
    }
}
