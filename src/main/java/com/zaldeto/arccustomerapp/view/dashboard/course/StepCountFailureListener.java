/*
 * Logs a warning with the exception under the StepCounter tag when the step-count request fails,
 * and leaves the screen unchanged.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public class StepCountFailureListener implements OnFailureListener {

    private static final String TAG = "StepCounter";
    public StepCountFailureListener(final CourseHomeFragment owner) {

    }

    @Override
    public void onFailure(final Exception e) {
        Log.w(TAG, "There was a problem getting the step count.", e);
    }

}
