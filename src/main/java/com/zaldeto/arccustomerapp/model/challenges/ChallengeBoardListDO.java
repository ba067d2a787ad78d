/*
 * Maps a page of challenge-board posts with Gson, together with the challenge's name and image and
 * the member's rank and total claps. Every scalar is a string as sent.
 */
package com.zaldeto.arccustomerapp.model.challenges;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of a challenge board's posts, with the member's claps and rank. */
public class ChallengeBoardListDO {
    /**
     * Null when the key is absent, so code that iterates it must check for null first.
     */
    @SerializedName("ChallengeBoard")
    private List<ChallengeBoard> challengeBoard;
    @SerializedName("ChallengeName")
    private String challengeName;
    @SerializedName("Image")
    private String image;
    @SerializedName("Rank")
    private String rank;
    @SerializedName("TotalClap")
    private String totalClap;
    /**
     * Kept apart from the list, so the list size and this count can differ; parse it before
     * comparing.
     */
    @SerializedName("TotalCount")
    private String totalCount;

    public List<ChallengeBoard> getChallengeBoard() {
        return challengeBoard;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public String getImage() {
        return image;
    }

    public String getRank() {
        return rank;
    }

    public String getTotalClap() {
        return totalClap;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
