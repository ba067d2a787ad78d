/*
 * Holds the server's answer about a payment: its status string, the subscription, plan and trainer
 * it concerns, and a form URL. The same class is read for several status calls, so any field may
 * be null when a given reply does not send its key.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter.memberships;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a payment's status (make-payment/ and the shop's and courses' status calls).
 */
public class PaymentStatusDO {

    @SerializedName("PaymentStatus")
    private String paymentStatus;

    @SerializedName("SubscriptionId")
    private String subscriptionId;

    @SerializedName("MembershipPlanId")
    private String membershipPlanId;

    @SerializedName("TrainerId")
    private String trainerId;

    @SerializedName("FormURL")
    private String formURL;

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getMembershipPlanId() {
        return membershipPlanId;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public String getFormURL() {
        return formURL;
    }
}
