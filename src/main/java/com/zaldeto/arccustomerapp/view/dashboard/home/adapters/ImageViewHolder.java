/*
 * Caches an item's container layout and image view for a RecyclerView adapter; the inflated layout
 * must contain a LinearLayout with id container and an ImageView with id imageView.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class ImageViewHolder extends RecyclerView.ViewHolder
{
    public LinearLayout container;
    public ImageView imageView;

    public ImageViewHolder(View view)
    {
        super(view);
        container = (LinearLayout) view.findViewById(R.id.container);
        imageView = (ImageView) view.findViewById(R.id.imageView);
    }
}
