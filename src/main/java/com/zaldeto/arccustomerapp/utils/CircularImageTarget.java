/*
 * Glide target that, when a loaded image arrives, stops the given progress spinner and shows the
 * bitmap cropped to a circle in the given image view.
 */
package com.zaldeto.arccustomerapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public class CircularImageTarget extends com.bumptech.glide.request.target.SimpleTarget {

    public final CircularProgressDrawable refreshLayout;
    public final ImageView imageView;
    public final Context context;

    public CircularImageTarget(CircularProgressDrawable refreshLayout, Context context, ImageView
            imageView) {

        this.refreshLayout = refreshLayout;
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        // The resource is assumed to be a Bitmap, so the request must load bitmaps; any other
        // resource type throws ClassCastException here.
        Bitmap bitmap = (Bitmap)resource;
        refreshLayout.stop();
        Resources resources = this.context.getResources();
        androidx.core.graphics.drawable.RoundedBitmapDrawable dr = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);
        // setCircular rounds the drawable to a circle whose diameter is the bitmap's shorter side.
        dr.setCircular(true);
        imageView.setImageDrawable(dr);
    }
}
