/*
 * Glide hands each decoded profile bitmap to setResource, which stops the spinner and sets a
 * circular RoundedBitmapDrawable, built with the context's resources, on imageView.
 */
package com.zaldeto.arccustomerapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Shows a loaded profile picture as a circle and stops the loading spinner.
 */
public class ProfileImageTarget extends BitmapImageViewTarget {
    public final CircularProgressDrawable progressDrawable;
    public final Context context;
    public final ImageView imageView;

    public ProfileImageTarget(ImageView view, CircularProgressDrawable progressDrawable, Context context, ImageView imageView) {
        super(view);
        this.progressDrawable = progressDrawable;
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // The spinner is stopped first, so a null bitmap still ends it; then nothing is drawn and
        // the view keeps its current image.
        progressDrawable.stop();
        if (resource == null) {
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        drawable.setCircular(true);
        // The drawable goes on imageView, which can be a different view from the one given to the
        // superclass.
        imageView.setImageDrawable(drawable);
    }
}
