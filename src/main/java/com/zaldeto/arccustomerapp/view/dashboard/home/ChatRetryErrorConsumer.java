/*
 * RxJava error consumer for a failed chat SDK sign-in. It dismisses progress, logs the error and
 * tries to create a Firebase Auth account with the given email and password. The result goes to
 * ChatLoginCompleteListener, which re-runs chat authentication on success.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.functions.Consumer;

public final class ChatRetryErrorConsumer
        implements Consumer {
    public final HomeFragment homeFragment;
    public final boolean silent;
    public final String email;
    public final String password;

    @Override
    public final void accept(Object o) {
        // The cast relies on the stream passing a Throwable, as RxJava error callbacks do.
        Throwable error = (Throwable) o;
        AppUtils.dismissProgress(homeFragment.getActivity());
        StringBuilder messageBuilder = new StringBuilder().append("Chat sdk error: ");
        messageBuilder.append(error.getLocalizedMessage());
        AppLog.logError(messageBuilder.toString());
        // With silent true the user sees an error toast first; the account creation below runs
        // either way.
        if (silent) {
            AppUtils.showErrorToast(homeFragment.getActivity(), "Failed to open your chat account");
        }
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // If an account with this email already exists, creation fails and
        // ChatLoginCompleteListener only logs, plus a toast when silent, so the chain ends there.
        Task<AuthResult> task = firebaseAuth.createUserWithEmailAndPassword(email, password);
        task.addOnCompleteListener(new ChatLoginCompleteListener(homeFragment, silent));
    }

    public ChatRetryErrorConsumer(HomeFragment homeFragment, boolean silent, String email, String password) {
        this.homeFragment = homeFragment;
        this.silent = silent;
        this.email = email;
        this.password = password;
    }
}
