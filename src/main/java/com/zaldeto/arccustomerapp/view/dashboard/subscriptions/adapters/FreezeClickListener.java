/*
 * Opens the freeze dialog for one subscription card when its freeze button is tapped. The card's
 * position is read from the button's tag and used to look up the subscription in the adapter's
 * list. The subscription id, freeze price and freeze-day units are then passed to the hosting
 * activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;

public class FreezeClickListener implements View.OnClickListener {
    public final SubscriptionAdapter adapter;

    public FreezeClickListener(SubscriptionAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // SubscriptionAdapter sets this tag to the bound position. If the tag is missing or not an
        // Integer, the unboxing cast throws.
        int position = (int) v.getTag();
        FCCustomerSubscriptionDO subscriptionDO = adapter.subscriptions.get(position);
        SubscriptionAdapter.SubscriptionActionListener actionListener = adapter.listener;
        String subscriptionId = subscriptionDO.getSubscriptionId();
        String freezePrice = subscriptionDO.getFreezePrice();
        subscriptionDO.getOnGoingFreezeDays();
        String freezeDaysUnits = subscriptionDO.getFreezeDaysUnits();
        // The action listener is the hosting activity.
        UserSubscriptionsActivity activity = (UserSubscriptionsActivity) actionListener;
        // The cast requires that the adapter was built with UserSubscriptionsActivity as its
        // listener; any other listener throws ClassCastException here.
        activity.showFreezeDialog(subscriptionId, freezePrice, freezeDaysUnits);
    }
}
