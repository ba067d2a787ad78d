package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.l;

final class FetchTokenRunnable implements Runnable {

    static final FetchTokenRunnable INSTANCE = new FetchTokenRunnable();

    @Override
    public final void run() {
        FirebaseMessaging.a()
                .c.f()
                .j(l.a)
                .d(SaveTokenListener.INSTANCE);
    }
}
