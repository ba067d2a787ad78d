/*
 * Firebase Auth completion callback. On success it re-runs chat authentication on the fragment
 * with the same silent flag. On failure it logs the error and, only when silent is true, shows a
 * toast.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class ChatLoginCompleteListener implements OnCompleteListener<AuthResult> {

    public final HomeFragment homeFragment;
    public final boolean silent;

    public ChatLoginCompleteListener(com.zaldeto.arccustomerapp.view.dashboard.home.HomeFragment homeFragment, boolean silent) {
        this.homeFragment = homeFragment;
        this.silent = silent;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            homeFragment.authenticateChat(silent);
        } else {
            // The try keeps a null exception, as on a canceled task, from throwing out of the
            // callback; nothing else happens if logging fails.
            try {
                AppLog.logError("Firebase Chat sdk error: " + task.getException().getLocalizedMessage());
            } catch (Exception e) {
            }
            // Here the toast is shown when silent is true, the opposite flag sense from the other
            // chat error consumers.
            if (silent) {
                AppUtils.showInfoToast(homeFragment.getContext(),
                        "Failed to start chat");
            }
        }
    }
}
