/*
 * Shows the categories of a category list object as rows of names in a RecyclerView. Each bind
 * writes the row position into the container's tag and attaches a new CategoryClickListener. That
 * listener reads the tag back and reports the chosen category through the callback field. The list
 * object and the callback are public fields so the listener can reach them from outside this
 * class.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.community.CommunityCategoryListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.DietNavigator;

public class CategoryListAdapter extends RecyclerView.Adapter {

	public Context context;
	public CommunityCategoryListDO categoryList;
	public DietNavigator callback;


	public CategoryListAdapter(Context context, CommunityCategoryListDO categoryList, DietNavigator callback) {
		this.context = context;
		this.categoryList = categoryList;
		this.callback = callback;

	}

	@Override
	public int getItemCount() {
		// The row count is the size of the inner category list, read fresh each time RecyclerView
		// asks.
		return categoryList.getCategoryList().size();
	}

	public class CategoryViewHolder extends RecyclerView.ViewHolder {
		public TextView categoryNameView;
		public LinearLayout container;

		public CategoryViewHolder(View itemView) {
			super(itemView);

			container = itemView.findViewById(R.id.container);
			categoryNameView = itemView.findViewById(R.id.txtCategoryName);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

		// The cast holds because onCreateViewHolder only ever creates a CategoryViewHolder.
		final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

		// Any exception while binding, such as a position past the end of the list, is logged and
		// the row keeps whatever it showed before.
		try {
			CommunityCategoryListDO.Category category = categoryList.getCategoryList().get(i);

			viewHolder.categoryNameView.setText(category.getCategoryName());
			// The container carries the position in its tag so the single shared kind of listener
			// can find its category on click.
			viewHolder.container.setTag(i);
			viewHolder.container.setOnClickListener(new CategoryClickListener(this));

		} catch (Exception error) {
			AppLog.logError(error.getLocalizedMessage());
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {

		// The parent is passed with attachToRoot false, so the row gets the parent's layout params
		// while RecyclerView itself attaches it.
		View itemView = LayoutInflater.from(context).inflate(R.layout.layout_community_category_list_raw, view, false);

		return new CategoryViewHolder(itemView);
	}
}
