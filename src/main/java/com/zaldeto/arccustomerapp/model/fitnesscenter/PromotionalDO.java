/*
 * Describes one promotion card with fifteen string fields that Gson fills from the annotated keys,
 * each paired with a getter and a setter. Because Gson writes the private fields directly, the
 * setters take no part in parsing; they only let code build a card or change one after it arrives.
 * The class stores several possible targets side by side and chooses nothing between them.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion card shown on the workout screens (a blog, a link or a trainer/category offer).
 */
public class PromotionalDO {
    /**
     * The id is text, so comparing two cards' ids needs equals, not ==.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("Title")
    private String title;
    @SerializedName("SubTitle")
    private String subTitle;
    @SerializedName("Description")
    private String description;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("SmallPic")
    private String smallPic;
    @SerializedName("ActionTitle")
    private String actionTitle;
    /**
     * Link and WebURL are separate keys, and no rule here ties one to the other.
     */
    @SerializedName("Link")
    private String link;
    @SerializedName("WebURL")
    private String webURL;
    @SerializedName("BlogBody")
    private String blogBody;
    @SerializedName("AppendData")
    private String appendData;
    /**
     * This flag is kept as text, so a caller compares strings rather than reading a boolean. A
     * JSON true under this key is stored as the string "true".
     */
    @SerializedName("IsExternalLink")
    private String isExternalLink;
    @SerializedName("TrainerId")
    private String trainerId;
    @SerializedName("CategoryId")
    private String categoryId;
    @SerializedName("CustomerUserType")
    private String customerUserType;

    public String getId() {
        return id;
    }

    /**
     * Each setter stores the value as given, null included, with no checks.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    public String getBlogBody() {
        return blogBody;
    }

    public void setBlogBody(String blogBody) {
        this.blogBody = blogBody;
    }

    public String getAppendData() {
        return appendData;
    }

    public void setAppendData(String appendData) {
        this.appendData = appendData;
    }

    public String getIsExternalLink() {
        return isExternalLink;
    }

    public void setIsExternalLink(String isExternalLink) {
        this.isExternalLink = isExternalLink;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCustomerUserType() {
        return customerUserType;
    }

    public void setCustomerUserType(String customerUserType) {
        this.customerUserType = customerUserType;
    }
}
