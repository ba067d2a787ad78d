/*
 * Shows a product's images and videos as a list of thumbnails. Each row loads either a video
 * thumbnail with a play icon or the plain image. It also wires two tap listeners that look the
 * item up again by the position stored in the view tags: the row container opens the video and the
 * image opens the zoom view. The context and media list are public because those listeners read
 * them through the adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductMedium;

import java.util.List;

public class ProductMediumAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ProductMedium> mediums;

    public ProductMediumAdapter(Context context, List<ProductMedium> mediums) {
        this.context = context;
        this.mediums = mediums;
    }

    @Override
    public int getItemCount() {
        return mediums.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediumViewHolder viewHolder = (MediumViewHolder) holder;
        try {
            ProductMedium medium = mediums.get(position);
            // The play icon is hidden first so that a recycled row that showed a video does not
            // keep it; the video branch turns it back on.
            AppUtils.hideViews(viewHolder.playIcon);
            if (medium.getProductVideo() != null && !medium.getProductVideo().equalsIgnoreCase("")) {
                AppUtils.showViews(viewHolder.playIcon);
                if (medium.getProductVideo().equalsIgnoreCase("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")) {
                    String thumbnailURL = AppUtils.getYoutubeThumbnail(medium.getProductVideo());
                    AppUtils.loadImage(context, viewHolder.productImage, thumbnailURL);
                } else if (medium.getProductVideo().matches("^((?:https?:)?\\/\\/)?((?:www|m)\\.)?((?:youtube\\.com|youtu.be))(\\/(?:[\\w\\-]+\\?v=|embed\\/|v\\/)?)([\\w\\-]+)(\\S+)?$")) {
                    String thumbnailURL = AppUtils.getYoutubeThumbnail(medium.getProductVideo());
                    AppUtils.loadImage(context, viewHolder.productImage, thumbnailURL);
                } else {
                    // Any other video URL is passed straight to the image loader as the picture
                    // source.
                    AppUtils.loadImage(context, viewHolder.productImage, medium.getProductVideo());
                }
            } else if (medium.getProductImg() != null && !medium.getProductImg().equalsIgnoreCase("")) {
                AppUtils.hideViews(viewHolder.playIcon);
                AppUtils.loadImage(context, viewHolder.productImage, medium.getProductImg());
            } else {
                AppUtils.hideViews(viewHolder.playIcon);
            }

            // Positions are stored as tags so that one listener object per view can find its row;
            // new listeners are created on each bind.
            viewHolder.container.setTag(position);
            viewHolder.container.setOnClickListener(new VideoClickListener(this));
            viewHolder.productImage.setTag(position);
            viewHolder.productImage.setOnClickListener(new ImageClickListener(this));
        } catch (Exception e) {
            // Any failure while binding is logged and swallowed, and the rest of the row is left
            // as it was.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_product_detail_image_list_raw, parent, false);
        return new MediumViewHolder(view);
    }

    public class MediumViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView productImage, playIcon;

        public MediumViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            productImage = itemView.findViewById(R.id.imgProduct);
            playIcon = itemView.findViewById(R.id.playImg);
        }
    }
}
