// Stand-in for Firebase Cloud Messaging's service (see FirebaseMessaging): the app's subclass
// overrides onNewToken; no push message reaches the device here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {

    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
