/*
 * Requests the Firebase Cloud Messaging registration token, and SaveTokenListener receives the
 * asynchronous result. It is posted ten seconds after the chat page reports that it is ready.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import com.google.firebase.messaging.FirebaseMessaging;

final class FetchTokenRunnable implements Runnable {

    static final FetchTokenRunnable INSTANCE = new FetchTokenRunnable();

    @Override
    public final void run() {
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(SaveTokenListener.INSTANCE);
    }
}
