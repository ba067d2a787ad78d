package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The price range and the stores, categories, sizes and colours a product list can be filtered on
 * (ecommerce/filter-products/).
 */
public class ProductFilterDO {
    @SerializedName("MinPrice")
    private String minPrice;

    @SerializedName("MaxPrice")
    private String maxPrice;

    @SerializedName("FilterList")
    private List<Filter> filterList;

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public List<Filter> getFilterList() {
        return filterList;
    }
}
