package com.zaldeto.arccustomerapp.model.fitnesscenter.memberships;

import com.google.gson.annotations.SerializedName;

/**
 * One plan of MembershipListDO, with the members its callers read so far.
 */
public class MembershipPlanDO {

    @SerializedName("MembershipPlanId")
    private String membershipPlanId;

    @SerializedName("PlanName")
    private String planName;

    @SerializedName("Category")
    private String category;

    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    @SerializedName("PlanPeriodLength")
    private String planPeriodLength;

    @SerializedName("PlanPeriodUnits")
    private String planPeriodUnits;

    public String getMembershipPlanId() {
        return membershipPlanId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getCategory() {
        return category;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    public String getPlanPeriodLength() {
        return planPeriodLength;
    }

    public String getPlanPeriodUnits() {
        return planPeriodUnits;
    }
}
