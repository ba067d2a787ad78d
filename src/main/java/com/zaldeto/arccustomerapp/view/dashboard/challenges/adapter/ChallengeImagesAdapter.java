/*
 * Shows challenge banner images in a RecyclerView. Each row's card can be resized to about 85% of
 * the given screen width. Its image is loaded from the Challenge at that position, or replaced by
 * a placeholder. A tap on the card is handled by ChallengeItemClickListener, which reads the
 * position from the card's tag and uses this adapter's challenges, context and intent fields.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.Challenge;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class ChallengeImagesAdapter extends RecyclerView.Adapter<ChallengeImagesAdapter.ChallengeImageViewHolder> {

    public Context context;
    public List<Challenge> challenges;
    /**
     * Width in pixels from which the card width is derived; fitWidth turns that resizing on.
     */
    public int screenWidth;
    public boolean fitWidth = false;
    /**
     * Written by ChallengeItemClickListener on each card tap.
     */
    public Intent intent;
    public ChallengeImagesAdapter(Context context, List<Challenge> challenges, int screenWidth, boolean fitWidth) {
        this.context = context;
        this.challenges = challenges;
        this.screenWidth = screenWidth;
        this.fitWidth = fitWidth;
    }

    public class ChallengeImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView bannerImage;
        public CardView cardContainer;

        public ChallengeImageViewHolder(View view) {
            super(view);

            cardContainer = view.findViewById(R.id.container);
            bannerImage = view.findViewById(R.id.imgBanner);
        }
    }

    @Override
    public void onBindViewHolder(ChallengeImageViewHolder holder, final int position) {
        try {
            Challenge ch = challenges.get(position);

            int screenSize = screenWidth;
            // Dividing before multiplying drops the remainder. For 1080 px, 1080 / 100 = 10 and 10
            // * 15 = 150, so the card is 930 px wide rather than 918.
            int percentOfScreen = screenSize / 100 * 15; // 15% of screen
            int finalWidth = screenSize - percentOfScreen; // screen width minus that 15%

            // With a single challenge, or with fitWidth false, the card keeps the layout params
            // from the row XML.
            if ((challenges.size() > 1) && fitWidth) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so these margins do not scale with screen density.
                params.setMargins(16, 16, 16, 16);
                holder.cardContainer.setLayoutParams(params);
            }

            if (ch.getImage() != null && !ch.getImage().equalsIgnoreCase("") && !ch.getImage().equalsIgnoreCase("https://www.fitness-platform.example/static/")) {
                // The extension is everything from the last dot. A URL with no dot makes
                // substring(-1) throw; the outer catch logs it, and the rest of the row stays
                // unbound.
                String extention = ch.getImage().substring(ch.getImage().lastIndexOf("."));
                // GIF banners go through loadProfileBitmap; every other extension uses loadImage.
                if (extention.equalsIgnoreCase(".gif")) {
                    AppUtils.loadProfileBitmap(context, holder.bannerImage, ch.getImage());
                } else {
                    AppUtils.loadImage(context, holder.bannerImage, ch.getImage());
                }
            } else {
                holder.bannerImage.setImageResource(R.drawable.image_placeholder);
            }

            holder.cardContainer.setTag(position);
            holder.cardContainer.setOnClickListener(new ChallengeItemClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public ChallengeImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_images_list_raw, parent, false);
        return new ChallengeImageViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return challenges.size();
    }

}
