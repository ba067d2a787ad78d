/*
 * Gson maps the cart response into the rows, the currency, the count, each separate charge, tax,
 * coupon state and amounts before and after discount, plus per-store delivery slots. Every amount
 * is its own string from the server. The class computes nothing, so any total shown comes from
 * TotalPrice rather than from summing rows here.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The member's cart with its charges and totals (ecommerce/cart-list/).
 */
public class CartListDO implements Serializable {
    @SerializedName("CartList")
    private List<CartList> cartList;

    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    @SerializedName("TotalCartCount")
    private String totalCartCount;

    /**
     * The extra, packaging, delivery and GST amounts are each sent separately, so adding them
     * needs parsing. For example, "40" and "20" give 60 as numbers but "4020" as strings.
     */
    @SerializedName("ExtraCharges")
    private String extraCharges;

    @SerializedName("PackagingCharges")
    private String packagingCharges;

    @SerializedName("DeliveryCharges")
    private String deliveryCharges;

    @SerializedName("GstAmount")
    private String gstAmount;

    @SerializedName("GstLabel")
    private String gstLabel;

    /**
     * The coupon flag, code and id arrive together as strings; the flag is not converted to a
     * boolean here.
     */
    @SerializedName("IsCouponValid")
    private String isCouponValid;

    @SerializedName("CouponCode")
    private String couponCode;

    @SerializedName("CouponCodeId")
    private String couponCodeId;

    @SerializedName("CartAmount")
    private String cartAmount;

    @SerializedName("DiscountedAmount")
    private String discountedAmount;

    @SerializedName("TotalPrice")
    private String totalPrice;

    /**
     * Each DeliverySlot holds one store's own Slots list; the field is null if the key is absent.
     */
    @SerializedName("DeliverySlot")
    private List<DeliverySlot> deliverySlot;

    public List<CartList> getCartList() {
        return cartList;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    public String getTotalCartCount() {
        return totalCartCount;
    }

    public String getExtraCharges() {
        return extraCharges;
    }

    public String getPackagingCharges() {
        return packagingCharges;
    }

    public String getDeliveryCharges() {
        return deliveryCharges;
    }

    public String getGstAmount() {
        return gstAmount;
    }

    public String getGstLabel() {
        return gstLabel;
    }

    public String getIsCouponValid() {
        return isCouponValid;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponCodeId() {
        return couponCodeId;
    }

    public String getCartAmount() {
        return cartAmount;
    }

    public String getDiscountedAmount() {
        return discountedAmount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public List<DeliverySlot> getDeliverySlot() {
        return deliverySlot;
    }
}
