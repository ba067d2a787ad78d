/*
 * Gson maps one row from either the cart or the order history into this shared type. Any field
 * that a given response omits stays null, so code reading a row should check only the fields its
 * list provides. Every value is a string, prices and quantities included. Serializable lets a row
 * be written out and restored as a copy.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One row of the cart (ecommerce/cart-list/) or of the order history (ecommerce/order-history-list/).
 */
public class CartList implements Serializable {
    @SerializedName("CartId")
    private String cartId;

    @SerializedName("ProductId")
    private String productId;

    @SerializedName("ProductVariantId")
    private String productVariantId;

    @SerializedName("ProductStoreId")
    private String productStoreId;

    @SerializedName("ProductName")
    private String productName;

    @SerializedName("ProductVariantImg")
    private String productVariantImg;

    @SerializedName("ProductCategoryName")
    private String productCategoryName;

    @SerializedName("ProductVariantSizeName")
    private String productVariantSizeName;

    @SerializedName("ProductVariantColorName")
    private String productVariantColorName;

    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    /**
     * TotalPrice is text, so rows must be parsed before summing. For example, "450" and "300" give
     * 750 as numbers but "450300" when joined as strings.
     */
    @SerializedName("TotalPrice")
    private String totalPrice;

    /**
     * Quantity and StockQuantity are both strings, and comparing them as text misorders values:
     * "9" sorts after "10". Parse them before checking stock.
     */
    @SerializedName("Quantity")
    private String quantity;

    @SerializedName("StockQuantity")
    private String stockQuantity;

    /**
     * OrderId and the fields below it describe an order; any of them missing from a row's JSON
     * leaves that field null.
     */
    @SerializedName("OrderId")
    private String orderId;

    @SerializedName("PaymentStatus")
    private String paymentStatus;

    @SerializedName("ProductStoreName")
    private String productStoreName;

    @SerializedName("DeliveryStatus")
    private String deliveryStatus;

    @SerializedName("OrderDate")
    private String orderDate;

    @SerializedName("DeliveryDate")
    private String deliveryDate;

    /**
     * The slot date, start time and end time arrive as separate unparsed strings, so showing or
     * sorting them by time needs parsing in a known format.
     */
    @SerializedName("SlotDate")
    private String slotDate;

    @SerializedName("SlotStartTime")
    private String slotStartTime;

    @SerializedName("SlotEndTime")
    private String slotEndTime;

    public String getCartId() {
        return cartId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductVariantId() {
        return productVariantId;
    }

    public String getProductStoreId() {
        return productStoreId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductVariantImg() {
        return productVariantImg;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public String getProductVariantSizeName() {
        return productVariantSizeName;
    }

    public String getProductVariantColorName() {
        return productVariantColorName;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getProductStoreName() {
        return productStoreName;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getSlotDate() {
        return slotDate;
    }

    public String getSlotStartTime() {
        return slotStartTime;
    }

    public String getSlotEndTime() {
        return slotEndTime;
    }
}
