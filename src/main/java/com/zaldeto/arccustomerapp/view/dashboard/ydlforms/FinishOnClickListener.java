/*
 * Closes the session feedback form screen when the view this listener is attached to is tapped, by
 * calling finish on the activity passed to the constructor.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.view.View;

public class FinishOnClickListener implements View.OnClickListener {
    public final SessionFeedbackCustomFormActivity activity;

    public FinishOnClickListener(SessionFeedbackCustomFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
