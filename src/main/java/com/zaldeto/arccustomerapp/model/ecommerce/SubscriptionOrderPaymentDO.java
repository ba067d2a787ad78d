package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * The order created for a product subscription; Pg "1" = pay online. As an order payment, with
 * the currency symbol the payment screens show.
 */
public class SubscriptionOrderPaymentDO extends OrderPaymentDO {
    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }
}
