/*
 * Stateless Back-key handler, shared through INSTANCE, that lets the Forte payment WebView step
 * back through its page history on key-down.
 */
package com.zaldeto.arccustomerapp.payment.forte;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class ForteKeyListener implements View.OnKeyListener {
    public static final ForteKeyListener INSTANCE = new ForteKeyListener();

    public ForteKeyListener(){}

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        final WebView webView = (WebView) v;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // The key is consumed only when there is history to go back to; otherwise
                    // false lets onBackPressed run.
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }
}
