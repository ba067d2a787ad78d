/*
 * Handles the image-source dialog for AddDiaryActivity by starting either a gallery pick or the
 * camera.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Dialog listener for selecting image source
 */
public class ImageSourceDialogClickListener implements DialogInterface.OnClickListener {
    public final AddDiaryActivity activity;

    public ImageSourceDialogClickListener(final AddDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        //When clicked on Gallery
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The pick result returns to the activity's onActivityResult under galleryRequestCode.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), activity.galleryRequestCode);
        } else {
            //When clicked on camera
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 101);
            } else {
                activity.openCamera();
            }
        }
    }
}
