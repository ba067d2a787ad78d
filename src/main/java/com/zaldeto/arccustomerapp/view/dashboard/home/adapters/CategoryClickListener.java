/*
 * Handles a tap on a category card by reading the card's position tag and taking that entry from
 * the adapter. For the single category ID it singles out, it shows an alert. For every other
 * category it opens the memberships screen for that category.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.CategoryListDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;

    public CategoryClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The tag must be the Integer set in CategoryAdapter.onBindViewHolder; any other tag would
        // fail the cast.
        int position = (int) view.getTag();
        CategoryListDO categoryListDO = adapter.categories.get(position);
        // This ID is matched case-insensitively, and it gets an alert instead of navigation. A
        // null category ID would throw here.
        if(categoryListDO.getCategoryId().equalsIgnoreCase("125")){
            AppUtils.showAlert(adapter.context, "No workshop & events available", "Alert");
        } else {
                Intent intent = new Intent(adapter.context, FCMembershipsActivity.class);
                intent.putExtra("categoryId", categoryListDO.getCategoryId());
                // The trainer ID comes from shared application state rather than from the tapped
                // category.
                intent.putExtra("trainerId", AppApplication.otTrainerId);
                // This listener always sends true.
                intent.putExtra("isFromSignUp", true);
                adapter.context.startActivity(intent);
        }
    }
}
