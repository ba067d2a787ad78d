package com.zaldeto.arccustomerapp.view.dashboard.home.logweight;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.zaldeto.arccustomerapp.utils.AppLog;

/**
 * Logs the state of the weight-log reminder's work while the weight log is open.
 */
public class WorkStatusObserver implements Observer<WorkInfo> {

    public final WeightListsActivity activity;

    public WorkStatusObserver(WeightListsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WorkInfo workInfo) {
        if (workInfo != null) {
            AppLog.logDebug("Log weight reminder " + workInfo.getState());
        }
    }
}
