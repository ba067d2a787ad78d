// Stand-in for Cloud Firestore (not served by any registry). The database is a service that is
// not rebuilt here: documents live in an in-memory store for the life of the process, keyed by
// their path ("collection/document"). Writes replace the whole document and tell the document's
// snapshot listeners (on the main thread).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty()) {
            throw new IllegalArgumentException("Provided collection path must not be null.");
        }
        return new CollectionReference(this, collectionPath);
    }

    synchronized DocumentSnapshot read(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(data == null ? null : new HashMap<>(data));
    }

    synchronized List<EventListener<DocumentSnapshot>> write(String path, Map<String, Object> data) {
        documents.put(path, data);
        List<EventListener<DocumentSnapshot>> pathListeners = listeners.get(path);
        return pathListeners == null ? new ArrayList<EventListener<DocumentSnapshot>>() : new ArrayList<>(pathListeners);
    }

    synchronized void addListener(String path, EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> pathListeners = listeners.get(path);
        if (pathListeners == null) {
            pathListeners = new ArrayList<>();
            listeners.put(path, pathListeners);
        }
        pathListeners.add(listener);
    }

    synchronized void removeListener(String path, EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> pathListeners = listeners.get(path);
        if (pathListeners != null) {
            pathListeners.remove(listener);
        }
    }
}
