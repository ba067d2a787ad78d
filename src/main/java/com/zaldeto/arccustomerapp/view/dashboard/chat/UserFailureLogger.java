/*
 * Logs the error when the trainer user search fails. The untyped accept casts its value to
 * Throwable, and the shared INSTANCE holds no state.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import com.zaldeto.arccustomerapp.utils.AppLog;

import io.reactivex.functions.Consumer;

public final class UserFailureLogger implements Consumer {
    public static final UserFailureLogger INSTANCE = new UserFailureLogger();

    @Override
    public final void accept(Object value) {
        this.accept((Throwable) value);
    }

    public final void accept(Throwable error) {
        AppLog.logError("in function user failure " + error.getMessage());
    }
}
