/*
 * Shows store categories in a RecyclerView, one row per entry in categories, each with an image
 * and a name. onCreateViewHolder inflates the row layout into a CategoryViewHolder, and
 * onBindViewHolder fills it and stores the row's position as the container's tag. A tap goes to
 * CategoryClickListener, which reads context, categories and storeId straight from this adapter's
 * public fields.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.CategoryListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

public class CategoryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<CategoryListDO.CategoryList> categories;
    /**
     * Passed on unchanged with every category tap; the constructor overwrites this empty default.
     */
    public String storeId = "";

    public CategoryAdapter(Context context, ArrayList<CategoryListDO.CategoryList> categories, String storeId) {
        this.context = context;
        this.categories = categories;
        this.storeId = storeId;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference and must be non-null; changes to it show only once the
        // adapter is notified.
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder item, int position) {
        final CategoryViewHolder holder = (CategoryViewHolder) item;

        try {
            final CategoryListDO.CategoryList category = categories.get(position);
            // An image that is null, empty or equal to the fixed base URL, which has no file name,
            // counts as missing and gets the placeholder; any other value is loaded.
            if (category.getCategoryImage() != null && !category.getCategoryImage().equalsIgnoreCase("") && !category
                    .getCategoryImage().equalsIgnoreCase("https://www.storefront.example/static/")) {
                AppUtils.loadImage(context, holder.categoryImage, category.getCategoryImage());
            } else {
                holder.categoryImage.setImageResource(R.drawable.image_placeholder);
            }
            // A row with no name hides the label and a named row shows it again, because a
            // recycled holder may have hidden it earlier.
            if (category.getCategoryName() != null && !category.getCategoryName().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.categoryNameView);
                holder.categoryNameView.setText(category.getCategoryName());
            } else {
                AppUtils.hideViews(holder.categoryNameView);
            }
            // The tag carries the position that CategoryClickListener looks up, and it is set
            // again on each bind so a recycled row never points at its old item.
            holder.container.setTag(position);
            holder.container.setOnClickListener(new CategoryClickListener(this));
        } catch (Exception e) {
            // A failure while binding is only logged, so the row keeps whatever it showed before.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ecommerce_category_list_raw, parent, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public ImageView categoryImage, rightArrow;
        public TextView categoryNameView;

        public CategoryViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.container);
            categoryImage = (ImageView) view.findViewById(R.id.categoryImg);
            rightArrow = (ImageView) view.findViewById(R.id.imgRightArrow);
            categoryNameView = (TextView) view.findViewById(R.id.lblCategoryName);
            AppUtils.setRegularFont(context, categoryNameView);
        }
    }

}
