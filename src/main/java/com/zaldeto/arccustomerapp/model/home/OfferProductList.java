/*
 * One class covers both offers and redeemable products. It holds link fields (Type, Link,
 * LinkSubId, WebUrl, AppendData, IsExternalLink) beside product fields (ProductType, OrderStatus,
 * StockCount, Coins, DiscountCoins). Gson fills whichever keys a response sends and leaves the
 * rest null, and nothing here marks which group an entry uses. All values are strings apart from
 * ExtraDetails, which holds nested ProductExtraDetails objects.
 */
package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.campaign.ProductExtraDetails;
import java.util.ArrayList;
import java.util.List;

/**
 * An offer or a redeemable product: what it shows and the link it opens.
 */
public class OfferProductList {
    @SerializedName("Id")
    private String id;
    @SerializedName("Type")
    private String type;
    @SerializedName("Link")
    private String link;
    @SerializedName("LinkSubId")
    private String linkSubId;
    @SerializedName("WebUrl")
    private String webUrl;
    @SerializedName("Body")
    private String body;
    @SerializedName("Title")
    private String title;
    @SerializedName("SubTitle")
    private String subTitle;
    /**
     * AppendData and IsExternalLink share their JSON names with the BlogsDO fields and are
     * likewise kept as text flags, not booleans.
     */
    @SerializedName("AppendData")
    private String appendData;
    @SerializedName("IsExternalLink")
    private String isExternalLink;
    @SerializedName("CustomerUserType")
    private String customerUserType;
    @SerializedName("ButtonText")
    private String buttonText;
    @SerializedName("Image")
    private String image;
    @SerializedName("Name")
    private String name;
    @SerializedName("Description")
    private String description;
    @SerializedName("ProductType")
    private String productType;
    @SerializedName("OrderStatus")
    private String orderStatus;
    /**
     * StockCount, Coins and DiscountCoins are numbers held as text, so comparing them or doing
     * arithmetic needs parsing, and a missing key gives null rather than zero.
     */
    @SerializedName("StockCount")
    private String stockCount;
    @SerializedName("Coins")
    private String coins;
    @SerializedName("DiscountCoins")
    private String discountCoins;
    /**
     * ExtraDetails is declared as ArrayList rather than List, so Gson builds an ArrayList, and the
     * getter returns that same instance.
     */
    @SerializedName("ExtraDetails")
    private ArrayList<ProductExtraDetails> extraDetails;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getLinkSubId() {
        return linkSubId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getAppendData() {
        return appendData;
    }

    public String getIsExternalLink() {
        return isExternalLink;
    }

    public String getCustomerUserType() {
        return customerUserType;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getProductType() {
        return productType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getStockCount() {
        return stockCount;
    }

    public String getCoins() {
        return coins;
    }

    public String getDiscountCoins() {
        return discountCoins;
    }

    public ArrayList<ProductExtraDetails> getExtraDetails() {
        return extraDetails;
    }
}
