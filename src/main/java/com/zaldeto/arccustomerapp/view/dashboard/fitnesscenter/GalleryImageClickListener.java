/*
 * Opens the tapped gallery image full screen by passing its URL to ZoomImageActivity. The image is
 * found by the position stored in the view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;

public class GalleryImageClickListener implements View.OnClickListener {
    public final FCInfoActivity.GalleryAdapter galleryHolder;

    public GalleryImageClickListener(FCInfoActivity.GalleryAdapter galleryAdapter) {
        this.galleryHolder = galleryAdapter;
    }

    @Override
    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        // An empty URL string makes the tap do nothing, while a null entry would throw here.
        if (!this.galleryHolder.images.get(intValue).equals("")) {
            Intent intent = new Intent(this.galleryHolder.context, ZoomImageActivity.class);
            intent.putExtra("url", this.galleryHolder.images.get(intValue));
            this.galleryHolder.context.startActivity(intent);
        }
    }
}
