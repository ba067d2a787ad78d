/*
 * Binds a list of category entries to image cards, choosing each card's picture from the category
 * name. When the list holds more than one category, each card is narrowed to a share of the given
 * screen width. Each card's tag holds its row position. CategoryClickListener reads that tag back
 * and uses it to look up the entry in the public categories list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.CategoryListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Read directly by CategoryClickListener, so a row's position must stay a valid index into
     * this list for as long as the click listeners are live.
     */
    public ArrayList<CategoryListDO> categories;
    /**
     * Width in pixels that the card width is derived from; it is only used when the list has more
     * than one entry.
     */
    public int screenWidth;

    public CategoryAdapter(Context context, ArrayList<CategoryListDO> categories, int screenWidth) {
        this.context = context;
        this.categories = categories;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        try {
            CategoryListDO data = categories.get(position);
            int listSize = categories.size();

            // With a single category the card keeps the width from its layout XML; only lists of
            // two or more get the narrowed width.
            if (listSize > 1) {
                // Integer division runs before the multiply. For example, 1080 / 100 = 10, times
                // 15 = 150, so the final width is 930, not the exact 85% (918).
                int minusWidth = screenWidth/100 * 15;
                int finalWidth = screenWidth - minusWidth;

                FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(finalWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so these 16s are not scaled by screen density.
                lParams.setMargins(16, 16, 16, 16);
                holder.cardView.setLayoutParams(lParams);
            }
            // A null category name throws here; the catch below logs it, and the tag and click
            // listener for that row are then not set.
            switch (data.getCategoryName()) {
                case "Fitness Regular":
                    holder.imageView.setImageResource(R.drawable.ritvik_fitness_regular);
                    break;
                case "Fitness Program Personal Training":
                    holder.imageView.setImageResource(R.drawable.ritvik_fitness_personal_training);
                    break;
                case "Fitness Workshops":
                    holder.imageView.setImageResource(R.drawable.ritvik_fitness_workshops);
                    break;
                case "Fitness Transformation":
                    holder.imageView.setImageResource(R.drawable.ritvik_fitness_transformation);
                    break;
                case "Dance Regular":
                    holder.imageView.setImageResource(R.drawable.ritvik_dance_regular);
                    break;
                case "Dance Personal Training":
                    holder.imageView.setImageResource(R.drawable.ritvik_dance_personal_training);
                    break;
                case "Dance Workshops":
                    holder.imageView.setImageResource(R.drawable.ritvik_dance_workshops);
                    break;
                // Any name that matches no case, including a difference in letter case, gets the
                // dance workshops image.
                default:
                    holder.imageView.setImageResource(R.drawable.ritvik_dance_workshops);
                    break;
            }
            // The click listener reads this position back to find the tapped category.
            holder.cardView.setTag(position);
            holder.cardView.setOnClickListener(new CategoryClickListener(this));

        } catch (Exception e) {
            // Bind errors are only logged, and the row stays in whatever state it had reached.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.membership_list_raw, viewGroup, false);
        return new CategoryViewHolder(itemView);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView imageView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.container);
            imageView = itemView.findViewById(R.id.imgShow);
        }
    }
}
