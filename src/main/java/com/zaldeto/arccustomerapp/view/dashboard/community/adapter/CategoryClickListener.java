/*
 * Turns a tap on a category row into a selection on the adapter's callback, finding the category
 * through the row index stored in the tapped view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.community.CommunityCategoryListDO;

public class CategoryClickListener implements View.OnClickListener {
	public final CategoryListAdapter adapter;

	public CategoryClickListener(CategoryListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// The tag is the position written by CategoryListAdapter.onBindViewHolder, so it indexes
		// the same list the row was drawn from.
		int i = (int) view.getTag();
		CommunityCategoryListDO.Category category = adapter.categoryList.getCategoryList().get(i);
		// A category with a missing or empty id or name is ignored. A valid one passes only its id
		// and name, with blanks and zeros for the rest.
		if (category.getCategoryId() != null && !category.getCategoryId().equalsIgnoreCase("") && category.getCategoryName() != null && !category.getCategoryName().equalsIgnoreCase("")) {
			adapter.callback.onOptionSelected(view.getContext(), category.getCategoryId(), category.getCategoryName(), "", "", "", "", 0, 0);
		}
	}
}
