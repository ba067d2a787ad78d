// Stand-in for Android Image Cropper 3.x (not served by any registry): the crop screen. No
// cropping UI is rebuilt: it returns the image it was given, uncropped, as RESULT_OK, or the error
// code when it got no image.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(CropImage.CROP_IMAGE_EXTRA_TITLE);
        if (title != null && !title.isEmpty()) {
            setTitle(title);
        }
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        if (source == null) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        } else {
            Intent result = new Intent();
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, source);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
