/*
 * Handles the delete button of a distance/pace set row. It looks up the set by the row position
 * stored in the view's tag and, if that set has been recorded, opens a Yes/No confirmation dialog
 * whose listener performs the delete.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteDistancePaceRecordClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final SetLogDO setLog;

    public DeleteDistancePaceRecordClickListener(WorkoutSetLogAdapter adapter, SetLogDO setLog) {
        this.adapter = adapter;
        this.setLog = setLog;
    }

    @Override
    public void onClick(View view) {
        // The binding code must set the tag to a boxed int row index; a missing or non-integer tag
        // fails this cast.
        final int position = (int) view.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);

        // Only a set that already has a record id can be deleted.
        if (setLog.getRecordId() == null || setLog.getRecordId().equalsIgnoreCase(""))
            return;


        AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No", new ConfirmDeleteRecordListener(this,setLog,position));
    }
}
