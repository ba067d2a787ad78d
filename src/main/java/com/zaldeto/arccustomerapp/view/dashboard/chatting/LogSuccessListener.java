/*
 * Writes a debug log entry through Timber once the token document has been saved; the Void result
 * carries no value.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import com.google.android.gms.tasks.OnSuccessListener;

import timber.log.Timber;

final class LogSuccessListener implements OnSuccessListener<Void> {

    static final LogSuccessListener INSTANCE = new LogSuccessListener();

    @Override
    public final void onSuccess(Void result) {
        Timber.Forest.d("", new Object[0]);
    }
}
