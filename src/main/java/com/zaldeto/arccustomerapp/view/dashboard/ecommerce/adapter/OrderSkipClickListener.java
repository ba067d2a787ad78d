/*
 * Sends a tap on an order row's skip control to the hosting order history screen, which opens its
 * sheet in "SKIP" mode for that row's order and product.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.CartList;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.OrderHistoryListActivity;

public class OrderSkipClickListener implements View.OnClickListener {
    public final OrderHistoryAdapter adapter;

    public OrderSkipClickListener(OrderHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the row index, and the adapter's listener must be an
        // OrderHistoryListActivity or the cast throws.
        int position = (Integer) v.getTag();
        CartList bookingBean = adapter.cartLists.get(position);
        ((OrderHistoryListActivity) adapter.listener).showFilterSheet("SKIP",bookingBean.getOrderId(),bookingBean.getProductId());
    }
}
