/*
 * Gson reads a colour filter option as two strings, an id and a display name, and the class adds
 * no further logic.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * A colour that can be filtered on.
 */
public class CategoryColorVariant {
    @SerializedName("ColorId")
    private String colorId;

    @SerializedName("ColorName")
    private String colorName;

    public String getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }
}
