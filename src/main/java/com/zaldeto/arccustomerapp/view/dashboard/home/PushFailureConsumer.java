/*
 * Stateless RxJava error consumer shared as one instance; it logs a debug line and drops the error
 * itself.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.zaldeto.arccustomerapp.utils.AppLog;

import io.reactivex.functions.Consumer;

public final class PushFailureConsumer implements Consumer {
    public static final PushFailureConsumer instance = new PushFailureConsumer();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        AppLog.logDebug("User failed to push");
    }
}
