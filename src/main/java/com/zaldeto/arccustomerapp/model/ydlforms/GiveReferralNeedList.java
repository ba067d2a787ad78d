/*
 * Gson fills one referral need from the response, keeping its id and its title as strings under
 * their exact keys.
 */
package com.zaldeto.arccustomerapp.model.ydlforms;

import com.google.gson.annotations.SerializedName;

/**
 * One referral need (id and title).
 */
public class GiveReferralNeedList {
    /**
     * Null if the key is missing from the response.
     */
    @SerializedName("ReferralNeedId")
    private String referralNeedId;
    @SerializedName("ReferralNeedTitle")
    private String referralNeedTitle;

    public String getReferralNeedId() {
        return referralNeedId;
    }

    public String getReferralNeedTitle() {
        return referralNeedTitle;
    }
}
