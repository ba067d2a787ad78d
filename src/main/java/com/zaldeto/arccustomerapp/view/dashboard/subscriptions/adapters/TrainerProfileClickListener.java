/*
 * Opens the trainer profile for the subscription at the position stored in the tapped view's tag,
 * taken from SubscriptionAdapter's subscriptions list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;

public class TrainerProfileClickListener implements View.OnClickListener {

    public final SubscriptionAdapter holder;

    public TrainerProfileClickListener(SubscriptionAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        FCCustomerSubscriptionDO subscription = holder.subscriptions.get(position);

        holder.intent = new Intent(holder.context, TrainerProfileActivity.class);
        // The extra key is "TrainerId" with a capital T, unlike the "trainerId" key the other
        // listeners use, so the profile screen must read this spelling.
        holder.intent.putExtra("TrainerId", subscription.getTrainerId());
        holder.context.startActivity(holder.intent);
    }
}
