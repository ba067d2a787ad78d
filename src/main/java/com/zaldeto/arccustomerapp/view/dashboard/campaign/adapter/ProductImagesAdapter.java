/*
 * Displays product images from a list of URL strings, one per row, loading each into the row's
 * image view through AppUtils.loadImage. The item count is the size of the list passed in, which
 * the adapter keeps by reference.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class ProductImagesAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> imageUrls;

    public ProductImagesAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ImageViewHolder instances.
        ImageViewHolder holders = (ImageViewHolder) holder;
        try {
            // Null entries are skipped, so no image load starts for that row.
            if (imageUrls.get(position)!=null){
                AppUtils.loadImage(context,holders.productImage,imageUrls.get(position));
            }
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.product_details_image_list_raw, parent, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;

        public ImageViewHolder( View itemView) {
            super(itemView);
            LinearLayout container=itemView.findViewById(R.id.container);
            // The holder keeps only productImage, the one view that binding touches.
            productImage=itemView.findViewById(R.id.productImg);
        }
    }
}
