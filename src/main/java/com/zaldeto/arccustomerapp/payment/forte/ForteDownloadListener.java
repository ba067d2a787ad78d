/*
 * Hands each WebView download request of a FortePaymentActivity to that activity's
 * openExternalUrl, so another app opens the file instead of the WebView fetching it. Only the URL
 * argument is used.
 */
package com.zaldeto.arccustomerapp.payment.forte;

import android.webkit.DownloadListener;

public final class ForteDownloadListener implements DownloadListener {
    public final FortePaymentActivity activity;

    public ForteDownloadListener(FortePaymentActivity fortePaymentActivity) {
        activity = fortePaymentActivity;
    }
    @Override
    public final void onDownloadStart(String url, @SuppressWarnings("unused") String userAgent,
                                      @SuppressWarnings("unused") String contentDisposition, @SuppressWarnings("unused") String mimetype,
                                      @SuppressWarnings("unused") long contentLength) {
        activity.openExternalUrl(url);
    }
}
