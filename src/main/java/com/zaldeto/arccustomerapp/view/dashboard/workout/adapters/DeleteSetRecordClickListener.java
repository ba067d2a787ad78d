package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

/**
 * Asks before deleting. The set and its index are read from the tag now and handed to
 * DistanceOnlySetDeleteDialogListener for use after confirmation.
 */
public class DeleteSetRecordClickListener implements View.OnClickListener{
    public final WorkoutSetLogAdapter adapter;

    public DeleteSetRecordClickListener(WorkoutSetLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);
        AppUtils.showConfirmDialog(adapter.context, "Are you sure?",
                "Delete Set", "Yes", "No",
                new DistanceOnlySetDeleteDialogListener(this,setLog,position));

    }
}
