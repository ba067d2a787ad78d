// Stand-in for the Truecaller SDK 2.x (not served by any registry). Truecaller sign-in is a
// sign-in service that is not rebuilt here: there is no Truecaller app on this device, so
// isUsable() is false, a profile request fails through the callback, and no activity result
// belongs to the SDK.
package com.truecaller.android.sdk;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class TruecallerSDK {

    private static final int ERROR_TYPE_NO_TRUECALLER_APP = 1;

    private static TruecallerSDK instance;

    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Truecaller SDK not initialised: call TruecallerSDK.init first");
        }
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    public boolean isUsable() {
        return false;
    }

    public void getUserProfile(FragmentActivity activity) {
        scope.callback.onFailureProfileShared(new TrueError(ERROR_TYPE_NO_TRUECALLER_APP));
    }

    public boolean onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
