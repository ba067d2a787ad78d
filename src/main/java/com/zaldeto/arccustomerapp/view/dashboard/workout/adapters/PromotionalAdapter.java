/*
 * Lists promotional cards in a RecyclerView, binding each PromotionalDO's texts, images and action
 * label into a PromoViewHolder. Each part is shown or hidden on every bind because holders are
 * reused across rows. Cards with a non-empty link get a PromoClickListener, which finds the
 * promotion again through the position stored in the card's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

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
import com.zaldeto.arccustomerapp.model.fitnesscenter.PromotionalDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.borjabravo.readmoretextview.ReadMoreTextView;

import java.util.List;

public class PromotionalAdapter extends RecyclerView.Adapter {

    /**
     * PromoClickListener reads this list by index, so it must stay in step with what was bound.
     */
    public List<PromotionalDO> promotions;
    public Context context;

    public PromotionalAdapter(Context context, List<PromotionalDO> promotions) {
        this.promotions = promotions;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_promo_list_item, parent, false);

        return new PromoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
        try {
            PromotionalDO promotionalDO = promotions.get(position);
            // A card with empty title, description and image URL is hidden entirely and nothing
            // else is bound; these getters must be non-null, or the catch below takes over.
            if (promotionalDO.getTitle().equals("") && promotionalDO.getDescription().equals("") && promotionalDO.getImageUrl().equals("")) {
                AppUtils.hideViews(promoViewHolder.promoLayout);
            } else {
                AppUtils.showViews(promoViewHolder.promoLayout);

                // A missing action title only hides the button; whether the card is clickable
                // depends on the link alone.
                if (promotionalDO.getActionTitle().equals("")) {
                    AppUtils.hideViews(promoViewHolder.actionButton);
                } else {
                    AppUtils.showViews(promoViewHolder.actionButton);

                }
                // The label is set even when the button is hidden, so a reused holder never keeps
                // an old label.
                promoViewHolder.actionButton.setText(promotionalDO.getActionTitle());
                // The image URL may be empty here as long as the title or description is not.
                AppUtils.loadImage(context, promoViewHolder.promoImage, promotionalDO.getImageUrl());
                // The null test comes after trim(), so a null title throws first and ends the bind
                // in the catch.
                if (promotionalDO.getTitle().trim().equalsIgnoreCase("") || promotionalDO.getTitle() == null) {
                    AppUtils.hideViews(promoViewHolder.titleText);
                } else {
                    AppUtils.showViews(promoViewHolder.titleText);
                    promoViewHolder.titleText.setText(promotionalDO.getTitle());
                }
                if (promotionalDO.getSubTitle().trim().equalsIgnoreCase("") || promotionalDO.getSubTitle() == null) {
                    AppUtils.hideViews(promoViewHolder.subtitleText);
                } else {
                    AppUtils.showViews(promoViewHolder.subtitleText);
                    promoViewHolder.subtitleText.setText(promotionalDO.getSubTitle());
                }
                if (promotionalDO.getDescription().trim().equalsIgnoreCase("") || promotionalDO.getDescription() == null) {
                    AppUtils.hideViews(promoViewHolder.descriptionText);
                } else {
                    AppUtils.showViews(promoViewHolder.descriptionText);
                    promoViewHolder.descriptionText.setText(promotionalDO.getDescription());
                }
                // The promoter picture loads through loadProfileImage, unlike the main image.
                if (promotionalDO.getSmallPic().equals("")) {
                    AppUtils.hideViews(promoViewHolder.promoterImage);
                } else {
                    AppUtils.showViews(promoViewHolder.promoterImage);
                    AppUtils.loadProfileImage(context, promoViewHolder.promoterImage, promotionalDO.getSmallPic());
                }
                if (!promotionalDO.getLink().equals("")) {
                    // The click listener reads the position from the tag
                    promoViewHolder.promoLayout.setTag(position);
                    promoViewHolder.promoLayout.setOnClickListener(new PromoClickListener(this, promotionalDO));
                } else {
                    // Clearing the listener keeps a recycled holder from keeping a previous row's
                    // click action.
                    promoViewHolder.promoLayout.setOnClickListener(null);
                }
            }
        } catch (Exception ex) {
            // Any exception is only logged; views bound before it keep their new state and the
            // rest keep the reused holder's old state.
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Finds each view once and sets fonts at creation, so binding only changes text, images and
     * visibility.
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder {
        /**
         * The action button is a TextView with no listener of its own here.
         */
        public TextView titleText, subtitleText, actionButton;
        public ImageView promoImage, promoterImage;
        public CardView promoLayout;
        public ReadMoreTextView descriptionText;

        public PromoViewHolder(View promoView) {
            super(promoView);
            RelativeLayout promoLayoutContainer = (RelativeLayout) itemView.findViewById(R.id.container);
            promoLayout = (CardView) itemView.findViewById(R.id.promoLayout);
            promoterImage = (ImageView) itemView.findViewById(R.id.promoterPic);
            LinearLayout upgradeTxtLayout = (LinearLayout) itemView.findViewById(R.id.upgradeTxtLayout);
            actionButton = (TextView) itemView.findViewById(R.id.promoBtn);
            descriptionText = (ReadMoreTextView) itemView.findViewById(R.id.promoTxtInfo);
            titleText = (TextView) itemView.findViewById(R.id.promoTxtTitle);
            subtitleText = (TextView) itemView.findViewById(R.id.promoTxtSubtitle);
            promoImage = (ImageView) itemView.findViewById(R.id.promoImage);
            AppUtils.setRegularFont(context, descriptionText, subtitleText);
            AppUtils.setBoldFont(context, titleText, actionButton);

        }
    }
}
