/*
 * RecyclerView adapter that shows each subscription category as an image card and attaches a
 * CategoryItemClickListener that reads the row position from the card's tag. Card sizing depends
 * on the useMargins and screenWidth values passed in. The click listeners read the public context
 * and categories fields directly.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipPlanDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;

import java.util.List;

public class MembershipCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * CategoryItemClickListener reads this list by index, so it must stay in step with the
     * positions bound into the tags.
     */
    public List<SubscriptionCategoryDO> categories;
    public List<MembershipPlanDO> planList;

    public boolean useMargins;
    public int screenWidth;

    public MembershipCategoryAdapter(Context context, final List<SubscriptionCategoryDO> categories,
                                     boolean useMargins, int screenWidth) {
        this.context = context;
        this.categories = categories;
        this.useMargins = useMargins;
        this.screenWidth = screenWidth;
    }

    /**
     * This constructor fills planList instead of categories, which stays null, so getItemCount
     * reports 0 and no rows bind.
     */
    public MembershipCategoryAdapter(Context context, final List<MembershipPlanDO> planList,
                                     ItemActionCallback callback,
                                     boolean useMargins, int screenWidth) {
        this.context = context;
        this.planList = planList;
        this.useMargins = useMargins;
        this.screenWidth = screenWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.membership_list_raw, parent, false);
        CategoryHolder holder = new CategoryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        try {
            // Everything below sits in one try, so an exception at any step is logged and the rest
            // of that row is left as it was, including its click listener.
            SubscriptionCategoryDO categoryDO = categories.get(position);
            // each card takes 85% of the given width
            int childViewWidth = screenWidth - (screenWidth / 100 * 15);
            // Integer division truncates first: for screenWidth 1080, 1080 / 100 = 10, times 15 is
            // 150, giving a card 930 wide.
            if (useMargins) {
               // With a single category, the card keeps the layout's own params, with no fixed
               // width or margins.
               if (categories.size()>1) {
                   FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(childViewWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                   // The margins are raw pixels, not scaled for density.
                   layoutParams.setMargins(16, 16, 16, 16);
                   categoryHolder.container.setLayoutParams(layoutParams);
               }
            }

            // An image that is null, empty or equal (ignoring case) to the fixed static-media base
            // URL counts as missing, and the image view is hidden.
            if (categoryDO.getImage() != null && !categoryDO.getImage().equalsIgnoreCase("") &&
            !categoryDO.getImage().equalsIgnoreCase("https://www.media.example/static/")) {
                AppUtils.showViews(categoryHolder.imageView);
                AppUtils.loadImage(context, categoryHolder.imageView, categoryDO.getImage());
            } else {
                AppUtils.hideViews(categoryHolder.imageView);
            }

            // The tag is the position at bind time; CategoryItemClickListener casts it back to int
            // to index categories.
            categoryHolder.container.setTag(position);
            categoryHolder.container.setOnClickListener(new CategoryItemClickListener(this));

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return categories == null ? 0 : categories.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CardView container;

        public CategoryHolder(View view) {
            super(view);
            container = (CardView) view.findViewById(R.id.container);
            imageView = (ImageView) view.findViewById(R.id.imgShow);
        }
    }


}
