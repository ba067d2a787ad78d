/*
 * Shows subscription categories as image cards in a RecyclerView. A tap goes through
 * SubcategoryClickListener, which reads the card's tag for the position. That listener also reads
 * this adapter's fields: a null clickListener makes it open a category screen, a set one makes it
 * load the category for the tracking screen, and checkInId travels in the navigation extras.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class OtherFitnessAdapter extends RecyclerView.Adapter {

    /**
     * Null for the check-in constructor; set by the other constructor, which switches taps to
     * in-place loading.
     */
    public Listener clickListener = null;
    public List<SubscriptionCategoryDO> categories;
    public String checkInId;
    public Context context;
    public boolean equalWidth;
    public int itemWidth;

    /**
     * Navigation variant: clickListener stays null and the given check-in id is passed on by taps.
     */
    public OtherFitnessAdapter(List<SubscriptionCategoryDO> categories, Context context, boolean equalWidth, int width, String checkInId) {
        this.categories = categories;
        this.context = context;
        this.itemWidth = width;
        this.equalWidth = equalWidth;
        this.checkInId = checkInId;

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_fitness_category_list_item, parent, false);

        return new OtherFitnessAdapter.CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OtherFitnessAdapter.CategoryViewHolder categoryViewHolder = (OtherFitnessAdapter.CategoryViewHolder) holder;
        try {
            // The narrowed width applies only with equalWidth and more than one category; a single
            // card keeps its layout width.
            if (equalWidth && categories.size() > 1) {
                int width = this.itemWidth;
                // Takes about 10% off, with integer division first: width 1050 gives 1050/100 =
                // 10, times 10 = 100, so w = 950.
                int w = width - ((width / 100) * 10);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(16, 30, 8, 8);
                categoryViewHolder.container.setLayoutParams(params);
            }
            AppUtils.loadImage(context, categoryViewHolder.image, categories.get(position).getImage());
            categoryViewHolder.title.setText(categories.get(position).getTitle());
            // The title gets its text but is then hidden, so only the image shows.
            AppUtils.hideViews(categoryViewHolder.title);
            categoryViewHolder.container.setTag(position);
            // A new listener on each bind; it gets the position from the tag just set, so the
            // listener holds no position itself.
            categoryViewHolder.container.setOnClickListener(new SubcategoryClickListener(this));

        } catch (Exception ex) {
            // Any bind failure is only logged; the card keeps whatever was bound before the
            // failure.
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Listener variant: checkInId becomes empty, and SubcategoryClickListener then takes the
     * check-in id from the hosting activity's intent.
     */
    public OtherFitnessAdapter(List<SubscriptionCategoryDO> categories, Context context, boolean equalWidth, int width, Listener clickListener) {
        this.categories = categories;
        this.context = context;
        this.itemWidth = width;
        this.equalWidth = equalWidth;
        this.checkInId = "";
        this.clickListener = clickListener;

    }

    /**
     * Has no methods. With it, SubcategoryClickListener loads the category for the adapter's TrackWOActivity.
     */
    public interface Listener {

    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CardView container;
        public ImageView image;
        public TextView title;

        public CategoryViewHolder(View categoryView) {
            super(categoryView);
            image = (ImageView) categoryView.findViewById(R.id.image);
            container = (CardView) categoryView.findViewById(R.id.container);
            title = (TextView) categoryView.findViewById(R.id.title);
            AppUtils.setBoldFont(context, title);
        }
    }
}
