/*
 * Carries one progress snapshot to the main thread and passes it to the body's listener as a whole
 * percentage.
 */
package com.zaldeto.arccustomerapp.libraries;

public class ProgressUpdateRunnable implements Runnable {
    public final ProgressRequestBody body;
    public long bytesWritten;
    public long totalBytes;

    public ProgressUpdateRunnable(ProgressRequestBody body, long bytesWritten, long totalBytes) {
        this.body = body;
        this.bytesWritten = bytesWritten;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        // Integer division, so 1024 of 4096 bytes gives 25.
        body.listener.onProgress((int) (100 * bytesWritten / totalBytes));
    }
}
