/*
 * Gson fills this holder from a product-list response: the products of the page, the category
 * name, the cart's item count and the overall product count. Every value is read back through a
 * getter.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A page of a store's products (ecommerce/product-list/).
 */
public class ProductListDO {
    @SerializedName("Products")
    public ArrayList<Product> products;

    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("TotalCartCount")
    private String totalCartCount;

    /**
     * TotalCount and TotalCartCount arrive as strings, so callers parse them before any
     * arithmetic, and each is null when its key is absent.
     */
    @SerializedName("TotalCount")
    private String totalCount;

    public ArrayList<Product> getProducts() {
        return products;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTotalCartCount() {
        return totalCartCount;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
