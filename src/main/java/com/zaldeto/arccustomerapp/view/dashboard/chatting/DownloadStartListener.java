/*
 * Hands every WebView download to the activity, which opens the URL in an external app instead of
 * downloading it. The user agent, disposition, MIME type and length are ignored.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import android.webkit.DownloadListener;

final class DownloadStartListener implements DownloadListener {

    private final SpecialWebViewActivity activity;

    DownloadStartListener(SpecialWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        activity.openUrlExternally(url);
    }
}
