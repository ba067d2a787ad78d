/*
 * Opens the product list for a tapped category. The row's tag gives the position in the adapter's
 * categories. The category's id and name and the adapter's storeId are put in as extras under
 * categoryId, categoryName and storeId, and the activity is started from the adapter's context.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.CategoryListDO;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CommerceProductListActivity;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;

    public CategoryClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        CategoryListDO.CategoryList category = adapter.categories.get(position);
        Intent intent = new Intent(adapter.context, CommerceProductListActivity.class);
        intent.putExtra("categoryId", category.getCategoryId());
        intent.putExtra("categoryName", category.getCategoryName());
        intent.putExtra("storeId", adapter.storeId);
        adapter.context.startActivity(intent);
    }

}
