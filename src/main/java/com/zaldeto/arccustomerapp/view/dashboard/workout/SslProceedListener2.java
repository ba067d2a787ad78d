package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener2 implements DialogInterface.OnClickListener
{
    public final SslErrorHandler handler;

    public SslProceedListener2(WorkoutDetailsActivity.WorkoutDetailsSslDialog dialog, SslErrorHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        this.handler.cancel();
    }
}
