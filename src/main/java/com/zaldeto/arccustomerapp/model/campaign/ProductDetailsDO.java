/*
 * Maps a reward product's details with Gson: its text, image URLs, title/value extra rows, coin
 * price beside the member's coin balance, redeem state, stock and links. Prices, counts and flags
 * are all strings, so comparing Coins with CustomerCoins or reading StockCount needs parsing
 * first. Each list stays null if its key is missing.
 */
package com.zaldeto.arccustomerapp.model.campaign;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A reward product of a campaign: what it costs in coins, the member's coins and its code once claimed. */
public class ProductDetailsDO {
    @SerializedName("Name")
    private String name;
    @SerializedName("Description")
    private String description;
    @SerializedName("ProductType")
    private String productType;
    @SerializedName("Images")
    private List<String> images;
    /**
     * Declared as ArrayList, so Gson creates an ArrayList, and getExtraDetails hands out that same
     * instance.
     */
    @SerializedName("ExtraDetails")
    private ArrayList<ProductExtraDetails> extraDetails;
    @SerializedName("Coins")
    private String coins;
    @SerializedName("CustomerCoins")
    private String customerCoins;
    /**
     * Sent by the server as text; nothing here derives it from the coins or the stock count.
     */
    @SerializedName("CanBeRedeemed")
    private String canBeRedeemed;
    @SerializedName("CouponCode")
    private String couponCode;
    @SerializedName("RedeemDate")
    private String redeemDate;
    @SerializedName("StockCount")
    private String stockCount;
    @SerializedName("TermsUrl")
    private String termsUrl;
    @SerializedName("WebsiteUrl")
    private String websiteUrl;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getProductType() {
        return productType;
    }

    public List<String> getImages() {
        return images;
    }

    public ArrayList<ProductExtraDetails> getExtraDetails() {
        return extraDetails;
    }

    public String getCoins() {
        return coins;
    }

    public String getCustomerCoins() {
        return customerCoins;
    }

    public String getCanBeRedeemed() {
        return canBeRedeemed;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getRedeemDate() {
        return redeemDate;
    }

    public String getStockCount() {
        return stockCount;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }
}
