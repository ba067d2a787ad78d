/*
 * RecyclerView adapter for the top strip of subscription categories; each row shows an optional
 * image and an optional title inside a LinearLayout container. Each bind puts the row position in
 * the container's tag and attaches a TopCategoryClickListener. That listener indexes the public
 * categories list with the position and uses the public context to start screens.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class TopCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SubscriptionCategoryDO> categories;

    public TopCategoryAdapter(Context context, final List<SubscriptionCategoryDO> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates membership_top_list_raw, whose container must be a LinearLayout and whose title
        // must be a TextView for the casts in TopCategoryHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.membership_top_list_raw, parent, false);
        TopCategoryHolder holder = new TopCategoryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopCategoryHolder categoryHolder = (TopCategoryHolder) holder;
        // Any exception during the bind is caught and logged, leaving the rest of the row unbound.
        try {
            SubscriptionCategoryDO categoryDO = categories.get(position);

            // The image rule matches MembershipCategoryAdapter: a null or empty image, or the
            // fixed static-media base URL (ignoring case), hides the image.
            if (categoryDO.getImage() != null && !categoryDO.getImage().equalsIgnoreCase("") &&
                    !categoryDO.getImage().equalsIgnoreCase("https://www.media.example/static/")) {
                AppUtils.showViews(categoryHolder.imageView);
                AppUtils.loadImage(context, categoryHolder.imageView, categoryDO.getImage());
            } else {
                AppUtils.hideViews(categoryHolder.imageView);
            }

            // A null or empty title hides the title view instead of showing blank text.
            if (categoryDO.getTitle() != null && !categoryDO.getTitle().equalsIgnoreCase("")) {
                AppUtils.showViews(categoryHolder.titleView);
                categoryHolder.titleView.setText(categoryDO.getTitle());
            } else {
                AppUtils.hideViews(categoryHolder.titleView);
            }

            categoryHolder.container.setTag(position);
            categoryHolder.container.setOnClickListener(new TopCategoryClickListener(this));

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Unlike MembershipCategoryAdapter's count, there is no null check, so categories must be
        // non-null.
        return categories.size();
    }

    public class TopCategoryHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout container;
        public TextView titleView;

        public TopCategoryHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.container);
            imageView = (ImageView) view.findViewById(R.id.imgShow);
            titleView = (TextView) view.findViewById(R.id.membershipLbl);
        }
    }


}
