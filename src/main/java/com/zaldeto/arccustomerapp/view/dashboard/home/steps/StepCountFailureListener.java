/*
 * Logs a failure to get the step count at warning level, with the exception. The activity argument
 * is not kept, so no view or progress state changes.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.steps;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public class StepCountFailureListener implements OnFailureListener {

    public StepCountFailureListener(StepCountActivity activity) {
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("StepCounter", "There was a problem getting the step count.", e);
    }
}
