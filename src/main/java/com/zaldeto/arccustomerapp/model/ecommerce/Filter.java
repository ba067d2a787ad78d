/*
 * Gson reads one store entry of the product filter, holding the store id and name plus its
 * StoreCategory list, which is null when the key is missing. The class only holds data and does no
 * filtering itself.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A store with its categories in the product filter.
 */
public class Filter {
    @SerializedName("StoreId")
    private String storeId;

    @SerializedName("StoreName")
    private String storeName;

    @SerializedName("StoreCategories")
    private List<StoreCategory> storeCategories;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<StoreCategory> getStoreCategories() {
        return storeCategories;
    }
}
