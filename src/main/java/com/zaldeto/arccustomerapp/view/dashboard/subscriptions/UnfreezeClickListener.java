/*
 * Asks the hosting screen to unfreeze the tapped subscription, sending only its subscription id.
 * The host comes from the enclosing sheet's host field, which is set in onAttach and cleared in
 * onDetach. The cast requires a UserSubscriptionsActivity, so a fragment host or a detached sheet
 * makes this call throw.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;

public class UnfreezeClickListener implements View.OnClickListener {
    public final SubscriptionsBottomSheet.SubscriptionsAdapter adapter;

    public UnfreezeClickListener(SubscriptionsBottomSheet.SubscriptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int tagPosition = (int) view.getTag();
        FCCustomerSubscriptionDO subscription = adapter.subscriptions.get(tagPosition);
        SubscriptionsBottomSheet.SubscriptionsSheetHost activity = adapter.sheet.host;
        String subscriptionId = subscription.getSubscriptionId();
        subscription.getFreezePrice();
        subscription.getOnGoingFreezeDays();
        subscription.getFreezeDaysUnits();
        UserSubscriptionsActivity userSubscriptionsActivity = (UserSubscriptionsActivity) activity;
        userSubscriptionsActivity.unfreezeSubscription(subscriptionId);
    }
}
