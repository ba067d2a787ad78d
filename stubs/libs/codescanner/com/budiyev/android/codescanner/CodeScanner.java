// Stand-in for Code Scanner (not served by any registry): drives the scanner shown in a
// CodeScannerView. No camera is driven here: a decoded result is fed in through decode(Result),
// and, as in the single-scan mode, the first result while the preview runs goes to the
// DecodeCallback and stops the preview until startPreview() is called again.
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.Result;

public final class CodeScanner {

    private DecodeCallback decodeCallback;
    private boolean previewActive;
    private boolean released;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        released = false;
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
        released = true;
    }

    /** Delivers a code read by the camera; returns whether the callback got it. */
    public boolean decode(Result result) {
        if (released || !previewActive || decodeCallback == null) {
            return false;
        }
        previewActive = false;
        decodeCallback.onDecoded(result);
        return true;
    }
}
