/*
 * Gson fills one row of the store list: id, name, logo, cover picture, tag line and city. Each
 * field is null when its key is absent. There are no setters, so a row only changes through a new
 * parse.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * One store of the store list.
 */
public class StoresList {
    @SerializedName("StoreId")
    private String storeId;

    @SerializedName("StoreName")
    private String storeName;

    @SerializedName("StoreLogo")
    private String storeLogo;

    @SerializedName("StoreCoverPic")
    private String storeCoverPic;

    @SerializedName("TagLine")
    private String tagLine;

    @SerializedName("City")
    private String city;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreCoverPic() {
        return storeCoverPic;
    }

    public String getTagLine() {
        return tagLine;
    }

    public String getCity() {
        return city;
    }
}
