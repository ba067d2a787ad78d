/*
 * Holds the reply to a Forte payment using the same three keys as CyberPaymentDO, with the status
 * kept as raw text for the caller to compare. The classes are separate, so they must be kept in
 * step by hand.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter.memberships;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a Forte payment (make-forte-payment/).
 */
public class FortePaymentDO {

    @SerializedName("SubscriptionId")
    private String subscriptionId;

    @SerializedName("MembershipPlanId")
    private String membershipPlanId;

    @SerializedName("PaymentStatus")
    private String paymentStatus;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getMembershipPlanId() {
        return membershipPlanId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }
}
