package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

/**
 * One of the centre's social links (name, icon and the page it opens), from the centre's info.
 */
public class FitnessCenterSocialLinkDO {
    @SerializedName("SocialName")
    private String socialName;

    @SerializedName("SocialImage")
    private String socialImage;

    @SerializedName("Link")
    private String link;

    public String getSocialName() {
        return socialName;
    }

    public String getSocialImage() {
        return socialImage;
    }

    public String getLink() {
        return link;
    }
}
