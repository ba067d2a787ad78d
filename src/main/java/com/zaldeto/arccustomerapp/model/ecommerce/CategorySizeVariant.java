/*
 * Gson reads a size filter option as two strings, an id and a display name; the class only carries
 * them.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * A size that can be filtered on.
 */
public class CategorySizeVariant {
    @SerializedName("SizeId")
    private String sizeId;

    @SerializedName("SizeName")
    private String sizeName;

    public String getSizeId() {
        return sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }
}
