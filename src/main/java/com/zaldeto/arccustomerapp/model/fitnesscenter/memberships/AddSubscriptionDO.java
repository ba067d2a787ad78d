/*
 * Carries the server's reply to adding a subscription. It holds which gateway to use and its key,
 * the transaction's id and number, and the new subscription's id. It also gives the currency in
 * three forms, keyed Name, Std and Unicode. All values are strings set by Gson, as the class has
 * no setters.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter.memberships;

import com.google.gson.annotations.SerializedName;

/**
 * A subscription just added (add-subscription/): what the payment screen needs to take its payment.
 */
public class AddSubscriptionDO {

    @SerializedName("GatewayName")
    private String gatewayName;

    @SerializedName("GatewayKey")
    private String gatewayKey;

    /**
     * TransactionId and TransactionNo are two distinct keys, so keep them apart when passing
     * values on to a payment step.
     */
    @SerializedName("TransactionId")
    private String transactionId;

    @SerializedName("TransactionNo")
    private String transactionNo;

    @SerializedName("SubscriptionId")
    private String subscriptionId;

    @SerializedName("CurrencyName")
    private String currencyName;

    @SerializedName("CurrencyStd")
    private String currencyStd;

    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    public String getGatewayName() {
        return gatewayName;
    }

    public String getGatewayKey() {
        return gatewayKey;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCurrencyStd() {
        return currencyStd;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }
}
