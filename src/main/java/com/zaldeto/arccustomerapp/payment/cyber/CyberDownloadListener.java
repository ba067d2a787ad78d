/*
 * Hands each WebView download request of a CyberPaymentActivity to that activity's
 * openExternalUrl, so another app opens the file instead of the WebView fetching it. Only the URL
 * argument is used.
 */
package com.zaldeto.arccustomerapp.payment.cyber;

import android.webkit.DownloadListener;

public final class CyberDownloadListener implements DownloadListener {
    public final CyberPaymentActivity activity;

    public CyberDownloadListener(CyberPaymentActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public final void onDownloadStart(String url, @SuppressWarnings("unused") String userAgent,
                                      @SuppressWarnings("unused") String contentDisposition, @SuppressWarnings("unused") String mimetype,
                                      @SuppressWarnings("unused") long contentLength) {
        activity.openExternalUrl(url);
    }
}
