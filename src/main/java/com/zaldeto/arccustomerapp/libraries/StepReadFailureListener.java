/*
 * Logs a failed Google Fit step read with its exception; the StepCounter callback is not called on
 * failure.
 */
package com.zaldeto.arccustomerapp.libraries;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public class StepReadFailureListener implements OnFailureListener {

    public StepReadFailureListener(StepCounter stepCount){

    }

    @Override
    public void onFailure(Exception e) {
        Log.e("StepCounter", "There was a problem reading the data.", e);
    }
}
