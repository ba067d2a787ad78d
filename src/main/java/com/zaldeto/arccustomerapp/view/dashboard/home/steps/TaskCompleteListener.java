/*
 * Runs when the awaited task finishes, whether it succeeded or failed. It logs the event and
 * dismisses the activity's progress indicator through AppUtils, and it never looks at the task's
 * result.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.steps;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TaskCompleteListener implements OnCompleteListener<Void> {

    public final StepCountActivity activity;

    public TaskCompleteListener(StepCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        AppLog.logWtf("Task completed");
        AppUtils.dismissProgress(activity);
    }
}
