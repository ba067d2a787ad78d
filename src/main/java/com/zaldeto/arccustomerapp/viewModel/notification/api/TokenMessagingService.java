package com.zaldeto.arccustomerapp.viewModel.notification.api;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

/**
 * Receives the device's push token: it is stored as device_token (kept across a preferences reset)
 * and sent for the signed-in member; until the server has it, IS_TOKEN_UPDATED stays set and the
 * dashboard sends it on its next start.
 */
public class TokenMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        PrefsManager.getInstance().putString("device_token", token);
        PrefsManager.getInstance().putBoolean("IS_TOKEN_UPDATED", true);
        new NotificationTokenSender(this).sendToken(token);
    }
}
