/*
 * Handles the cancel button of WorkoutPdfActivity's SSL error dialog by cancelling the failed load
 * and closing the PDF screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class PdfSslCancelListener
  implements DialogInterface.OnClickListener
{
  public final WorkoutPdfActivity.PdfWebViewClient parent;
  public final SslErrorHandler handler;

  public PdfSslCancelListener(WorkoutPdfActivity.PdfWebViewClient parent, SslErrorHandler handler) {
    this.parent = parent;
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Cancelling comes before finish so the WebView's pending request is settled before the
    // activity closes.
    handler.cancel();
    parent.activity.finish();
  }
}
