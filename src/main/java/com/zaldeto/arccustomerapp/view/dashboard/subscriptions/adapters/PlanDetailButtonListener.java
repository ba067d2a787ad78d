/*
 * Opens the plan detail screen when a row's info view is tapped, taking the plan from
 * PlanListAdapter's list at the position stored in the view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipPlanDO;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionDetailActivity;

public class PlanDetailButtonListener implements View.OnClickListener {
    public final PlanListAdapter adapter;

    public PlanDetailButtonListener(PlanListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        MembershipPlanDO membership = adapter.plans.get(position);

        Intent intent = new Intent(adapter.context, UserSubscriptionDetailActivity.class);
        // The plan id travels under the key "membershipId", and the raw online-payment flag string
        // is passed through as "isPaymentEnabled" rather than converted to a boolean.
        intent.putExtra("membershipId", membership.getMembershipPlanId());
        intent.putExtra("trainerId", adapter.trainerId);
        intent.putExtra("isFromSignUp", adapter.isFromSignUp);
        intent.putExtra("batchId", adapter.batchId);
        intent.putExtra("isPaymentEnabled", adapter.onlinePaymentFlag);
        intent.putExtra("buySubscription", true);
        adapter.context.startActivity(intent);

    }
}
