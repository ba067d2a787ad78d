package com.zaldeto.arccustomerapp.model.newMember;

import com.google.gson.annotations.SerializedName;

/**
 * An option of the new member's grid: its image, name and the link it opens.
 */
public class ActionsDO {
    @SerializedName("Img")
    private String img;
    @SerializedName("Name")
    private String name;
    @SerializedName("Link")
    private String link;
    @SerializedName("LinkId")
    private String linkId;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getLinkId() {
        return linkId;
    }
}
