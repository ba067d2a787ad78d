/*
 * Gson fills a store's profile from the store-details response: branding, description, address,
 * mobile and landline numbers, email and a list of social links. Every value is read through a
 * getter, and none can be set after parsing.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A store's details (ecommerce/store-details/).
 */
public class StoreInfoDO {
    @SerializedName("StoreLogo")
    private String storeLogo;

    @SerializedName("StoreName")
    private String storeName;

    @SerializedName("TagLine")
    private String tagLine;

    @SerializedName("StoreDescription")
    private String storeDescription;

    @SerializedName("FullAddress")
    private String fullAddress;

    /**
     * Mobile and landline numbers are kept as separate strings, and either may be null.
     */
    @SerializedName("StoreContactNo")
    private String storeContactNo;

    @SerializedName("StoreLandlineNo")
    private String storeLandlineNo;

    @SerializedName("StoreEmail")
    private String storeEmail;

    /**
     * Each element is a SocialLinks object; the list stays null when the key is absent, so callers
     * check before iterating.
     */
    @SerializedName("SocialLinks")
    private List<SocialLinks> socialLinks;

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTagLine() {
        return tagLine;
    }

    public String getStoreDescription() {
        return storeDescription;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getStoreContactNo() {
        return storeContactNo;
    }

    public String getStoreLandlineNo() {
        return storeLandlineNo;
    }

    public String getStoreEmail() {
        return storeEmail;
    }

    public List<SocialLinks> getSocialLinks() {
        return socialLinks;
    }
}
