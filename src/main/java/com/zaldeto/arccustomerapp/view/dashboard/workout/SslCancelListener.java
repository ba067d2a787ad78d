/*
 * Handles the cancel button of WorkoutDetailsActivity's SSL error dialog by cancelling the failed
 * load and finishing that activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener
  implements DialogInterface.OnClickListener
{
  public final WorkoutDetailsActivity.WorkoutDetailsSslDialog parent;
  public final SslErrorHandler handler;

  public SslCancelListener(WorkoutDetailsActivity.WorkoutDetailsSslDialog parent, SslErrorHandler handler) {
    this.parent = parent;
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The handler is cancelled first, then the activity reached through the dialog is finished.
    handler.cancel();
    parent.activity.finish();
  }
}
