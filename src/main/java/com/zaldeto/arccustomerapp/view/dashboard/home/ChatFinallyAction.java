/*
 * RxJava Action used as a completion hook: it logs a line and dismisses the app's progress
 * indicator on the fragment's activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.Objects;

import io.reactivex.functions.Action;

public final class ChatFinallyAction implements Action {
    public final HomeFragment homeFragment;

    @Override
    public final void run() {
        HomeFragment fragment = homeFragment;
        // requireNonNull fails fast with NullPointerException if the action was built with a null
        // fragment.
        Objects.requireNonNull(fragment);
        AppLog.logError("in function thread do finally ");
        AppUtils.dismissProgress(fragment.getActivity());
    }

    public ChatFinallyAction(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
