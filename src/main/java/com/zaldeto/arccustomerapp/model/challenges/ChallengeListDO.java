/*
 * Maps a challenge list with Gson and reuses the home package's Challenge type for each entry.
 */
package com.zaldeto.arccustomerapp.model.challenges;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.home.Challenge;

import java.util.List;

/** The challenges a member can open. */
public class ChallengeListDO {
    @SerializedName("Challenges")
    private List<Challenge> challenges;

    public List<Challenge> getChallenges() {
        return challenges;
    }
}
