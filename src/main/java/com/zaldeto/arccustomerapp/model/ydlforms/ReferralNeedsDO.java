package com.zaldeto.arccustomerapp.model.ydlforms;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The needs a member can pick for a referral.
 */
public class ReferralNeedsDO {
    @SerializedName("GiveReferralNeedList")
    private List<GiveReferralNeedList> giveReferralNeedList;

    public List<GiveReferralNeedList> getGiveReferralNeedList() {
        return giveReferralNeedList;
    }
}
