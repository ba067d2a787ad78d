/*
 * Gson fills the size label together with its variant id; there are no setters, and both fields
 * stay null when the response omits them.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * A size variant of a product.
 */
public class SizeVarient {
    @SerializedName("Size")
    private String size;

    @SerializedName("VarientId")
    private String varientId;

    public String getSize() {
        return size;
    }

    public String getVarientId() {
        return varientId;
    }
}
