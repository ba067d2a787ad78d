/*
 * Logs when a chat thread creation stream ends, whether by success, error or disposal, because it
 * is used as the doFinally step. The single INSTANCE holds no state.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import com.zaldeto.arccustomerapp.utils.AppLog;

import io.reactivex.functions.Action;

public final class ThreadFinallyAction implements Action {
    public static final ThreadFinallyAction INSTANCE = new ThreadFinallyAction();

    @Override
    public final void run() {
        AppLog.logError("in function thread do finally ");
    }
}
