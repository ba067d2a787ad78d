/*
 * Handles a tap on a top-strip category along the same path as the main category list's card
 * listener. A confirmation dialog blocks the tap until AppApplication.formSubmitted is set. After
 * that the tap opens either a deep link or the memberships screen for that category.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;

public class TopCategoryClickListener implements View.OnClickListener {
    public final TopCategoryAdapter adapter;

    public TopCategoryClickListener(TopCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (AppApplication.formSubmitted) {
            int position = (int) view.getTag();
            SubscriptionCategoryDO categoryDO = adapter.categories.get(position);
            // Only a non-null link that isn't "SUBSCRIPTIONS" (in any case) goes through
            // buildDeepLinkIntent; all other cases open FCMembershipsActivity.
            if (categoryDO.getLink() != null && !categoryDO.getLink().equalsIgnoreCase("SUBSCRIPTIONS")) {
                final Intent intent = AppUtils.buildDeepLinkIntent(adapter.context, categoryDO.getLink(), categoryDO.getLinkId(), categoryDO.getLinkSubId(), "", new WebLinkDO(), "");
                // When no intent is built, the tap has no effect.
                if (intent != null) {
                    adapter.context.startActivity(intent);
                }
            } else {

                Intent intent = new Intent(adapter.context, FCMembershipsActivity.class);
                intent.putExtra("categoryId", categoryDO.getId());
                // The trainer id comes from the app-wide otTrainerId, and isFromSignUp is always
                // true on this path.
                intent.putExtra("trainerId", AppApplication.otTrainerId);
                intent.putExtra("isFromSignUp", true);
                adapter.context.startActivity(intent);
            }
        } else {
            AppUtils.showConfirmDialog(adapter.context, "Please submit the form", "Alert", "Ok", "", new TopMembershipAddChildListener(this));
        }

    }
}
