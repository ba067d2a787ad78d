/*
 * Opens the trainer profile screen for the subscription at the tapped position, passing its
 * trainer id under the "TrainerId" key. No buy-price check is made here, and the new intent
 * replaces the adapter's shared summaryIntent.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;

public class TrainerProfileClickListener implements View.OnClickListener {
    public final SubscriptionsBottomSheet.SubscriptionsAdapter adapter;

    public TrainerProfileClickListener(SubscriptionsBottomSheet.SubscriptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int tagPosition = (int) view.getTag();

        FCCustomerSubscriptionDO subscription = adapter.subscriptions.get(tagPosition);

        adapter.summaryIntent = new Intent(adapter.context, TrainerProfileActivity.class);
        adapter.summaryIntent.putExtra("TrainerId", subscription.getTrainerId());
        adapter.context.startActivity(adapter.summaryIntent);
    }
}
