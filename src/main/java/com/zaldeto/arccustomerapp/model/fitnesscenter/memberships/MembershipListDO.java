package com.zaldeto.arccustomerapp.model.fitnesscenter.memberships;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The centre's membership plans (FitnessCenterRepository.getFCMemberShips). Started for the start path (FitnessCenterRepository names it); the membership screens add what else they read.
 */
public class MembershipListDO {

    @SerializedName("MembershipPlans")
    private List<MembershipPlanDO> membershipPlans;

    @SerializedName("BannerImg")
    private String bannerImg;

    @SerializedName("BannerVideo")
    private String bannerVideo;

    @SerializedName("IsHidePrice")
    private String isHidePrice;

    @SerializedName("IsPaymentEnabled")
    private String isPaymentEnabled;

    public List<MembershipPlanDO> getMembershipPlans() {
        return membershipPlans;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerVideo() {
        return bannerVideo;
    }

    public String getIsHidePrice() {
        return isHidePrice;
    }

    public String getIsPaymentEnabled() {
        return isPaymentEnabled;
    }
}
