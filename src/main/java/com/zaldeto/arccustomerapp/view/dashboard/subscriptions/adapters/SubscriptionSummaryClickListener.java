/*
 * When showSubscriptionBuyPrice is set, a tap opens the subscription summary titled "Payment
 * Details" for the subscription at the tapped row's tag position. The payment hand-off is the same
 * one the payment listener makes.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;

public class SubscriptionSummaryClickListener implements View.OnClickListener {

    public final SubscriptionAdapter holder;

    public SubscriptionSummaryClickListener(SubscriptionAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (AppApplication.showSubscriptionBuyPrice) {
            int position = (int) v.getTag();
            FCCustomerSubscriptionDO subscriptionDO = holder.subscriptions.get(position);
            // Writes the adapter's shared intent field, which the payment and trainer-profile
            // listeners also use, then starts it at once.
            holder.intent = new Intent(holder.context, SubscriptionSummaryActivity.class);
            holder.intent.putExtra("navBarTitle", "Payment Details");
            holder.intent.putExtra("membershipPlanId", subscriptionDO.
                    getMembershipPlanId());
            holder.intent.putExtra("subscriptionId", subscriptionDO.getSubscriptionId());
            // The summary gets both the plan id and the subscription id, with coupons off.
            holder.intent.putExtra("enableCoupon", false);
            holder.context.startActivity(holder.intent);
        }
    }
}
