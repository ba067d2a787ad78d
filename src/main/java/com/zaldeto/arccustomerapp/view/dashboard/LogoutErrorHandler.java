package com.zaldeto.arccustomerapp.view.dashboard;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import io.reactivex.functions.Consumer;

/**
 * RxJava error consumer for logout. The raw Consumer type is why the argument arrives as Object.
 */
public final class LogoutErrorHandler implements Consumer {
    public final AppHomePageActitvity.LogoutDismissListener logoutCallback;

    @Override
    public final void accept(Object logoutCallback) {
        AppHomePageActitvity.LogoutDismissListener logoutCallback1 = this.logoutCallback;
        // Assumes it is only ever passed a Throwable; any other value throws ClassCastException.
        Throwable throwable = (Throwable)logoutCallback;
        AppLog.logError(throwable.getLocalizedMessage());
        //show Toast

        AppUtils.showErrorToast(logoutCallback1.activity, "Failed to log out");
        // Even when logout fails, the user is sent back to sign-in.
        AppHomePageActitvity.restartToSignIn(logoutCallback1.activity);
    }

    public LogoutErrorHandler(AppHomePageActitvity.LogoutDismissListener callback) {
        this.logoutCallback = callback;
    }
}
