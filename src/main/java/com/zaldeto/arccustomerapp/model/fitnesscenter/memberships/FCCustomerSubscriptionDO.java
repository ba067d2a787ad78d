/*
 * Describes one of the member's subscriptions as Gson reads it: plan and category, period, price,
 * dates, trainer, session count, payment and display status, and freeze details. Every field is a
 * string with a getter only, so dates, prices and counts reach screens as text to format or parse.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter.memberships;

import com.google.gson.annotations.SerializedName;

/**
 * One of the member's subscriptions (customer-subscriptions/).
 */
public class FCCustomerSubscriptionDO {

    @SerializedName("SubscriptionId")
    private String subscriptionId;

    @SerializedName("MembershipPlanId")
    private String membershipPlanId;

    @SerializedName("MembershipPlanName")
    private String membershipPlanName;

    @SerializedName("Category")
    private String category;

    /**
     * The period is a unit plus a length in two fields, read together. The unit key here is
     * "PlanPeriodUnit", while MembershipPlanDO uses "PlanPeriodUnits", so the two keys are not
     * interchangeable.
     */
    @SerializedName("PlanPeriodUnit")
    private String planPeriodUnit;

    @SerializedName("PlanPeriod")
    private String planPeriod;

    @SerializedName("ClassLimiter")
    private String classLimiter;

    /**
     * The currency text and the price are separate, so showing a price means joining
     * CurrencyUnicode with TotalPrice.
     */
    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    @SerializedName("TotalPrice")
    private String totalPrice;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    /**
     * The trainer fields stay null when the response leaves their keys out, so check TrainerId
     * before showing a trainer.
     */
    @SerializedName("TrainerId")
    private String trainerId;

    @SerializedName("TrainerName")
    private String trainerName;

    @SerializedName("TrainerProfilePic")
    private String trainerProfilePic;

    @SerializedName("NoOfSession")
    private String noOfSession;

    /**
     * PaymentStatus and DisplayPaymentStatus are kept side by side as separate keys, and the class
     * does not derive one from the other.
     */
    @SerializedName("PaymentStatus")
    private String paymentStatus;

    @SerializedName("DisplayPaymentStatus")
    private String displayPaymentStatus;

    @SerializedName("DisplayStatus")
    private String displayStatus;

    /**
     * The freeze group is a flag, an ongoing day count with its unit, and a price, all as text. A
     * JSON boolean under "IsOnGoingFreeze" is stored as "true" or "false".
     */
    @SerializedName("IsOnGoingFreeze")
    private String isOnGoingFreeze;

    @SerializedName("FreezeDaysUnits")
    private String freezeDaysUnits;

    @SerializedName("FreezePrice")
    private String freezePrice;

    @SerializedName("OnGoingFreezeDays")
    private String onGoingFreezeDays;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getMembershipPlanId() {
        return membershipPlanId;
    }

    public String getMembershipPlanName() {
        return membershipPlanName;
    }

    public String getCategory() {
        return category;
    }

    public String getPlanPeriodUnit() {
        return planPeriodUnit;
    }

    public String getPlanPeriod() {
        return planPeriod;
    }

    public String getClassLimiter() {
        return classLimiter;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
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

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getDisplayPaymentStatus() {
        return displayPaymentStatus;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getIsOnGoingFreeze() {
        return isOnGoingFreeze;
    }

    public String getFreezeDaysUnits() {
        return freezeDaysUnits;
    }

    public String getFreezePrice() {
        return freezePrice;
    }

    public String getOnGoingFreezeDays() {
        return onGoingFreezeDays;
    }
}
