/*
 * Opens FCMembershipsActivity for the tapped category, using the position stored in the view's tag
 * to pick the category from the adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;

public class MembershipClickListener implements View.OnClickListener{
    public final SubscriptionCategoryAdapter adapter;
    public MembershipClickListener(SubscriptionCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();

        Intent designFitnessCenter = new Intent(adapter.context, FCMembershipsActivity.class);
        designFitnessCenter.putExtra("categoryId", adapter.categories.get(position).getId());
        // The value sent under the key "trainerId" is the adapter's title string.
        designFitnessCenter.putExtra("trainerId", adapter.title);
        // This path always reports that the screen was not reached from sign-up.
        designFitnessCenter.putExtra("isFromSignUp", false);
        adapter.context.startActivity(designFitnessCenter);
    }
}
