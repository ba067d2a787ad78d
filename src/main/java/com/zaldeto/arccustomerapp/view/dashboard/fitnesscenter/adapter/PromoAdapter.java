/*
 * Renders a list of FCClientDO promos as cards with an image, an optional title, subtitle and info
 * text, and a small promoter picture, and attaches click handlers. LinkClickListener and
 * ZoomImageClickListener read the public items and context fields back and find their promo by the
 * position stored in a view tag. The tags and the list must therefore stay in step.
 * onCreateViewHolder inflates workout_promo_list_item, and onBindViewHolder fills each field
 * inside a try block that logs any exception.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCClientDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.borjabravo.readmoretextview.ReadMoreTextView;

import java.util.List;

public class PromoAdapter extends RecyclerView.Adapter {

    public List<FCClientDO> items;
    public Context context;

    @SuppressWarnings("unused")
    public PromoAdapter(Context context, List<FCClientDO> items, boolean isHomeWidget, int actualSize) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromoViewHolder viewHolder = (PromoViewHolder) holder;
        try {
            FCClientDO promo = items.get(position);
            // The card is made visible on every bind.
            AppUtils.showViews(viewHolder.promoLayout);

            if (promo.getTitle() == null || promo.getTitle().equals(""))
                AppUtils.hideViews(viewHolder.promoBtn);
            else
                AppUtils.showViews(viewHolder.promoBtn);
            AppUtils.hideViews(viewHolder.promoBtn);
            // The main image is loaded through AppUtils from the promo's image value on every
            // bind.
            AppUtils.loadImage(this.context, viewHolder.promoImage, promo.getImage());

            // A title that is null or blank after trimming hides the title view. Otherwise the
            // view is shown and filled, so recycled rows are reset both ways; the subtitle below
            // follows the same rule.
            if (promo.getTitle() == null || promo.getTitle().trim().equalsIgnoreCase(""))
                viewHolder.promoTxtTitle.setVisibility(View.GONE);
            else {
                viewHolder.promoTxtTitle.setVisibility(View.VISIBLE);
                viewHolder.promoTxtTitle.setText(promo.getTitle());
            }

            if (promo.getSubTitle() == null || promo.getSubTitle().trim().equalsIgnoreCase(""))
                viewHolder.promoTxtSubtitle.setVisibility(View.GONE);
            else {
                viewHolder.promoTxtSubtitle.setVisibility(View.VISIBLE);
                viewHolder.promoTxtSubtitle.setText(promo.getSubTitle());
            }

            // A blank short description hides the info view. The exception is when the running
            // package name equals this app's own package, ignoring case: then a fixed prompt text
            // is shown instead.
            if (promo.getShortDescription() == null || promo.getShortDescription().trim().equalsIgnoreCase("")) {
                viewHolder.promoTxtInfo.setVisibility(View.GONE);
                if (AppApplication.packageName.equalsIgnoreCase("com.zaldeto.arccustomerapp")) {
                    viewHolder.promoTxtInfo.setVisibility(View.VISIBLE);
                    viewHolder.promoTxtInfo.setText("Click here to get a free PT trial");
                }
            } else {
                viewHolder.promoTxtInfo.setVisibility(View.VISIBLE);
                viewHolder.promoTxtInfo.setText(promo.getShortDescription());
            }

            // The promoter picture is shown only for a non-null, non-empty value, without
            // trimming, and is loaded as a profile image.
            if (promo.getSmallPic() != null && !promo.getSmallPic().equals("")) {
                AppUtils.showViews(viewHolder.promoterPic);
                AppUtils.loadProfileImage(this.context, viewHolder.promoterPic, promo.getSmallPic());
            } else {
                AppUtils.hideViews(viewHolder.promoterPic);
            }

            // ZoomImageClickListener reads this position tag to find the promo in items; a new
            // listener is created on each bind.
            viewHolder.promoImage.setTag(position);
            viewHolder.promoImage.setOnClickListener(new ZoomImageClickListener(this));

            // The card gets the same position tag for LinkClickListener. That listener is attached
            // only when the link is non-empty, and the bound promo is passed as its client.
            viewHolder.promoLayout.setTag(position);
            if (!promo.getLink().equals("")) {
                viewHolder.promoLayout.setOnClickListener(new LinkClickListener(this, promo));
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_promo_list_item, parent, false);
        return new PromoViewHolder(itemView);
    }

    /**
     * An inner class, so the font setup can use the adapter's context.
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder {

        public CardView promoLayout;
        public ImageView promoterPic;
        public TextView promoBtn;
        public ReadMoreTextView promoTxtInfo;
        public TextView promoTxtTitle;
        public TextView promoTxtSubtitle;
        public ImageView  promoImage;
        public PromoViewHolder(View v) {
            super(v);
            RelativeLayout containerUpgrade = v.findViewById(R.id.container);
            promoLayout = v.findViewById(R.id.promoLayout);
            promoterPic = v.findViewById(R.id.promoterPic);
            LinearLayout layUpgrade = v.findViewById(R.id.upgradeTxtLayout);
            promoBtn = v.findViewById(R.id.promoBtn);
            promoTxtInfo = v.findViewById(R.id.promoTxtInfo);
            promoTxtTitle = v.findViewById(R.id.promoTxtTitle);
            promoTxtSubtitle = v.findViewById(R.id.promoTxtSubtitle);
            promoImage = v.findViewById(R.id.promoImage);

            // Fonts are applied once per holder creation, not on each bind.
            AppUtils.setRegularFont(context, promoTxtInfo, promoTxtSubtitle);
            AppUtils.setBoldFont(context, promoTxtTitle, promoBtn);
        }
    }
}
