/*
 * Gson builds each category from the filter response, nesting its size and colour variant lists.
 * The getters return the lists Gson built, not copies, so edits through them change this object.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A category of a store in the product filter, with its size and colour variants.
 */
public class StoreCategory {
    @SerializedName("CategoryId")
    private String categoryId;

    @SerializedName("CategoryName")
    private String categoryName;

    /**
     * Null, not empty, when the response has no CategorySizeVariant key, and the same holds for
     * the colour list, so check before iterating.
     */
    @SerializedName("CategorySizeVariant")
    private List<CategorySizeVariant> categorySizeVariant;

    @SerializedName("CategoryColorVariant")
    private List<CategoryColorVariant> categoryColorVariant;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<CategorySizeVariant> getCategorySizeVariant() {
        return categorySizeVariant;
    }

    public List<CategoryColorVariant> getCategoryColorVariant() {
        return categoryColorVariant;
    }
}
