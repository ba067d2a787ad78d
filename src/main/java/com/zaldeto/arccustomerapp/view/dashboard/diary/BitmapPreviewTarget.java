/*
 * Glide target that puts a loaded video frame into AddDiaryActivity's diary image and shows its
 * play icon. If updating the activity's views throws, it restores the add-photo placeholder, hides
 * the icon and clears mediaUri so the activity no longer holds the chosen media.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Callback for Custom Bitmap target
 */
public class BitmapPreviewTarget extends BitmapImageViewTarget {
    public final AddDiaryActivity activity;

    public BitmapPreviewTarget(final AddDiaryActivity activity, final ImageView diaryImage) {
        super(diaryImage);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
        super.onResourceReady(resource, transition);
        try {
            AppUtils.showViews(activity.playImage);
            activity.diaryImage.setImageBitmap(resource);
        } catch (Exception e) {
            AppUtils.hideViews(activity.playImage);
            activity.diaryImage.setImageResource(R.drawable.add_photo_video);
            activity.mediaUri = null;
        }
    }
}
