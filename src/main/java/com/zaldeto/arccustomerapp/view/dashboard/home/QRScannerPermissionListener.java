/*
 * Camera permission callback for the QR scanner. A grant starts the code scanner's preview. A
 * denial shows a long snackbar with the camera rationale on the scanner's top layout.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.google.android.material.snackbar.Snackbar;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

public class QRScannerPermissionListener implements PermissionListener {

    public final QRScanner scanner;

    public QRScannerPermissionListener(QRScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onPermissionGranted() {
        // The preview is started only here, after the grant, since the camera cannot be opened
        // without the permission.
        scanner.codeScanner.startPreview();
    }

    @Override
    public void onPermissionDenied(List<String> list) {
        AppUtils.showSnackbar(scanner.topLayout, scanner.getString(R.string.permission_camera_rationale), Snackbar.LENGTH_LONG);
    }
}
