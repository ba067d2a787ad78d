/*
 * SSL error dialog handler for the PDF screen that cancels the pending WebView load through the
 * SslErrorHandler and then closes the activity, whichever button is clicked.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements DialogInterface.OnClickListener {

    public final DietPdfActivity.PdfSslDialogHost owner;
    public final SslErrorHandler sslHandler;

    public SslCancelListener(DietPdfActivity.PdfSslDialogHost host, SslErrorHandler handler) {
        this.owner = host;
        this.sslHandler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sslHandler.cancel();
        owner.activity.finish();
    }
}
