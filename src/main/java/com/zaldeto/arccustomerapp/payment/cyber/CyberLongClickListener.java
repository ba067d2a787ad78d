/*
 * On a long press, passes the WebView hit-test extra (such as a link's URL) to
 * CyberPaymentActivity.openExternalUrl, which ignores null, and always consumes the press.
 */
package com.zaldeto.arccustomerapp.payment.cyber;

import android.view.View;
import android.webkit.WebView;

public final class CyberLongClickListener implements View.OnLongClickListener {
    public final CyberPaymentActivity activity;

    public CyberLongClickListener(CyberPaymentActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public final boolean onLongClick(View v) {
        activity.openExternalUrl(((WebView) v).getHitTestResult().getExtra());
        return true;
    }
}
