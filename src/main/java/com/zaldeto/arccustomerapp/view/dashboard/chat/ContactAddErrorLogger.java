/*
 * Logs the error from adding a chat contact. The untyped accept casts its value to Throwable,
 * matching RxJava's error callback, and the shared INSTANCE holds no state.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import com.zaldeto.arccustomerapp.utils.AppLog;

import io.reactivex.functions.Consumer;

public final class ContactAddErrorLogger implements Consumer {
    public static final ContactAddErrorLogger INSTANCE = new ContactAddErrorLogger();

    @Override
    public final void accept(Object value) {
        this.accept((Throwable) value);
    }

    public final void accept(Throwable error) {
        AppLog.logError("in function Contact add error " + error.getMessage());
    }
}
