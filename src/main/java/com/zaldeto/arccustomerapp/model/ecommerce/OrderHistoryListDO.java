/*
 * Gson reads a page of orders into CartList rows, reusing the cart row type, together with a list
 * of delivery status strings and the server's total count as text.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of the member's orders (ecommerce/order-history-list/).
 */
public class OrderHistoryListDO {
    @SerializedName("OrderHistory")
    private List<CartList> orderHistory;

    @SerializedName("DeliveryStatus")
    private List<String> deliveryStatus;

    @SerializedName("TotalCount")
    private String totalCount;

    public List<CartList> getOrderHistory() {
        return orderHistory;
    }

    public List<String> getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
