/*
 * Binds StoresList entries to store cards showing a logo, cover picture, name, tag line and city,
 * and hides each text view whose value is missing. In every row, two views get the row position as
 * a tag and their own listener. The info label gets a StoreInfoClickListener and the whole card
 * gets a StoreCategoryClickListener, and each is built with this adapter. An exception during
 * binding is logged, and the row is left as far as it got.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.StoresList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class StoresAdapter extends RecyclerView.Adapter<StoresAdapter.StoresViewHolder> {

    public Context context;
    /**
     * Held by reference, and both click listeners receive this adapter.
     */
    public List<StoresList> stores;

    public StoresAdapter(Context context, List<StoresList> stores) {
        this.context = context;
        this.stores = stores;
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @Override
    public void onBindViewHolder(StoresViewHolder holder, int position) {
        try {
            StoresList item = stores.get(position);

            // A logo counts as present only if it is non-null, non-empty and not the bare static
            // base path. It then loads through AppUtils.loadProfileImage; otherwise the
            // placeholder is set.
            if(item.getStoreLogo() != null && ! item.getStoreLogo().equalsIgnoreCase("") && ! item.getStoreLogo().equalsIgnoreCase("https://www.storefront.example/static/")){
                AppUtils.loadProfileImage(context,holder.logoImage,item.getStoreLogo());
            } else {
                holder.logoImage.setImageResource(R.drawable.image_placeholder);
            }

            // The cover uses the same test but is hidden, not replaced, when absent. It is shown
            // again before loading, so a recycled row that hid it becomes visible.
            if(item.getStoreCoverPic() != null && ! item.getStoreCoverPic().equalsIgnoreCase("") && ! item.getStoreCoverPic().equalsIgnoreCase("https://www.storefront.example/static/")){
                AppUtils.showViews(holder.coverImage);
                AppUtils.loadImage(context,holder.coverImage,item.getStoreCoverPic());
            } else {
                AppUtils.hideViews(holder.coverImage);
            }

            // Name, tag line and city follow the same rule: shown with the value, or hidden when
            // null or empty. Visibility is set both ways because holders are reused.
            if(item.getStoreName() != null && ! item.getStoreName().equalsIgnoreCase("")){
                AppUtils.showViews(holder.nameText);
                holder.nameText.setText(item.getStoreName());
            } else {
                AppUtils.hideViews(holder.nameText);
            }

            if(item.getTagLine() != null && ! item.getTagLine().equalsIgnoreCase("")){
                AppUtils.showViews(holder.tagLineText);
                holder.tagLineText.setText(item.getTagLine());
            } else {
                AppUtils.hideViews(holder.tagLineText);
            }

            if(item.getCity() != null && ! item.getCity().equalsIgnoreCase("")){
                AppUtils.showViews(holder.cityText);
                holder.cityText.setText(item.getCity());
            } else {
                AppUtils.hideViews(holder.cityText);
            }

            // Both click targets receive the same position tag, and a new listener is created for
            // each on every bind.
            holder.viewInfoText.setTag(position);
            holder.viewInfoText.setOnClickListener(new StoreInfoClickListener(this));

            holder.cardView.setTag(position);
            holder.cardView.setOnClickListener(new StoreCategoryClickListener(this));

        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public StoresViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_store_list_raw, parent, false);
        StoresViewHolder viewHolder = new StoresViewHolder(itemView);
        return viewHolder;
    }

    public class StoresViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoImage;
        public ImageView coverImage;
        public TextView nameText;
        public TextView viewInfoText;
        public TextView cityText;
        public TextView tagLineText;
        public CardView cardView;

        public StoresViewHolder(View itemView) {
            super(itemView);
            // The card is found without an explicit cast, relying on the generic return type of
            // findViewById.
            cardView = itemView.findViewById(R.id.card_store_list);
            logoImage = (ImageView) itemView.findViewById(R.id.imgStore);
            coverImage = (ImageView) itemView.findViewById(R.id.img_cover_pic);
            nameText = (TextView) itemView.findViewById(R.id.lblStoreName);
            cityText = (TextView) itemView.findViewById(R.id.lblStoreCity);
            tagLineText = (TextView) itemView.findViewById(R.id.lblTagName);
            viewInfoText = (TextView) itemView.findViewById(R.id.lblViewInfo);
        }
    }
}
