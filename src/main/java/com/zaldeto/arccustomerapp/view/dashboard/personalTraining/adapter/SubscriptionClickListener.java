/*
 * Opens PTSubscriptionDetailsActivity for a tapped subscription row. The row position comes from
 * the clicked view's Integer tag, set in onBindViewHolder, and the subscription at that position
 * is passed as the subscriptionData extra.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalTraining.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.personalTraining.PTSubscriptionDetailsActivity;

public class SubscriptionClickListener implements View.OnClickListener {
    public final SubscriptionAdapter adapter;

    public SubscriptionClickListener(SubscriptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = ((Integer) v.getTag());
        Intent intent = new Intent(adapter.context, PTSubscriptionDetailsActivity.class);
        intent.putExtra("subscriptionData", adapter.subscriptions.get(pos));
        adapter.context.startActivity(intent);
    }
}
