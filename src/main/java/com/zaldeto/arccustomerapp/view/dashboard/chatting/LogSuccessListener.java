package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import com.google.android.gms.tasks.g;

import timber.log.b;

final class LogSuccessListener implements g {

    static final LogSuccessListener INSTANCE = new LogSuccessListener();

    @Override
    public final void a(Object result) {
        b.d.d("", new Object[0]);
    }
}
