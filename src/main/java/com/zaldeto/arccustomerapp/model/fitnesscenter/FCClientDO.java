/*
 * Gson maps each JSON key to a string field with no conversion. Only getters are offered, so an
 * entry stays as it was parsed.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

/**
 * A client transformation of the centre (home page and promo lists, fitness-center-clients/): title, pictures, story and the link a tap opens.
 */
public class FCClientDO {
    /**
     * Id is a string even when it looks numeric, so compare ids with equals, not ==.
     */
    @SerializedName("Id")
    private String id;

    @SerializedName("Title")
    private String title;

    @SerializedName("SubTitle")
    private String subTitle;

    @SerializedName("Body")
    private String body;

    @SerializedName("ShortDescription")
    private String shortDescription;

    @SerializedName("Image")
    private String image;

    @SerializedName("SmallPic")
    private String smallPic;

    @SerializedName("Link")
    private String link;

    @SerializedName("WebURL")
    private String webURL;

    /**
     * AppendData is kept as an opaque string beside Link and WebURL; nothing here joins it to
     * either.
     */
    @SerializedName("AppendData")
    private String appendData;

    /**
     * IsExternalLink is a flag held as text, not a boolean, so callers compare it with the string
     * the server sends.
     */
    @SerializedName("IsExternalLink")
    private String isExternalLink;

    /**
     * TrainerId, CategoryId and CustomerUserType are ids and a type held as text. Each is null
     * when its key is absent, so check before use.
     */
    @SerializedName("TrainerId")
    private String trainerId;

    @SerializedName("CategoryId")
    private String categoryId;

    @SerializedName("CustomerUserType")
    private String customerUserType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getBody() {
        return body;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getImage() {
        return image;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getLink() {
        return link;
    }

    public String getWebURL() {
        return webURL;
    }

    public String getAppendData() {
        return appendData;
    }

    public String getIsExternalLink() {
        return isExternalLink;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCustomerUserType() {
        return customerUserType;
    }
}
