/*
 * Shows category cards, each with an image and a title, and wires every card to a
 * MembershipClickListener. That listener reads the position from the card's tag, plus this
 * adapter's categories and title, to open the memberships screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

/**
 * Use this class for Fitness centers category list
 */

public class SubscriptionCategoryAdapter extends RecyclerView.Adapter {

    public List<SubscriptionCategoryDO> categories;
    public Context context;
    /**
     * Not shown in the rows; MembershipClickListener forwards it to FCMembershipsActivity.
     */
    public String title;

    public SubscriptionCategoryAdapter(List<SubscriptionCategoryDO> categories, Context context, String categoryId, String title) {
        this.categories = categories;
        this.context = context;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while image loading and fonts use the stored
        // context.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_fitness_category_list_item, parent, false);
        return new SubscriptionCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        SubscriptionCategoryViewHolder holder = (SubscriptionCategoryViewHolder) viewHolder;

        try {
            AppUtils.loadImage(context, holder.image, categories.get(position).getImage());
            String titleStr = categories.get(position).getTitle();
            // Every "(" gets a line break before it, so "Yoga (Beginner)" shows on two lines; a
            // null title throws here and is only logged.
            if (titleStr.contains("(")) {
                titleStr = titleStr.replace("(", "\n(");
            }
            holder.titleLabel.setText(titleStr);



            // The position in the tag is how MembershipClickListener finds the tapped category.
            holder.container.setTag(position);
            holder.container.setOnClickListener(new MembershipClickListener(this));

        } catch (Exception e) {
            // Only the message is logged, so a failing row may be left without its title or click
            // listener.
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class SubscriptionCategoryViewHolder extends RecyclerView.ViewHolder {


        public ImageView image;
        public CardView container;
        public TextView titleLabel;


        public SubscriptionCategoryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.container);
            titleLabel = itemView.findViewById(R.id.title);

            // The bold font is set once per holder at creation.
            AppUtils.setBoldFont(context, titleLabel);
        }
    }
}
