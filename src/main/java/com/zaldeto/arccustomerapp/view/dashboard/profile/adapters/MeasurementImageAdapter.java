/*
 * Lists measurement photos in cards. Each card shows a remote image by URL, or a stored bitmap, or
 * a placeholder icon chosen by position. Taps reach OnImageClickListener through a
 * MeasurementImageClickListener, which reads the tapped position from the card's tag. With more
 * than one image, each card is narrowed to about four fifths of the given container width.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.profile.MeasurementImageDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

public class MeasurementImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * A width in pixels, used only to size cards when the list holds more than one image.
     */
    public int containerWidth;
    public ArrayList<MeasurementImageDO> images;
    public OnImageClickListener listener;

    public interface OnImageClickListener {
        void openImage(Context context, String imageUrl, int position);
    }

    public MeasurementImageAdapter(Context context, ArrayList<MeasurementImageDO> images, OnImageClickListener listener, int containerWidth) {
        this.context = context;
        this.images = images;
        this.listener = listener;
        this.containerWidth = containerWidth;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MeasurementImageViewHolder viewHolder = (MeasurementImageViewHolder) holder;
        try {
            if (this.images.size() > 1) {
                // Integer division drops the remainder before the fifth is taken. A width of 1080
                // gives 1080 / 100 = 10, times 20 is 200, so each card is 880 wide.
                int cardWidth = this.containerWidth - ((this.containerWidth / 100) * 20);
                // Margins are in pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(16,30,16,8);
                viewHolder.container.setLayoutParams(params);
            }

            MeasurementImageDO mido = this.images.get(position);
            AppLog.logError("Image " + mido.getImageUrl());
            // A null or empty URL falls back to the stored bitmap, then to a placeholder. Position
            // 1 gets the front icon, position 2 the back icon, and position 0 or any other
            // position the side icon.
            if (mido.getImageUrl() == null || mido.getImageUrl().equalsIgnoreCase("")) {
                if (mido.getBitmap() != null) {
                    viewHolder.imageView.setImageBitmap(mido.getBitmap());
                } else if (position == 1) {
                    viewHolder.imageView.setImageResource(R.drawable.new_front_measure_icon);
                } else if (position == 2) {
                    viewHolder.imageView.setImageResource(R.drawable.new_back_measure_icon);
                } else {
                    viewHolder.imageView.setImageResource(R.drawable.new_side_measure_icon);
                }
            } else {
                AppUtils.loadImage(this.context, viewHolder.imageView, mido.getImageUrl());
            }
            // The tag carries the bound position so the click listener can look up the image. It
            // is rewritten on every bind because holders are recycled.
            viewHolder.container.setTag(Integer.valueOf(position));
            viewHolder.container.setOnClickListener(new MeasurementImageClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public class MeasurementImageViewHolder extends RecyclerView.ViewHolder {
        public CardView container;
        public ImageView imageView;

        public MeasurementImageViewHolder(View itemView) {
            super(itemView);
            this.container = (CardView) itemView.findViewById(R.id.container);
            this.imageView = (ImageView) itemView.findViewById(R.id.imgMeasurement);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        return new MeasurementImageViewHolder(inflater.inflate(R.layout.measurement_image_list_raw, parent, false));
    }
}
