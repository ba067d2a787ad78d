/*
 * Gson fills each field by matching the JSON key in its @SerializedName annotation, so renaming a
 * Java field is harmless but changing an annotation string stops that key from being read. The
 * class has only getters, so an instance cannot be changed after parsing, and any key missing from
 * the response leaves its field null.
 */
package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;

/**
 * A banner or sponsored post: its image/GIF/video, titles and the link or page it opens.
 */
public class BlogsDO {
    @SerializedName("Type")
    private String type;
    @SerializedName("BlogId")
    private String blogId;
    @SerializedName("WebURL")
    private String webURL;
    @SerializedName("BlogBody")
    private String blogBody;
    @SerializedName("BlogTitle")
    private String blogTitle;
    @SerializedName("BlogSubTitle")
    private String blogSubTitle;
    @SerializedName("BlogShortDescription")
    private String blogShortDescription;
    /**
     * AppendData is kept as text exactly as returned; nothing here turns it into a boolean.
     */
    @SerializedName("AppendData")
    private String appendData;
    /**
     * IsExternalLink is also a raw string, so callers compare its text themselves, and a missing
     * key gives null rather than false.
     */
    @SerializedName("IsExternalLink")
    private String isExternalLink;
    @SerializedName("Category")
    private String category;
    @SerializedName("CustomerUserType")
    private String customerUserType;
    /**
     * BlogGif, BlogImage and VideoUrl are separate media fields; any of them may be null when its
     * key is absent.
     */
    @SerializedName("BlogGif")
    private String blogGif;
    @SerializedName("BlogImage")
    private String blogImage;
    @SerializedName("VideoUrl")
    private String videoUrl;

    public String getType() {
        return type;
    }

    public String getBlogId() {
        return blogId;
    }

    public String getWebURL() {
        return webURL;
    }

    public String getBlogBody() {
        return blogBody;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public String getBlogSubTitle() {
        return blogSubTitle;
    }

    public String getBlogShortDescription() {
        return blogShortDescription;
    }

    public String getAppendData() {
        return appendData;
    }

    public String getIsExternalLink() {
        return isExternalLink;
    }

    public String getCategory() {
        return category;
    }

    public String getCustomerUserType() {
        return customerUserType;
    }

    public String getBlogGif() {
        return blogGif;
    }

    public String getBlogImage() {
        return blogImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
