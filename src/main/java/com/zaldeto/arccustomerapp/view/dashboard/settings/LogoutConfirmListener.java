/*
 * Handles the logout confirmation dialog. On the positive button it signs out of Firebase and,
 * when chat is enabled, logs out of the chat SDK before calling SettingsAdapter.logout. Any other
 * button does nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.Completable;

import sdk.chat.core.session.ChatSDK;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsItemClickListener host;

    public LogoutConfirmListener(SettingsItemClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            FirebaseAuth.getInstance().signOut();
            // With chat enabled, a wait dialog is shown and SettingsAdapter.logout runs once the
            // chat logout completes, or through LogoutErrorConsumer if it fails. An exception
            // thrown before subscribing falls back to logging out directly.
            if (AppApplication.canChat) {
                AppUtils.showWaitDialog(host.adapter.context);
                try {
                    Completable logoutCompletable = ChatSDK.auth().logout();
                    // Reads the adapter into a local so the completion lambda uses that reference.
                    SettingsAdapter adapter = host.adapter;
                    logoutCompletable.subscribe(() -> SettingsAdapter.logout(adapter),
                            new LogoutErrorConsumer(this));
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                    SettingsAdapter.logout(host.adapter);
                }
            } else SettingsAdapter.logout(host.adapter);
        }
    }
}
