// Stand-in for Android Image Cropper 3.x (not served by any registry): picking an image and
// sending it to the crop screen. The stand-in crop screen (CropImageActivity) does not crop: it
// hands the chosen image back unchanged as the result.
package com.canhub.cropper;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.InputStream;

public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_TITLE = "CROP_IMAGE_EXTRA_TITLE";
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** A chooser of the apps that can pick an image. */
    public static Intent getPickImageChooserIntent(Context context) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(pick, "Select source");
    }

    /** The image picked with the chooser intent, or null if none came back. */
    public static Uri getPickImageResultUriContent(Context context, Intent data) {
        return data == null ? null : data.getData();
    }

    /**
     * Whether READ_EXTERNAL_STORAGE must be asked for before the image can be read: it is not
     * granted and the image cannot be opened without it.
     */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && isUriRequiresPermissions(context, uri);
    }

    private static boolean isUriRequiresPermissions(Context context, Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return false;
        }
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /** The result the crop screen returned, or null if the intent holds none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
        return uri == null ? null : new ActivityResult(uri);
    }

    /** Builds the request for the crop screen. */
    public static final class ActivityBuilder {

        private final Uri source;
        private final CropImageOptions options = new CropImageOptions();

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence activityTitle) {
            options.activityTitle = activityTitle;
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            options.cropMenuCropButtonTitle = title;
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            options.autoZoomEnabled = autoZoomEnabled;
            return this;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            options.multiTouchEnabled = multiTouchEnabled;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.fixAspectRatio = fixAspectRatio;
            return this;
        }

        /** Fixes the crop window to the ratio x:y. */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.aspectRatioX = aspectRatioX;
            options.aspectRatioY = aspectRatioY;
            options.fixAspectRatio = true;
            return this;
        }

        public Intent getIntent(Context context) {
            options.validate();
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            if (options.activityTitle != null) {
                intent.putExtra(CROP_IMAGE_EXTRA_TITLE, options.activityTitle.toString());
            }
            return intent;
        }
    }

    /** The result of the crop screen. */
    public static final class ActivityResult extends CropImageView.CropResult {

        ActivityResult(Uri uri) {
            super(uri);
        }
    }
}
