/*
 * Starts SubscriptionSummaryActivity in renew mode for the subscription whose renew button was
 * tapped. The row position is taken from the view tag, and the trainer, plan and end date of that
 * subscription are passed as intent extras.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;

public class RenewClickListener implements View.OnClickListener {
    public final SubscriptionAdapter adapter;

    public RenewClickListener(SubscriptionAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        FCCustomerSubscriptionDO subscriptionDO = adapter.subscriptions.get(position);
        Intent intent = new Intent(adapter.context, SubscriptionSummaryActivity.class);
        intent.putExtra("trainerId", subscriptionDO.getTrainerId());
        // The receiving activity reads these extras by the exact key strings used here, so
        // renaming a key on only one side breaks the hand-off.
        intent.putExtra("screenType", "Renew");
        intent.putExtra("isFromSignUp", true);
        intent.putExtra("membershipPlanId", subscriptionDO.getMembershipPlanId());
        intent.putExtra("batchId", "");
        intent.putExtra("endDate", subscriptionDO.getEndDate());
        adapter.context.startActivity(intent);
    }
}
