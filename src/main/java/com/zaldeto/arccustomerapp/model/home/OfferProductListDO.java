/*
 * Gson fills the entry list and two totals. TotalCount and TotalRedeem arrive as strings and are
 * separate from the list's size, so code that pages or shows counts must parse them and handle
 * null.
 */
package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The centre's offers and redeemable products (product-offer-list/, redeem-offer-list/), with the totals.
 */
public class OfferProductListDO {
    @SerializedName("OfferProductLists")
    private List<OfferProductList> offerProductLists;
    @SerializedName("TotalCount")
    private String totalCount;
    @SerializedName("TotalRedeem")
    private String totalRedeem;

    public List<OfferProductList> getOfferProductLists() {
        return offerProductLists;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalRedeem() {
        return totalRedeem;
    }
}
