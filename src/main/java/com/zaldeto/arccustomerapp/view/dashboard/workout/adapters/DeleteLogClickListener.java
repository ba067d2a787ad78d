/*
 * Same confirm-before-delete flow for a WorkoutSetsAdapter row: the tag index picks a SetLogDO
 * from the workout's current record logs, and a DeleteLogConfirmListener handles the Yes/No
 * dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteLogClickListener implements View.OnClickListener {
    public final WorkoutSetsAdapter adapter;

    public DeleteLogClickListener(WorkoutSetsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int clickPos = (int) v.getTag();
        // The list is read at click time, so the tag must be a valid index into the current logs
        // or get throws.
        SetLogDO setLog = adapter.workout.getCurrentRecordLogs().get(clickPos);
        AppUtils.showConfirmDialog(adapter.context, "Are you sure?",
                "Delete Set", "Yes", "No", new DeleteLogConfirmListener(this, setLog, clickPos));

    }
}
