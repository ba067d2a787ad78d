/*
 * Handles a tap on a category card built by MembershipCategoryAdapter, reading the row position
 * that the adapter stored in the view's tag and looking the category up in the adapter's list.
 * Until the form flag on AppApplication is set, it only shows a confirmation dialog whose positive
 * button, through MembershipAddChildListener, opens the add-child form.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;

public class CategoryItemClickListener implements View.OnClickListener {
    public final MembershipCategoryAdapter adapter;

    public CategoryItemClickListener(MembershipCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The gate reads a static flag on AppApplication, so its value is shared across the whole
        // app process.
        if (AppApplication.formSubmitted) {
            int position = (int) view.getTag();
            SubscriptionCategoryDO subscriptionCategoryDO = adapter.categories.get(position);
            // A non-null link other than "SUBSCRIPTIONS" (in any case) becomes a deep link; a null
            // link or "SUBSCRIPTIONS" falls through to the memberships screen below.
            if (subscriptionCategoryDO.getLink() != null && !subscriptionCategoryDO.getLink().equalsIgnoreCase("SUBSCRIPTIONS")) {
                final Intent intent = AppUtils.buildDeepLinkIntent(adapter.context, subscriptionCategoryDO.getLink(),
                        subscriptionCategoryDO.getLinkId(), subscriptionCategoryDO.getLinkSubId(), "", new WebLinkDO(), "");
                // A null intent means the tap does nothing.
                if (intent != null) {
                    adapter.context.startActivity(intent);
                }
            } else {

                Intent intent = new Intent(adapter.context, FCMembershipsActivity.class);
                intent.putExtra("categoryId", subscriptionCategoryDO.getId());
                intent.putExtra("trainerId", AppApplication.otTrainerId);
                intent.putExtra("isFromSignUp", true);
                adapter.context.startActivity(intent);
            }
        } else {
            AppUtils.showConfirmDialog(adapter.context,
                    "Please submit the form", "Alert", "Ok", "",
                    new MembershipAddChildListener(this));
        }

    }
}
