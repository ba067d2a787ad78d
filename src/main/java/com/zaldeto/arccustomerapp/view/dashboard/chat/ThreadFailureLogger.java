/*
 * Logs the error when creating a chat thread fails. The untyped accept casts its value to
 * Throwable, and the shared INSTANCE holds no state.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import com.zaldeto.arccustomerapp.utils.AppLog;

import io.reactivex.functions.Consumer;

public final class ThreadFailureLogger implements Consumer {
    public static final ThreadFailureLogger INSTANCE = new ThreadFailureLogger();

    @Override
    public final void accept(Object value) {
        this.accept((Throwable) value);
    }

    public final void accept(Throwable error) {
        AppLog.logError("in function thread failure " + error.getMessage());
    }
}
