/*
 * Holds one notification read by Gson from JSON, with its title, text, date and timestamp, and
 * three link fields that name a target and its ids. Every field is a String and is null when its
 * key is missing.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * One notification and the screen its link opens.
 */
public class NotificationsDO {
    @SerializedName("Title")
    private String title;

    @SerializedName("Description")
    private String description;

    /**
     * Date and TimeStamp are separate keys, and both stay as received with no parsing.
     */
    @SerializedName("Date")
    private String date;

    @SerializedName("TimeStamp")
    private String timeStamp;

    /**
     * A caller routes on Link and passes LinkId and LinkSubId to the target; either id may be null
     * when the target needs none.
     */
    @SerializedName("Link")
    private String link;

    @SerializedName("LinkId")
    private String linkId;

    @SerializedName("LinkSubId")
    private String linkSubId;

    /**
     * The user-type value is text and is compared by the caller; this class does not interpret it.
     */
    @SerializedName("CustomerUserType")
    private String customerUserType;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getTimeStamp() {
        return timeStamp;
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
