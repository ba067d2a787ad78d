/*
 * Uploads a file through OkHttp in 2048-byte chunks while posting upload percentages to a listener
 * on the main thread through ProgressUpdateRunnable. The content type is parsed from the full type
 * string the caller passes in.
 */
package com.zaldeto.arccustomerapp.libraries;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    public interface ProgressListener {
        void onProgress(int percentage);
    }

    public String subtype;
    public File file;


    public ProgressListener listener;

    public ProgressRequestBody(File file, String subtype, ProgressListener listener) {
        this.subtype = subtype;
        this.file = file;
        this.listener = listener;

    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        // Callers pass the whole type, e.g. "video/*".
        return MediaType.parse(subtype);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();

        byte[] buffer = new byte[2048];

        FileInputStream in = new FileInputStream(file);
        try {
            int read;
            Handler handler = new Handler(Looper.getMainLooper());
            long uploaded = 0;
            while ((read = in.read(buffer)) != -1) {
                // Each chunk posts the byte count written before it, in a new runnable, so the
                // listener runs on the main looper rather than the upload thread.
                handler.post(new ProgressUpdateRunnable(this, uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            // Closes the file even when a write to the sink fails.
            in.close();
        }
    }
}
