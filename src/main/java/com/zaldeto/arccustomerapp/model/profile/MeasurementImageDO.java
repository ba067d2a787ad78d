package com.zaldeto.arccustomerapp.model.profile;

import android.graphics.Bitmap;

/**
 * A measurement photo: the server URL of a saved one, or the bitmap the member just picked.
 */
public class MeasurementImageDO {
    private String imageUrl;
    private Bitmap bitmap;

    public MeasurementImageDO(String imageUrl, Bitmap bitmap) {
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
