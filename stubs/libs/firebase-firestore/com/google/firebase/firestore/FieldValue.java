// Stand-in for Cloud Firestore (not served by any registry): the server-timestamp marker that
// DocumentReference.set replaces with the time of the write.
package com.google.firebase.firestore;

public final class FieldValue {

    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
