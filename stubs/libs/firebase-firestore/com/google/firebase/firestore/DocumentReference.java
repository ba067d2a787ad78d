// Stand-in for Cloud Firestore (not served by any registry): one document of the in-memory store.
// set() replaces its fields (a FieldValue.serverTimestamp() becomes the current time); get()
// reads it; snapshot listeners get its current state, then every later write.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Completes set() and get() at once against the in-memory store, where Cloud Firestore's write
 * task waits for the server.
 */
public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<Void> set(Map<String, Object> data) {
        Date now = new Date();
        Map<String, Object> stored = new HashMap<>();
        for (Map.Entry<String, Object> field : data.entrySet()) {
            Object value = field.getValue();
            // The marker becomes the device's Date at write time, where Cloud Firestore stores the
            // server's time and reads it back as a Timestamp.
            stored.put(field.getKey(), value == FieldValue.serverTimestamp() ? now : value);
        }
        List<EventListener<DocumentSnapshot>> listeners = firestore.write(path, stored);
        for (EventListener<DocumentSnapshot> listener : listeners) {
            deliver(listener);
        }
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.read(path));
    }

    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        firestore.addListener(path, listener);
        deliver(listener);
        return new ListenerRegistration() {
            @Override
            public void remove() {
                firestore.removeListener(path, listener);
            }
        };
    }

    private void deliver(final EventListener<DocumentSnapshot> listener) {
        final DocumentSnapshot snapshot = firestore.read(path);
        TaskExecutors.MAIN_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                listener.onEvent(snapshot, null);
            }
        });
    }
}
