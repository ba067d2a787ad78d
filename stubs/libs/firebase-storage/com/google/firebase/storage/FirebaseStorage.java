// Stand-in for Cloud Storage for Firebase (not served by any registry): a bucket in the app's own
// files folder; a reference's download URL is the file's URI there.
package com.google.firebase.storage;

import android.content.Context;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;
    private final File bucket;

    private FirebaseStorage(File bucket) {
        this.bucket = bucket;
    }

    public static synchronized FirebaseStorage getInstance() {
        Context context = application();
        File bucket = new File(context.getFilesDir(), "firebase-storage");
        if (instance == null || !instance.bucket.equals(bucket)) {
            instance = new FirebaseStorage(bucket);
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(bucket, "");
    }

    /** The running app (the real library has it from its FirebaseApp). */
    static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
