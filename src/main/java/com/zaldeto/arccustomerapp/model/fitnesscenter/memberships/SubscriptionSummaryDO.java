/*
 * Models the order summary Gson parses before a purchase: plan text and period, currency, a set of
 * price strings, coupon, trainer, display and date fields, and payment settings. It also holds a
 * nested list that Gson fills with SubscriptionInstallmentDO objects from the Installments array.
 * Nothing here computes or checks an amount; every getter returns what the server sent, so totals,
 * discounts and tax are read, never derived from one another.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter.memberships;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The bill of one plan before it is bought (subscription-order-summary/), with its installments.
 */
public class SubscriptionSummaryDO {

    /**
     * MembershipPlanId identifies the plan this summary was built for. The fields after it
     * describe that plan and carry no id of their own, apart from TrainerId.
     */
    @SerializedName("MembershipPlanId")
    private String membershipPlanId;

    @SerializedName("PlanName")
    private String planName;

    @SerializedName("Category")
    private String category;

    @SerializedName("PlanImage")
    private String planImage;

    @SerializedName("PlanDescription")
    private String planDescription;

    @SerializedName("TermsAndConditions")
    private String termsAndConditions;

    @SerializedName("PlanPeriodUnits")
    private String planPeriodUnits;

    @SerializedName("PlanPeriodLength")
    private String planPeriodLength;

    /**
     * The two currency fields are kept apart, and neither is joined to any price string, so a
     * screen chooses which one to show beside an amount.
     */
    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    @SerializedName("CurrencyStd")
    private String currencyStd;

    /**
     * PlanPrice, DiscountedPrice, BillPrice, NewBillPrice, PayablePrice and TotalGST are all text
     * whose relation to each other is set by the server. Arithmetic on them needs parsing, and
     * Double.parseDouble throws on null or non-numeric text.
     */
    @SerializedName("PlanPrice")
    private String planPrice;

    @SerializedName("DiscountedPrice")
    private String discountedPrice;

    @SerializedName("BillPrice")
    private String billPrice;

    @SerializedName("NewBillPrice")
    private String newBillPrice;

    @SerializedName("PayablePrice")
    private String payablePrice;

    @SerializedName("TotalGST")
    private String totalGST;

    /**
     * The coupon fields arrive together. CouponCodeApplied is a string rather than a boolean, so
     * whether a coupon applies is decided by comparing text.
     */
    @SerializedName("CouponCodeApplied")
    private String couponCodeApplied;

    @SerializedName("CouponText")
    private String couponText;

    @SerializedName("CouponDiscountPrice")
    private String couponDiscountPrice;

    /**
     * The trainer fields are plain text; NoOfSession is a string too, so a session count must be
     * parsed before it is used as a number.
     */
    @SerializedName("TrainerId")
    private String trainerId;

    @SerializedName("TrainerName")
    private String trainerName;

    @SerializedName("TrainerProfilePic")
    private String trainerProfilePic;

    @SerializedName("NoOfSession")
    private String noOfSession;

    @SerializedName("DisplayPaymentStatus")
    private String displayPaymentStatus;

    @SerializedName("DisplayStatus")
    private String displayStatus;

    /**
     * Start and end dates are unparsed strings; any ordering or formatting of them happens outside
     * this class.
     */
    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    /**
     * IsPaymentEnabled and GatewayKey are passed through as received; this object never reads them
     * itself.
     */
    @SerializedName("IsPaymentEnabled")
    private String isPaymentEnabled;

    @SerializedName("GatewayKey")
    private String gatewayKey;

    /**
     * Gson reads the field's generic type to build each element as a SubscriptionInstallmentDO.
     * The list is null when the key is absent and empty for an empty array, so callers that
     * iterate it must check for null.
     */
    @SerializedName("Installments")
    private List<SubscriptionInstallmentDO> installments;

    public String getMembershipPlanId() {
        return membershipPlanId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getCategory() {
        return category;
    }

    public String getPlanImage() {
        return planImage;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public String getPlanPeriodUnits() {
        return planPeriodUnits;
    }

    public String getPlanPeriodLength() {
        return planPeriodLength;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    public String getCurrencyStd() {
        return currencyStd;
    }

    public String getPlanPrice() {
        return planPrice;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getBillPrice() {
        return billPrice;
    }

    public String getNewBillPrice() {
        return newBillPrice;
    }

    public String getPayablePrice() {
        return payablePrice;
    }

    public String getTotalGST() {
        return totalGST;
    }

    public String getCouponCodeApplied() {
        return couponCodeApplied;
    }

    public String getCouponText() {
        return couponText;
    }

    public String getCouponDiscountPrice() {
        return couponDiscountPrice;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getTrainerProfilePic() {
        return trainerProfilePic;
    }

    public String getNoOfSession() {
        return noOfSession;
    }

    public String getDisplayPaymentStatus() {
        return displayPaymentStatus;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIsPaymentEnabled() {
        return isPaymentEnabled;
    }

    public String getGatewayKey() {
        return gatewayKey;
    }

    /**
     * Returns the list Gson created, not a copy, so changes made through it alter this object.
     */
    public List<SubscriptionInstallmentDO> getInstallments() {
        return installments;
    }
}
