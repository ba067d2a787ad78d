package com.zaldeto.arccustomerapp.application;

import android.app.Application;
import android.content.Intent;

/**
 * Posted 400 ms after an activity pauses; if no activity resumed in between, the app has gone to
 * the background: appState becomes 0 and BACKGROUND is broadcast (the counterpart of FOREGROUND).
 */
public class ForegroundCheckRunnable implements Runnable {
    public final Application.ActivityLifecycleCallbacks callbacks;

    public ForegroundCheckRunnable(Application.ActivityLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        AppApplication.appState = 0;
        AppApplication.appContext.sendBroadcast(new Intent("com.xxx.appstate.BACKGROUND"));
    }
}
