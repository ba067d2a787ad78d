// Stand-in for Cloud Storage for Firebase: only the snapshot type of a finished upload.
package com.google.firebase.storage;

public class UploadTask {

    public static class TaskSnapshot {

        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        public StorageReference getStorage() {
            return storage;
        }
    }
}
