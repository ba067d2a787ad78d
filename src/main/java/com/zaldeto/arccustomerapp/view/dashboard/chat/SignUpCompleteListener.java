/*
 * Completes the sign-up retry. When Firebase account creation succeeds it calls
 * ChatListActivity.signInTrainer again; when creation fails it only logs, so no further sign-in
 * attempt follows.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class SignUpCompleteListener implements OnCompleteListener<AuthResult> {
    public final ChatListActivity activity;

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            ChatListActivity.signInTrainer(activity);
        } else {
            AppLog.logError("in function sign up . error");
        }
    }

    public SignUpCompleteListener(ChatListActivity activity) {
        this.activity = activity;
    }
}
