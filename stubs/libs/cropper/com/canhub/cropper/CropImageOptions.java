// Stand-in for Android Image Cropper 3.x (not served by any registry): the settings of the crop
// screen that the app sets.
package com.canhub.cropper;

public class CropImageOptions {

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public boolean autoZoomEnabled = true;
    public boolean multiTouchEnabled = false;
    public boolean fixAspectRatio = false;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public CharSequence activityTitle = "";
    public CharSequence cropMenuCropButtonTitle;

    /** Throws when a setting cannot be used. */
    public void validate() {
        if (aspectRatioX <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }
}
