package com.zaldeto.arccustomerapp.model.campaign;

import com.google.gson.annotations.SerializedName;

/**
 * One title/value detail of a redeemable product (offer lists, product details).
 */
public class ProductExtraDetails {
    @SerializedName("Title")
    private String title;
    @SerializedName("Value")
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
