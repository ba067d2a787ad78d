/*
 * Dialog click handler that cancels the WebView's pending SSL error through the stored handler, so
 * the load does not proceed, whatever button index arrives.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class WorkoutDetailsSslProceedListener implements DialogInterface.OnClickListener
{
    public final SslErrorHandler handler;

    public WorkoutDetailsSslProceedListener(WorkoutDetailsActivity.WorkoutDetailsSslDialog dialog, SslErrorHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        this.handler.cancel();
    }
}
