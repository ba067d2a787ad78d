package com.zaldeto.arccustomerapp.utils;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Stops the loading spinner when the image request ends, loaded or failed; Glide then shows the
 * result (or the error image) itself.
 */
public class BitmapImageTarget implements RequestListener<Object> {
    public final CircularProgressDrawable progressDrawable;

    public BitmapImageTarget(CircularProgressDrawable progressDrawable) {
        this.progressDrawable = progressDrawable;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        progressDrawable.stop();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        progressDrawable.stop();
        return false;
    }
}
