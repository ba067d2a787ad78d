// Stand-in for Android Image Cropper 3.x (not served by any registry): the types of the cropping
// view that the app names: the guideline modes and the result of a crop.
package com.canhub.cropper;

import android.net.Uri;

public class CropImageView {

    private CropImageView() {
    }

    /** When the crop window's guidelines are drawn. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    /** The result of a crop: where the cropped image is. */
    public static class CropResult {

        private final Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
