/*
 * When the awaited task fails, logs a fixed message and dismisses the activity's progress
 * indicator through AppUtils. The exception itself is never passed to the log.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.steps;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.gms.tasks.OnFailureListener;

public class TaskFailureListener implements OnFailureListener {

    public final StepCountActivity activity;

    public TaskFailureListener(StepCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        AppLog.logWtf("Task addOnFailureListener");
        AppUtils.dismissProgress(activity);
    }
}
