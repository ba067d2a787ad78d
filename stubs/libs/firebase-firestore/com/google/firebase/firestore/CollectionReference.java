// Stand-in for Cloud Firestore (not served by any registry): a collection of the in-memory store,
// from which its documents are reached.
package com.google.firebase.firestore;

public class CollectionReference {

    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
