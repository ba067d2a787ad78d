/*
 * Binds a list of BlogsDO tiles into a RecyclerView; each row shows the blog's gif or image. A tap
 * is handed to CustomScreenBlogClickListener, which reads items, context and listener back from
 * this adapter by the row's position tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ResultCallback;

import java.util.List;

public class CustomScreenBlogAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<BlogsDO> items;
    /**
     * Reached from CustomScreenBlogClickListener for the tab-type blogs.
     */
    public ResultCallback listener = null;

    public CustomScreenBlogAdapter(Context context, List<BlogsDO> blogs, boolean isHomePage, int screenWidth, boolean isScroll, ResultCallback listener) {
        // The caller's list is kept by reference, so changes to it show after the adapter is
        // notified.
        this.items = blogs;
        this.context = context;

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        BlogViewHolder holder = (BlogViewHolder) viewHolder;
        try {
            BlogsDO data = items.get(position);

            // A separate try, so that a failure while choosing visibility still lets the image
            // load below.
            try {
                // The image is hidden only when gif and image are each null or empty.
                if ((data.getBlogGif() == null || data.getBlogGif().equals("")) && (data.getBlogImage() == null || data.getBlogImage().equals(""))) {
                    AppUtils.hideViews(holder.image);
                } else {
                    AppUtils.showViews(holder.image);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
            // A non-empty gif takes precedence over the still image.
            if (data.getBlogGif() != null && !data.getBlogGif().equals("")) {
                // Gifs go through loadProfileBitmap, while still images go through loadImage.
                AppUtils.loadProfileBitmap(context, holder.image, data.getBlogGif());
            } else {
                AppUtils.loadImage(context, holder.image, data.getBlogImage());
            }

            // The position tag lets CustomScreenBlogClickListener find the item in items.
            holder.container.setTag(position);
            // A new listener is made on every bind; each one reads the adapter's current items
            // when tapped.
            holder.container.setOnClickListener(new CustomScreenBlogClickListener(this));

        } catch (Exception e) {
            // A binding failure is only logged, and the row may lack its click listener.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching it, so the RecyclerView can attach the row
        // itself with the parent's layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.custom_screen_grid_view, viewGroup, false);
        return new BlogViewHolder(itemView);
    }

    public class BlogViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView image;

        /**
         * The container and image views are looked up once per holder and reused when the row is
         * rebound.
         */
        public BlogViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.container);
            this.image = itemView.findViewById(R.id.imgShow);
        }
    }
}
