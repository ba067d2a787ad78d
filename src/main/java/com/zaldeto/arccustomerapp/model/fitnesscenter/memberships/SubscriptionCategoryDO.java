/*
 * Describes one category as Gson reads it: id, title and image, a sub-category flag, a link with
 * two link ids, a workout flag and a body-part id. All values are strings with getters only, so
 * flags such as SubCatAvailable are compared as text.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter.memberships;

import com.google.gson.annotations.SerializedName;

/**
 * A membership category (fitness-center-subscription-category/), with the members its callers read.
 */
public class SubscriptionCategoryDO {

    @SerializedName("Id")
    private String id;

    @SerializedName("Title")
    private String title;

    @SerializedName("Image")
    private String image;

    @SerializedName("SubCatAvailable")
    private String subCatAvailable;

    /**
     * Link, LinkId and LinkSubId are three separate keys, and either id may be null when the
     * response leaves it out.
     */
    @SerializedName("Link")
    private String link;

    @SerializedName("LinkId")
    private String linkId;

    @SerializedName("LinkSubId")
    private String linkSubId;

    /** "0" for an activity that is not gym workout (the fitness tab's other activities). */
    @SerializedName("IsWorkout")
    private String isWorkout;

    @SerializedName("BodyPartId")
    private String bodyPartId;

    public String getId() {
        return id;
    }

    public String getIsWorkout() {
        return isWorkout;
    }

    public String getBodyPartId() {
        return bodyPartId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSubCatAvailable() {
        return subCatAvailable;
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
}
