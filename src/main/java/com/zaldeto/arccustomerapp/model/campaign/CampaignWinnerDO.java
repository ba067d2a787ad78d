/*
 * Maps a winners response with Gson and lists each winner with the community client row type also
 * used by the campaign leaderboard.
 */
package com.zaldeto.arccustomerapp.model.campaign;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;

import java.util.List;

/** The winners of a campaign. */
public class CampaignWinnerDO {
    @SerializedName("CampaignName")
    private String campaignName;
    /**
     * Null, not empty, when the response has no WinnerList key.
     */
    @SerializedName("WinnerList")
    private List<CommunityClientListDO.AllClient> winnerList;

    public String getCampaignName() {
        return campaignName;
    }

    public List<CommunityClientListDO.AllClient> getWinnerList() {
        return winnerList;
    }
}
