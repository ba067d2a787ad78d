/*
 * On a long press, takes the WebView's hit-test extra, which is the URL for links and images, and
 * opens it externally; a null extra is ignored. Returning true consumes the long press.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import android.view.View;
import android.webkit.WebView;

final class WebViewLongClickListener implements View.OnLongClickListener {

    private final SpecialWebViewActivity activity;

    WebViewLongClickListener(SpecialWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.openUrlExternally(((WebView) view).getHitTestResult().getExtra());
        return true;
    }
}
