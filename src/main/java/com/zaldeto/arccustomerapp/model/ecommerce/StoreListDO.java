/*
 * Gson wraps the StoresList array in this object; getStoresList returns that list, or null when
 * the key is missing.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The centre's stores (ecommerce/stores-list/).
 */
public class StoreListDO {
    @SerializedName("StoresList")
    private List<StoresList> storesList;

    public List<StoresList> getStoresList() {
        return storesList;
    }
}
