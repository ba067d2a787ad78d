/*
 * Holds one membership plan as Gson reads it: id, name and category, period length and units,
 * description and terms, three price values, the currency text and a GstText value. Every value is
 * a string, so prices must be parsed before any arithmetic; for example, a JSON 999.0 is stored as
 * "999.0".
 */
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

    /**
     * The key is spelt "PLanDescription" with a capital L, and Gson matches keys case-sensitively.
     * Changing it to "PlanDescription" would leave this field null for the same response.
     */
    @SerializedName("PLanDescription")
    private String pLanDescription;

    @SerializedName("PlanTermsConditions")
    private String planTermsConditions;

    /**
     * TotalPrice, DiscountPrice and PlanPrice are three independent keys, and nothing here
     * computes one from the others.
     */
    @SerializedName("TotalPrice")
    private String totalPrice;

    @SerializedName("DiscountPrice")
    private String discountPrice;

    @SerializedName("PlanPrice")
    private String planPrice;

    @SerializedName("GstText")
    private String gstText;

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

    public String getPLanDescription() {
        return pLanDescription;
    }

    public String getPlanTermsConditions() {
        return planTermsConditions;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getPlanPrice() {
        return planPrice;
    }

    public String getGstText() {
        return gstText;
    }
}
