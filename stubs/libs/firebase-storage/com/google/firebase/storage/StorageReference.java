// Stand-in for Cloud Storage for Firebase: a path in the local bucket. putFile copies the file's
// bytes there; getDownloadUrl answers the stored file's URI, or fails while nothing is stored.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the file and answers at once, where Cloud Storage uploads in the background; the download
 * URL is a file URI usable only on this device.
 */
public class StorageReference {

    private final File bucket;
    private final String path;

    StorageReference(File bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String childPath) {
        return new StorageReference(bucket, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        File target = new File(bucket, path);
        target.getParentFile().mkdirs();
        try (InputStream in = FirebaseStorage.application().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Tasks.forResult(new UploadTask.TaskSnapshot(this));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        File stored = new File(bucket, path);
        return stored.isFile() ? Tasks.forResult(Uri.fromFile(stored))
                : Tasks.<Uri>forException(new FileNotFoundException("Object does not exist at location " + path));
    }
}
