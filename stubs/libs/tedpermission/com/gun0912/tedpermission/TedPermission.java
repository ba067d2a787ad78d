// Stand-in for TedPermission 2.x (not served by any registry): check() reads Android's real
// permission state for each asked permission and tells the listener that all are granted, or which
// are denied. It shows no request or settings dialog of its own.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {

    private TedPermission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private PermissionListener listener;
        private String[] permissions;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        // The texts of the "denied, go to Settings" dialog: this stand-in shows no dialog.
        public Builder setDeniedTitle(CharSequence deniedTitle) {
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            return this;
        }

        public Builder setGotoSettingButtonText(CharSequence gotoSettingButtonText) {
            return this;
        }

        public void check() {
            if (listener == null) {
                throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
            }
            if (permissions == null || permissions.length == 0) {
                throw new IllegalArgumentException("You must setPermissions() on TedPermission");
            }
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
    }
}
