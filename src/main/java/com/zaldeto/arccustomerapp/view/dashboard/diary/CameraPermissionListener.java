/*
 * Receives the camera permission result from TedPermission for AddDiaryActivity. On grant it
 * enables the picker and either opens the camera at once for the camera challenge-post flow or
 * shows the source picker dialog; on denial it only shows a toast.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.widget.Toast;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

/**
 * Listener for camera permission
 */
public class CameraPermissionListener implements PermissionListener {
    public final AddDiaryActivity activity;

    public CameraPermissionListener(final AddDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.pickerEnabled = true;
        // linkType must be non-null here; the comparison ignores case.
        if (activity.linkType.equalsIgnoreCase("ADD_CHALLENGE_POST_VIA_CAMERA")) {
            activity.openCamera();
        } else {
            try {
                activity.showPickerDialog(activity, true);
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onPermissionDenied(final List<String> list) {
        Toast.makeText(activity, "Permission Denied!!!", Toast.LENGTH_SHORT).show();
    }
}
