package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * The result of a subscription's payment ("FL" = failed).
 */
public class SubscriptionMakePaymentDO {
    @SerializedName("PaymentStatus")
    private String paymentStatus;

    public String getPaymentStatus() {
        return paymentStatus;
    }
}
