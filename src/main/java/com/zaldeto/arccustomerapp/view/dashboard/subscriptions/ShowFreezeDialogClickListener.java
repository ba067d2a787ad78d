/*
 * Passes the tapped subscription's id, freeze price and freeze day units to the host's freeze
 * dialog. The host is read from the enclosing sheet, so the sheet must still be attached. The host
 * must also be a UserSubscriptionsActivity, or the cast throws ClassCastException.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;

public class ShowFreezeDialogClickListener implements View.OnClickListener {
    public final SubscriptionsBottomSheet.SubscriptionsAdapter adapter;

    public ShowFreezeDialogClickListener(SubscriptionsBottomSheet.SubscriptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int tagPosition = (int) view.getTag();
        FCCustomerSubscriptionDO subscription = adapter.subscriptions.get(tagPosition);
        SubscriptionsBottomSheet.SubscriptionsSheetHost activity = adapter.sheet.host;
        String subscriptionId = subscription.getSubscriptionId();
        String freezePrice = subscription.getFreezePrice();
        subscription.getOnGoingFreezeDays();
        String freezeDaysUnits = subscription.getFreezeDaysUnits();
        // A null host, as after onDetach, passes this cast and then fails with
        // NullPointerException on the call below.
        UserSubscriptionsActivity userSubscriptionsActivity = (UserSubscriptionsActivity) activity;
        userSubscriptionsActivity.showFreezeDialog(subscriptionId, freezePrice, freezeDaysUnits);
    }
}
