/*
 * Maps a challenge's name, image and description with Gson; each field stays null when its key is
 * missing.
 */
package com.zaldeto.arccustomerapp.model.challenges;

import com.google.gson.annotations.SerializedName;

/** A challenge's details as its details screen shows them. */
public class ChallengeInfoDO {
    @SerializedName("ChallengeName")
    private String challengeName;
    @SerializedName("Image")
    private String image;
    @SerializedName("Description")
    private String description;

    public String getChallengeName() {
        return challengeName;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
