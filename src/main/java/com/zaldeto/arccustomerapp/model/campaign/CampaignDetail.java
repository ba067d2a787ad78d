/*
 * Maps one campaign banner with Gson: three media fields (image, gif and video URL) and a button
 * whose target is described by Link, LinkId, LinkSubId and CustomerUserType. Nothing here chooses
 * among the media or resolves the link; callers read the getters and decide.
 */
package com.zaldeto.arccustomerapp.model.campaign;

import com.google.gson.annotations.SerializedName;

/** One banner of a campaign (image, gif or video) and the link its button opens. */
public class CampaignDetail {
    @SerializedName("CampaignImg")
    private String campaignImg;
    @SerializedName("CampaignGif")
    private String campaignGif;
    @SerializedName("VideoUrl")
    private String videoUrl;
    @SerializedName("ButtonText")
    private String buttonText;
    /**
     * Link and its two ids together name the button's target; each is null when its key is absent.
     */
    @SerializedName("Link")
    private String link;
    @SerializedName("LinkId")
    private String linkId;
    @SerializedName("LinkSubId")
    private String linkSubId;
    @SerializedName("CustomerUserType")
    private String customerUserType;

    public String getCampaignImg() {
        return campaignImg;
    }

    public String getCampaignGif() {
        return campaignGif;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getLink() {
        return link;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkSubId() {
        return linkSubId;
    }

    public String getCustomerUserType() {
        return customerUserType;
    }
}
