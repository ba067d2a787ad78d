/*
 * On a long press, passes the WebView hit-test extra (such as a link's URL) to
 * FortePaymentActivity.openExternalUrl, which ignores null, and always consumes the press.
 */
package com.zaldeto.arccustomerapp.payment.forte;

import android.view.View;
import android.webkit.WebView;

public final class ForteLongClickListener implements View.OnLongClickListener {
    public final FortePaymentActivity activity;
    public ForteLongClickListener(FortePaymentActivity fortePaymentActivity) {
        activity = fortePaymentActivity;
    }
    @Override
    public final boolean onLongClick(View v) {
        activity.openExternalUrl(((WebView) v).getHitTestResult().getExtra());
        return true;
    }
}
