/*
 * Handles the buy button of a PlanListAdapter row, using the row position stored in the button's
 * tag to pick the plan. The branch mirrors the button label the adapter chose. One specific app
 * package always opens the contact screen. Otherwise an online-payment flag of "1" opens the
 * subscription summary, and any other value shows an alert.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipPlanDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;

public class PlanBuyClickListener implements View.OnClickListener {
    public final PlanListAdapter adapter;

    public PlanBuyClickListener(PlanListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int planPosition = (int) v.getTag();
        MembershipPlanDO membership = adapter.plans.get(planPosition);
        // AppApplication.packageName must be non-null here, since equalsIgnoreCase is called on
        // it.
        if (AppApplication.packageName.equalsIgnoreCase("com.example.tenantone")){
            adapter.context.startActivity(new Intent(adapter.context, ContactActivity.class));
        } else {
            // Only the exact string "1" enables payment; null, "0" or any other value takes the
            // alert path.
            if (adapter.onlinePaymentFlag != null && adapter.onlinePaymentFlag.equals("1")) {
                Intent intent = new Intent(adapter.context, SubscriptionSummaryActivity.class);
                intent.putExtra("trainerId", adapter.trainerId);
                intent.putExtra("isFromSignUp", adapter.isFromSignUp);
                intent.putExtra("membershipPlanId", membership.getMembershipPlanId());
                intent.putExtra("batchId", adapter.batchId);
                adapter.context.startActivity(intent);
            } else {
                AppUtils.showAlert(adapter.context, "Contact your Fitness Center for more info on online payments", "Online Payments Disabled");
            }
        }

    }
}
