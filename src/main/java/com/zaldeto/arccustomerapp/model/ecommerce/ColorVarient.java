/*
 * Gson reads one colour variant of a product, holding the colour text and the variant id that goes
 * with it.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * A colour variant of a product.
 */
public class ColorVarient {
    @SerializedName("Color")
    private String color;

    @SerializedName("VarientId")
    private String varientId;

    public String getColor() {
        return color;
    }

    public String getVarientId() {
        return varientId;
    }
}
