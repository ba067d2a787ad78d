/*
 * Confirms a set deletion: the clicked view's tag gives the row index, and that row's set log and
 * index go to a ConfirmRecordDeleteListener that answers the yes/no dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteTimePaceSetClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;

    public DeleteTimePaceSetClickListener(WorkoutSetLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer index into adapter.setLogs.
        int position = (int) view.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);
        AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No", new ConfirmRecordDeleteListener(this, setLog, position));
    }
}
