package com.zaldeto.arccustomerapp.utils;

import android.util.Log;

public abstract class AppLog {
    /**
     * This value is boxed and starts as false. Any log call made before it is assigned is
     * skipped.
     */
    public static Boolean debugEnabled = false;

    public static void logError(String error) {
        if (debugEnabled) {
            Log.e("CUSTOMER APP:", error);
        }
    }

    public static void logDebug(String error) {
        if (debugEnabled) {
            Log.d("CUSTOMER APP:", error);
        }
    }

    public static void logWtf(String error) {
        if (debugEnabled) {
            Log.wtf("CUSTOMER APP:", error);
        }
    }
}
