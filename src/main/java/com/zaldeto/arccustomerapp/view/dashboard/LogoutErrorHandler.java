/*
 * Handles the error path of a logout request as an RxJava Consumer. It logs the Throwable's
 * message, shows a failure toast and still sends the user back to sign-in through restartToSignIn,
 * using the activity held by the LogoutDismissListener it was built with.
 */
package com.zaldeto.arccustomerapp.view.dashboard;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import io.reactivex.functions.Consumer;

public final class LogoutErrorHandler implements Consumer {
    public final AppHomePageActitvity.LogoutDismissListener logoutCallback;

    @Override
    public final void accept(Object error) {
        // The cast assumes only Throwables are passed in, as in an RxJava error callback.
        Throwable throwable = (Throwable)error;
        AppLog.logError(throwable.getLocalizedMessage());
        //show Toast

        AppUtils.showErrorToast(logoutCallback.activity, "Failed to log out");
        AppHomePageActitvity.restartToSignIn(logoutCallback.activity);
    }

    public LogoutErrorHandler(AppHomePageActitvity.LogoutDismissListener callback) {
        this.logoutCallback = callback;
    }
}
