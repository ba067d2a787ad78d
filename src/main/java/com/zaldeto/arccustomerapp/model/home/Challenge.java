/*
 * Gson fills three strings from their annotated keys and leaves null any the response omits;
 * ShowTabLayout is a text flag, not a boolean, and there are no setters.
 */
package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;

/**
 * A challenge shown on the home page.
 */
public class Challenge {
    @SerializedName("ChallengeId")
    private String challengeId;
    @SerializedName("Image")
    private String image;
    @SerializedName("ShowTabLayout")
    private String showTabLayout;

    public String getChallengeId() {
        return challengeId;
    }

    public String getImage() {
        return image;
    }

    public String getShowTabLayout() {
        return showTabLayout;
    }
}
