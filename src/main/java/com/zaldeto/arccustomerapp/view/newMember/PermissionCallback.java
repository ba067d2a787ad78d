/*
 * Reacts to a runtime permission request made for the activity. When the permission is granted it
 * opens the cropper library's image chooser; when it is denied it shows a long snackbar on the
 * activity's main container.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import com.canhub.cropper.CropImage;
import com.google.android.material.snackbar.Snackbar;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

public class PermissionCallback implements PermissionListener {
    public final CompleteProfileActivity activity;

    public PermissionCallback(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // The activity's result handler must check for this request code.
        activity.startActivityForResult(CropImage.getPickImageChooserIntent(activity), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        // The denied permissions list is not inspected, so every denial gets the same message.
        AppUtils.showSnackbar(activity.mainContainer, "Permission denied!", Snackbar.LENGTH_LONG);
    }
}
