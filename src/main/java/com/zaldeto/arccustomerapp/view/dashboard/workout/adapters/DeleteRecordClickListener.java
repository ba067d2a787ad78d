/*
 * Shows a Yes/No delete dialog for a WorkoutSetLogAdapter row, but only when that row's SetLogDO
 * has a non-empty record id. The dialog's CheckInDeleteConfirmListener receives this listener, the
 * set and the row index.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteRecordClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final SetLogDO setLog;

    public DeleteRecordClickListener(WorkoutSetLogAdapter adapter, SetLogDO setLog) {
        this.adapter = adapter;
        this.setLog = setLog;
    }

    @Override
    public void onClick(View v) {
        int clickPos = (int) v.getTag();
        // This local shadows the field: the set passed on is re-read from setLogs by the view's
        // tag, not taken from the constructor.
        SetLogDO setLog = adapter.setLogs.get(clickPos);

        // A null or empty record id makes the click do nothing, and no dialog appears.
        if(setLog.getRecordId() != null && !setLog.getRecordId().equalsIgnoreCase("")){
            AppUtils.showConfirmDialog(adapter.context, "Are you sure?",
                    "Delete Set", "Yes", "No", new CheckInDeleteConfirmListener(this, setLog, clickPos));
        }
    }
}
