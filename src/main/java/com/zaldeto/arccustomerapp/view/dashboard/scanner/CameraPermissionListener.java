/*
 * Reacts to the outcome of the camera permission request made by ScannerFragment: a grant restarts
 * the fragment's scanner preview, and a denial shows the camera rationale text in a long Snackbar
 * on the fragment's top layout.
 */
package com.zaldeto.arccustomerapp.view.dashboard.scanner;

import com.google.android.material.snackbar.Snackbar;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

public class CameraPermissionListener implements PermissionListener {
	public final ScannerFragment fragment;

	public CameraPermissionListener(ScannerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPermissionGranted() {
		fragment.scannerController.startPreview();

	}

	@Override
	public void onPermissionDenied(List<String> deniedPermissions) {
		AppUtils.showSnackbar(fragment.topLayout, fragment.getString(R.string.permission_camera_rationale), Snackbar.LENGTH_LONG);

	}
}
