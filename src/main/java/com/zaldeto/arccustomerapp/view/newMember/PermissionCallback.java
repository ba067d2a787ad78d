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
        // Request code 200, so the activity's result handler must check for 200.
        activity.startActivityForResult(CropImage.getPickImageChooserIntent(activity), 200);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        // Denial only shows a message; nothing is retried.
        AppUtils.showSnackbar(activity.mainContainer, "Permission denied!", Snackbar.LENGTH_LONG);
    }
}
