/*
 * Handles the result of a TedPermission request for the profile screen. If permission is granted,
 * it opens the system gallery picker. If permission is denied, it shows a short snackbar on the
 * activity's main container.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class ImagePickPermissionListener implements com.gun0912.tedpermission.PermissionListener {
    public final UserProfileActivity activity;

    public ImagePickPermissionListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chosen image comes back to the activity's onActivityResult with request code 2.
        activity.startActivityForResult(choosePictureIntent, 2);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        AppUtils.showSnackbar(activity.mainContainer, "Permission denied!", Toast.LENGTH_SHORT);
    }
}
