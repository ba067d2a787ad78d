/*
 * Stateless RxJava Action, shared as one instance, that logs a debug line when the user push
 * completes.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.zaldeto.arccustomerapp.utils.AppLog;

import io.reactivex.functions.Action;

public final class PushSuccessAction implements Action {
    public static final PushSuccessAction instance = new PushSuccessAction();

    @Override
    public final void run() {
        AppLog.logDebug("User pushed");
    }
}
