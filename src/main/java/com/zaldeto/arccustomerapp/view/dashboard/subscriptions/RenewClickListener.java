/*
 * Starts the summary screen in renew mode for the tapped subscription, without checking the
 * buy-price flag; the position comes from the view tag set at bind time.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;

public class RenewClickListener implements View.OnClickListener {
    public final SubscriptionsBottomSheet.SubscriptionsAdapter adapter;

    public RenewClickListener(SubscriptionsBottomSheet.SubscriptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int tagPosition = (int) view.getTag();

        FCCustomerSubscriptionDO subscription = adapter.subscriptions.get(tagPosition);
        // The intent is kept local, so the adapter's summaryIntent is left untouched; batchId is
        // sent empty and isFromSignUp is sent as true.
        Intent intent = new Intent(adapter.context, SubscriptionSummaryActivity.class);
        intent.putExtra("screenType", "Renew");
        intent.putExtra("trainerId", subscription.getTrainerId());
        intent.putExtra("isFromSignUp", true);
        intent.putExtra("membershipPlanId", subscription.getMembershipPlanId());
        intent.putExtra("batchId", "");
        intent.putExtra("endDate", subscription.getEndDate());
        adapter.context.startActivity(intent);
    }
}
