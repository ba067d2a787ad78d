/*
 * Logs a failed history read from StepTotalListener at error level, with the exception. The
 * activity argument is ignored and no view is touched.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.steps;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public class ReadDataFailureListener implements OnFailureListener {

    public ReadDataFailureListener(StepCountActivity activity) {
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("StepCounter", "There was a problem reading the data.", e);
    }
}
