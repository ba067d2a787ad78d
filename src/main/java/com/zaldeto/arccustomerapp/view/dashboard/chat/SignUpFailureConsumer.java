/*
 * Handles a failed chat sign-in by logging the message and creating the Firebase account with the
 * same fixed credentials. It then hands the result to SignUpCompleteListener, which signs in again
 * on success. The untyped accept casts its value to Throwable for RxJava's error callback.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.functions.Consumer;

public final class SignUpFailureConsumer implements Consumer {
    public final ChatListActivity activity;

    public SignUpFailureConsumer(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        this.accept((Throwable) value);
    }

    public final void accept(Throwable it) {
        AppLog.logError("in function" + it.getLocalizedMessage());
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("demo.user@mail.example", "CHAT_PASSWORD_PLACEHOLDER").addOnCompleteListener(new SignUpCompleteListener(this.activity));
    }
}
