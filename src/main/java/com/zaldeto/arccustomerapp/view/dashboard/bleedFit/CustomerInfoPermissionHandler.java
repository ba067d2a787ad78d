package com.zaldeto.arccustomerapp.view.dashboard.bleedFit;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.canhub.cropper.CropImage;
import com.google.android.material.snackbar.Snackbar;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

// This class handles the permissions of the CustomerInformationFormActivity
public class CustomerInfoPermissionHandler implements PermissionListener
{
    public final CustomerInformationFormActivity activity;

    public CustomerInfoPermissionHandler(CustomerInformationFormActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted()
    {
        // The result comes back to the activity's onActivityResult with
        // PICK_IMAGE_CHOOSER_REQUEST_CODE. A denial shows only a snackbar.
        activity.startActivityForResult(
                CropImage.getPickImageChooserIntent(activity),
                CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions)
    {
        AppUtils.showSnackbar(activity.mainContainer, "Permission denied!",
                Snackbar.LENGTH_LONG);
    }
}
