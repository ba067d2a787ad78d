/*
 * Finishes the given form activity on any click of the view this listener is attached to.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.view.View;

public class CloseActivityListener implements View.OnClickListener{

    public final YDLFormActivity activity;

    public CloseActivityListener(YDLFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
