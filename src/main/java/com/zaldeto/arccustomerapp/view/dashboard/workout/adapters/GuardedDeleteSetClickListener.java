/*
 * Opens a delete confirmation only for rows that already carry a record id. It reads the current
 * set from the adapter's list by the tag's index and quietly ignores rows whose id is null or
 * empty. Otherwise it hands that set and index to GuardedSetDeleteDialogListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class GuardedDeleteSetClickListener implements View.OnClickListener{
    public final WorkoutSetLogAdapter adapter;
    public final SetLogDO setLog;

    public GuardedDeleteSetClickListener(WorkoutSetLogAdapter adapter, SetLogDO setLog) {
        this.adapter = adapter;
        this.setLog = setLog;
    }


    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        SetLogDO realSetLog =  adapter.setLogs.get(position);

        // Checking for null first keeps equalsIgnoreCase from running on a null id. A null or ""
        // id ends the click with no dialog at all.
        if (realSetLog.getRecordId() == null || realSetLog.getRecordId().equalsIgnoreCase("")) {
            return;
        }
        AppUtils.showConfirmDialog(adapter.context, "Are you sure?",
                "Delete Set", "Yes", "No",
                new GuardedSetDeleteDialogListener(this,realSetLog,position));
    }
}
