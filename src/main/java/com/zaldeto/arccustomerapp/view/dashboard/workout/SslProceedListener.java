package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Stops the load that raised the SSL error by calling cancel on its handler.
 */
public class SslProceedListener
  implements DialogInterface.OnClickListener
{
  public final SslErrorHandler handler;

  public SslProceedListener(WorkoutPdfActivity.PdfWebViewClient parent, SslErrorHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    handler.cancel();
  }
}
