// Stand-in for TedPermission 2.x (not served by any registry): told whether the asked permissions
// are granted.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
