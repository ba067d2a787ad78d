/*
 * Maps a leaderboard page with Gson and reuses the community client row type for each ranked
 * entry, so both features share one row shape.
 */
package com.zaldeto.arccustomerapp.model.campaign;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;

import java.util.List;

/** A page of a campaign's leaderboard and the member's own rank. */
public class CampaginLeaderboardDO {
    @SerializedName("Leaderboard")
    private List<CommunityClientListDO.AllClient> leaderboard;
    @SerializedName("SelfRank")
    private String selfRank;
    /**
     * Kept as text apart from the list; parse it before any numeric comparison.
     */
    @SerializedName("TotalCount")
    private String totalCount;

    public List<CommunityClientListDO.AllClient> getLeaderboard() {
        return leaderboard;
    }

    public String getSelfRank() {
        return selfRank;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
