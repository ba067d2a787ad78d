// Stand-in for the video trimmer library (not served by any registry): its verbose logger.
package com.gowtham.library.utils;

import android.util.Log;

public final class LogMessage {

    private static final String TAG = "VideoTrimmer";

    private LogMessage() {
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }
}
