/*
 * Handles taps on a cell's payment-status text by opening the summary screen with the same extras
 * the card listener sends: title, plan id, subscription id and coupons off. Nothing happens unless
 * AppApplication.showSubscriptionBuyPrice is true, the same flag that decides during binding
 * whether the price block is shown.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;

public class PaymentSummaryClickListener implements View.OnClickListener {
    public final SubscriptionsBottomSheet.SubscriptionsAdapter adapter;

    public PaymentSummaryClickListener(SubscriptionsBottomSheet.SubscriptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (AppApplication.showSubscriptionBuyPrice) {
            // Unboxing throws if the view carries no Integer tag; binding sets the tag to the cell
            // position before it attaches this listener.
            int tagPosition = (int) view.getTag();

            FCCustomerSubscriptionDO subscription = adapter.subscriptions.get(tagPosition);

            adapter.summaryIntent = new Intent(adapter.context, SubscriptionSummaryActivity.class);
            adapter.summaryIntent.putExtra("navBarTitle", "Payment Details");
            adapter.summaryIntent.putExtra("membershipPlanId", subscription.getMembershipPlanId());
            adapter.summaryIntent.putExtra("subscriptionId", subscription.getSubscriptionId());
            adapter.summaryIntent.putExtra("enableCoupon", false);
            adapter.context.startActivity(adapter.summaryIntent);
        }
    }
}
