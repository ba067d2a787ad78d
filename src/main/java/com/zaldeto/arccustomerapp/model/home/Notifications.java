/*
 * Gson fills each string from its annotated key. Besides the display text, colour and icon, each
 * entry carries Link, LinkId, LinkSubId and CustomerUserType as routing values kept with that
 * text. HomePageDO reuses this type for both its ActionItems and Notifications lists.
 */
package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;

/**
 * A notification line of the home or new-member page: its text, colour, icon and the link it opens.
 */
public class Notifications {
    @SerializedName("ColorCode")
    private String colorCode;
    @SerializedName("Text")
    private String text;
    @SerializedName("Link")
    private String link;
    @SerializedName("LinkId")
    private String linkId;
    @SerializedName("LinkSubId")
    private String linkSubId;
    @SerializedName("CustomerUserType")
    private String customerUserType;
    @SerializedName("Icon")
    private String icon;

    public String getColorCode() {
        return colorCode;
    }

    public String getText() {
        return text;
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

    public String getIcon() {
        return icon;
    }
}
