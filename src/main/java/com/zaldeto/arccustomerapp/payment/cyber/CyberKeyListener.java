/*
 * Stateless Back-key handler, shared through INSTANCE, that lets a payment WebView step back
 * through its own page history on key-down.
 */
package com.zaldeto.arccustomerapp.payment.cyber;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class CyberKeyListener implements View.OnKeyListener {
    public static final CyberKeyListener INSTANCE = new CyberKeyListener();

    public CyberKeyListener() {
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        final WebView webView = (WebView) v;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // The key is consumed only when there is history to go back to; otherwise
                    // false lets the activity's onBackPressed handle it.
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
