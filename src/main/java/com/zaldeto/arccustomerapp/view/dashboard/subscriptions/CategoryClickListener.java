/*
 * Handles a tap on a subscription category row and picks the next screen from the login state and
 * the category's data. A logged-in user goes to the trainer list when the adapter has a non-empty
 * type, to another category screen when the category has sub-categories, and otherwise to that
 * category's memberships screen. Other users get a sign-up dialog or a contact dialog instead. The
 * row position comes from the view's tag, and the context, category list and the owning activity's
 * trainer and sign-up values are read from the shared adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainersListActivity;

public class CategoryClickListener  implements View.OnClickListener {
    /**
     * The adapter supplies the context, categories, type and owning activity that every branch
     * below reads.
     */
    public final SubscriptionCategoryActivity.SubscriptionCategoryAdapter adapter;

    public CategoryClickListener(SubscriptionCategoryActivity.SubscriptionCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false)) {
            // The row's tag must hold an Integer position into adapter.categories, or this cast
            // fails.
            int pos = ((Integer) v.getTag()).intValue();
            // A non-empty type takes precedence over sub-category data, so filter extras go to the
            // trainer list instead of drilling down.
            if (adapter.type != null && !adapter.type.equalsIgnoreCase("")) {
                Intent intent = new Intent(adapter.context, TrainersListActivity.class);
                intent.putExtra("filterId", "");
                intent.putExtra("filterValue", adapter.categories.get(pos).getId());
                intent.putExtra("type", adapter.type);
                adapter.context.startActivity(intent);
            } else if (adapter.categories.get(pos).getSubCatAvailable().equals("1")) {
                // Reopens this same category screen one level down, carrying the trainer and
                // sign-up values forward so nested levels keep them.
                Intent intent = new Intent(adapter.context, SubscriptionCategoryActivity.class);
                intent.putExtra("categoryId", adapter.categories.get(pos).getId());
                intent.putExtra("title", adapter.categories.get(pos).getTitle());
                intent.putExtra("trainerId", adapter.activity.trainerId);
                intent.putExtra("isFromSignUp", adapter.activity.isFromSignUp);
                adapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent(adapter.context, FCMembershipsActivity.class);
                intent.putExtra("categoryId", adapter.categories.get(pos).getId());
                intent.putExtra("trainerId", adapter.activity.trainerId);
                intent.putExtra("isFromSignUp", adapter.activity.isFromSignUp);
                adapter.context.startActivity(intent);
            }
        } else if (AppUtils.isNotMemberIdLogin()) {
            AppUtils.showConfirmDialog(adapter.context, "Sign Up to know more about our services", "Sign Up", "YES", "NO", new SignInDialogClickListener(this));
        } else {
            AppUtils.showConfirmDialog(adapter.activity, "Contact your fitness center for more information", "Alert", "Contact Now", "", new ContactDialogClickListener(this));
        }
    }
}
