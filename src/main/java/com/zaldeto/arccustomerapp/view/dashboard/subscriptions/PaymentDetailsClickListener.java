/*
 * Opens the subscription summary screen for a tapped cell, but only while
 * AppApplication.showSubscriptionBuyPrice is true; otherwise the tap does nothing. The view's tag
 * must hold the cell's adapter position as an Integer, set during binding, and that position
 * indexes the adapter's subscriptions list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;

public class PaymentDetailsClickListener implements View.OnClickListener {
    public final SubscriptionsBottomSheet.SubscriptionsAdapter adapter;

    public PaymentDetailsClickListener(SubscriptionsBottomSheet.SubscriptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (AppApplication.showSubscriptionBuyPrice) {
            int tagPosition = (int) view.getTag();

            FCCustomerSubscriptionDO subscription = adapter.subscriptions.get(tagPosition);

            // The intent is stored on the adapter's shared summaryIntent field, replacing whatever
            // an earlier tap left there, and it is sent with coupons turned off.
            adapter.summaryIntent = new Intent(adapter.context, SubscriptionSummaryActivity.class);
            adapter.summaryIntent.putExtra("navBarTitle", "Payment Details");
            adapter.summaryIntent.putExtra("membershipPlanId", subscription.getMembershipPlanId());
            adapter.summaryIntent.putExtra("subscriptionId", subscription.getSubscriptionId());
            adapter.summaryIntent.putExtra("enableCoupon", false);
            adapter.context.startActivity(adapter.summaryIntent);
        }
    }
}
