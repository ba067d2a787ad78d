/*
 * Glide target for a loaded bitmap. It shows the bitmap in the bound view and on the activity's
 * postImage, then stores it on the activity as Base64 JPEG text with a ".jpg" extension and
 * reveals playImage. If that encoding step throws, playImage is hidden and the error is logged.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.ImageView;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

public class ThumbnailTarget extends BitmapImageViewTarget {

    public final AddCommunityPostActivity activity;

    public ThumbnailTarget(AddCommunityPostActivity activity, ImageView primaryImg) {
        super(primaryImg);
        this.activity = activity;
    }


    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap thumbnailBitmap = resource;

        // The superclass call places the bitmap in the ImageView given to the constructor before
        // any activity field is touched.
        super.onResourceReady(resource, transition);

        try {
            // Show the thumbnail and keep it Base64-encoded as JPEG
            activity.postImage.setImageBitmap(thumbnailBitmap);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The quality value 70 is on Bitmap.compress's 0 to 100 scale.
            thumbnailBitmap.compress(Bitmap.CompressFormat.JPEG,70, bos);
            byte[] byteArray = bos.toByteArray();
            // Base64.DEFAULT wraps its output with line breaks, so encodedImage can contain
            // newline characters.
            activity.encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            activity.fileExtension = ".jpg";
            AppUtils.showViews(activity.playImage);
        } catch (Exception e) {
            AppUtils.hideViews(activity.playImage);
            AppLog.logError("thumbnail error" + e.getLocalizedMessage());
        }
    }
}
