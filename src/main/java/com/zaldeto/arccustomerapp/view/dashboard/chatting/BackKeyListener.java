/*
 * Lets the hardware back key step back through the WebView's page history. When there is no
 * earlier page, the key is not consumed and falls through to the activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

final class BackKeyListener implements View.OnKeyListener {

    /**
     * Holds no state, so one shared instance is enough.
     */
    static final BackKeyListener INSTANCE = new BackKeyListener();

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        WebView webView = (WebView) view;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
