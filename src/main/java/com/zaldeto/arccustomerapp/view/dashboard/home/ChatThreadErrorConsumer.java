/*
 * RxJava error consumer for a failed chat thread creation. It always logs. Only when silent is
 * false does it dismiss progress and show an error toast.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class ChatThreadErrorConsumer implements Consumer {
    public final HomeFragment homeFragment;
    public final boolean silent;

    public ChatThreadErrorConsumer(HomeFragment fragment, boolean silent) {
        this.homeFragment = fragment;
        this.silent = silent;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        Objects.requireNonNull(homeFragment);
        // The prefix has no trailing space, so the error message runs straight on after
        // "createThread".
        StringBuilder stringBuilder = new StringBuilder().append("in function thread failure createThread");
        stringBuilder.append(error.getLocalizedMessage());
        AppLog.logError(stringBuilder.toString());
        // When silent is true progress is left showing; unlike ChatStartErrorConsumer, dismissal
        // is tied to the same flag as the toast.
        if (!silent) {
            AppUtils.dismissProgress(homeFragment.getActivity());
            AppUtils.showErrorToast(homeFragment.getActivity(), "Failed to start chat");
        }
    }
}
