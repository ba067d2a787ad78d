/*
 * Carries one entry of the Installments array as Gson parses it. Every value, including the price
 * and the date, is text copied from its JSON key and exposed through a read-only getter, with no
 * conversion or checks.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter.memberships;

import com.google.gson.annotations.SerializedName;

/**
 * One installment of a subscription's bill (SubscriptionSummaryDO.getInstallments).
 */
public class SubscriptionInstallmentDO {

    /**
     * SubscriptionId links the row back to its subscription. As with every field here, only Gson
     * writes it, so a missing key leaves it null.
     */
    @SerializedName("SubscriptionId")
    private String subscriptionId;

    @SerializedName("PgName")
    private String pgName;

    @SerializedName("InstallmentPrice")
    private String installmentPrice;

    @SerializedName("TransactionId")
    private String transactionId;

    @SerializedName("TransactionNo")
    private String transactionNo;

    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    @SerializedName("SchedulePayments")
    private String schedulePayments;

    /**
     * Status and date are kept as raw strings; comparing a status or parsing a date is left to the
     * caller.
     */
    @SerializedName("PaymentStatus")
    private String paymentStatus;

    @SerializedName("PaymentDate")
    private String paymentDate;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getPgName() {
        return pgName;
    }

    public String getInstallmentPrice() {
        return installmentPrice;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    public String getSchedulePayments() {
        return schedulePayments;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentDate() {
        return paymentDate;
    }
}
