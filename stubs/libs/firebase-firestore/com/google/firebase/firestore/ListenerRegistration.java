// Stand-in for Cloud Firestore (not served by any registry): stops a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {

    void remove();
}
