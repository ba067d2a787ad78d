/*
 * Failure callback for the step count request that logs a warning with the exception under the
 * StepCounter tag; the fragment passed in is not stored.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public class StepCountFailureListener implements OnFailureListener {
    public StepCountFailureListener(com.zaldeto.arccustomerapp.view.dashboard.home.HomeFragment homeFragment) {
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("StepCounter", "There was a problem getting the step count.", e);
    }
}
