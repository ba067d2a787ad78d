/*
 * Gson fills these seven strings from their @SerializedName keys, and nothing here checks them.
 * Any of them may be null if the server leaves its key out, so check the gateway and transaction
 * fields before starting a payment with them.
 */
package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;

/**
 * A purchase the server opened for a course (buy-course/): the gateway to pay through and the transaction.
 */
public class BuyCourseDO {
    @SerializedName("PaymentGateway")
    private String paymentGateway;

    @SerializedName("GatewayName")
    private String gatewayName;

    @SerializedName("GatewayKey")
    private String gatewayKey;

    /**
     * The transaction id and the transaction number are two separate strings, and neither is
     * derived from the other here.
     */
    @SerializedName("TransactionId")
    private String transactionId;

    @SerializedName("TransactionNo")
    private String transactionNo;

    @SerializedName("CurrencyName")
    private String currencyName;

    /**
     * CurrencyUnicode is a string separate from CurrencyName, and neither is derived from the
     * other.
     */
    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    public String getPaymentGateway() {
        return paymentGateway;
    }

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

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }
}
