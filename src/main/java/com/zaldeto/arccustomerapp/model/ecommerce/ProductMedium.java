/*
 * Gson maps the image and video values of one medium from their response keys; a key the JSON
 * omits leaves its field null.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * An image or video of a product's details.
 */
public class ProductMedium {
    @SerializedName("ProductImg")
    private String productImg;

    @SerializedName("ProductVideo")
    private String productVideo;

    public String getProductImg() {
        return productImg;
    }

    public String getProductVideo() {
        return productVideo;
    }
}
