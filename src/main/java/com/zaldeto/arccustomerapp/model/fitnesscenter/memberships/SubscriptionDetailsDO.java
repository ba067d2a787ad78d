/*
 * Holds one membership plan as Gson builds it from a JSON object. Each private field is filled
 * from the key named in its @SerializedName, and each getter returns that text unchanged. Prices
 * and period values are strings, so any screen that does arithmetic or formatting on them must
 * parse them first.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter.memberships;

import com.google.gson.annotations.SerializedName;

/**
 * One membership plan's detail (single-membership-info/).
 */
public class SubscriptionDetailsDO {

    /**
     * No constructor or setter writes these fields, so Gson's reflection is their only source. A
     * key missing from the response leaves its field null, and its getter then returns null.
     */
    @SerializedName("PlanName")
    private String planName;

    @SerializedName("PlanImage")
    private String planImage;

    @SerializedName("Category")
    private String category;

    @SerializedName("PlanPeriodUnits")
    private String planPeriodUnits;

    @SerializedName("PlanPeriodLength")
    private String planPeriodLength;

    @SerializedName("Description")
    private String description;

    @SerializedName("TermsAndCondition")
    private String termsAndCondition;

    /**
     * Gson matches key names case-sensitively, so this field fills only from a key spelled exactly
     * "PLanDescription". It is separate from "Description" above.
     */
    @SerializedName("PLanDescription")
    private String pLanDescription;

    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    /**
     * Both prices are kept as separate text values; nothing here compares them or picks which one
     * to show.
     */
    @SerializedName("DiscountedPrice")
    private String discountedPrice;

    @SerializedName("PlanPrice")
    private String planPrice;

    public String getPlanName() {
        return planName;
    }

    public String getPlanImage() {
        return planImage;
    }

    public String getCategory() {
        return category;
    }

    public String getPlanPeriodUnits() {
        return planPeriodUnits;
    }

    public String getPlanPeriodLength() {
        return planPeriodLength;
    }

    public String getDescription() {
        return description;
    }

    public String getTermsAndCondition() {
        return termsAndCondition;
    }

    public String getPLanDescription() {
        return pLanDescription;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getPlanPrice() {
        return planPrice;
    }
}
