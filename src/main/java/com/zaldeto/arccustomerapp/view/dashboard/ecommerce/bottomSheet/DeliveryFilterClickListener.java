/*
 * Handles a tap on one delivery-status row. The row's tag gives the option index, and that status
 * string is written into the host OrderHistoryListActivity. The order history is then reloaded
 * from page one before the filter sheet closes.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.OrderHistoryListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.DeliveryFilterSheet.DeliveryFilterAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.DeliveryFilterSheet.DeliveryFilterListener;

public class DeliveryFilterClickListener implements View.OnClickListener {

    public final DeliveryFilterAdapter adapter;

    public DeliveryFilterClickListener(DeliveryFilterAdapter deliveryFilterAdapter) {
        this.adapter = deliveryFilterAdapter;
    }

    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        DeliveryFilterListener filterListener = this.adapter.sheet.listener;
        String status = this.adapter.options.get(intValue);
        // The host is cast to OrderHistoryListActivity outside the try, so a host of any other
        // type throws ClassCastException from the click.
        OrderHistoryListActivity activity = (OrderHistoryListActivity) filterListener;
        // Apply the chosen status and reload the order history from the first page
        try {
            activity.deliveryStatus = status;
            // The old items are cleared and the adapter notified before loadOrders, so results for
            // the new status are not mixed with rows from the previous filter.
            activity.items.clear();
            activity.orderHistoryAdapter.notifyDataSetChanged();
            activity.pageNumber = 1;
            activity.loadOrders();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        // Runs even if the reload throws, because that failure is only logged.
        this.adapter.sheet.dismiss();
    }
}
