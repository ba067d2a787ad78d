// Stand-in for Cloud Firestore (not served by any registry): receives a document's snapshots.
package com.google.firebase.firestore;

public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
