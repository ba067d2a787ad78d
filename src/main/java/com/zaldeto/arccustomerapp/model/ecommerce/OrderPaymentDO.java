/*
 * Gson reads the order created for a cart together with the values a payment step needs: the
 * gateway name and key, the transaction id and number, the total, the order id and the currency
 * name. Every value is a string.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * The order created for a cart (ecommerce/order-payment/); Pg "1" = pay online.
 */
public class OrderPaymentDO {
    /**
     * Pg is a string, not a number, so the class doc's "1" has to be matched as text; no parsing
     * happens here.
     */
    @SerializedName("Pg")
    private String pg;

    @SerializedName("GatewayName")
    private String gatewayName;

    @SerializedName("GatewayKey")
    private String gatewayKey;

    @SerializedName("TransactionId")
    private String transactionId;

    @SerializedName("TransactionNo")
    private String transactionNo;

    @SerializedName("TotalPrice")
    private String totalPrice;

    @SerializedName("OrderId")
    private String orderId;

    @SerializedName("CurrencyName")
    private String currencyName;

    public String getPg() {
        return pg;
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCurrencyName() {
        return currencyName;
    }
}
