/*
 * Gson fills one product of a store list with its ids, display text, variant labels, pricing,
 * stock and coupon fields, each as a string. Serializable lets a product be written out and
 * restored as a copy, so later changes to the original do not reach that copy.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A product of a store's list (ecommerce/product-list/).
 */
public class Product implements Serializable {
    @SerializedName("ProductId")
    private String productId;

    @SerializedName("ProductVarientId")
    private String productVarientId;

    @SerializedName("StoreId")
    private String storeId;

    @SerializedName("CartId")
    private String cartId;

    @SerializedName("ProductImage")
    private String productImage;

    @SerializedName("ProductType")
    private String productType;

    @SerializedName("ProductName")
    private String productName;

    @SerializedName("ProductCategoryName")
    private String productCategoryName;

    @SerializedName("Size")
    private String size;

    @SerializedName("Color")
    private String color;

    /**
     * ShowVariant is a flag string. Size and Color above are single strings, while the full
     * variant lists live in ProductDetailsDO.
     */
    @SerializedName("ShowVariant")
    private String showVariant;

    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    /**
     * Discount and Price are separate strings and nothing here applies the discount, so any
     * discounted figure has to be computed by parsing both.
     */
    @SerializedName("Discount")
    private String discount;

    @SerializedName("Price")
    private String price;

    /**
     * ProductQuantity is text, so parse it before comparing it with a requested amount; as
     * strings, "9" is greater than "10".
     */
    @SerializedName("ProductQuantity")
    private String productQuantity;

    /**
     * CouponCodeApplied and CouponText arrive as separate strings, and neither is checked against
     * the other here.
     */
    @SerializedName("CouponCodeApplied")
    private String couponCodeApplied;

    @SerializedName("CouponText")
    private String couponText;

    public String getProductId() {
        return productId;
    }

    public String getProductVarientId() {
        return productVarientId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getCartId() {
        return cartId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getShowVariant() {
        return showVariant;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPrice() {
        return price;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public String getCouponCodeApplied() {
        return couponCodeApplied;
    }

    public String getCouponText() {
        return couponText;
    }
}
