/*
 * RxJava error consumer for a failed chat start: it logs the error, shows a toast only when silent
 * is false, and dismisses the progress indicator in every case.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class ChatStartErrorConsumer implements Consumer {
    public final HomeFragment homeFragment;
    public final boolean silent;

    public ChatStartErrorConsumer(HomeFragment fragment, boolean silent) {
        this.homeFragment = fragment;
        this.silent = silent;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        Objects.requireNonNull(homeFragment);
        // The error message follows straight after the prefix's trailing space.
        StringBuilder stringBuilder = new StringBuilder().append("in function thread failure ");
        stringBuilder.append(error.getLocalizedMessage());
        AppLog.logError(stringBuilder.toString());
        if (!silent) {
            AppUtils.showErrorToast(homeFragment.getActivity(), "Failed to open chat");
        }
        // Dismissal runs regardless of silent, so a silent failure still clears the indicator.
        AppUtils.dismissProgress(homeFragment.getActivity());
    }
}
