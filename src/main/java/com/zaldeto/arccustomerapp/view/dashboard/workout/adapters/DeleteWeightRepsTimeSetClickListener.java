/*
 * Handles the delete icon of a weight/reps/time row. It reads the row index from the tag and the
 * set from the adapter's list, then opens a confirmation dialog that hands both to
 * SetDeleteDialogListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteWeightRepsTimeSetClickListener implements View.OnClickListener{
    public final WorkoutSetLogAdapter adapter;

    public DeleteWeightRepsTimeSetClickListener(WorkoutSetLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);

        // The set and index are captured now, so the dialog acts on this row even if the user
        // waits before answering.
        AppUtils.showConfirmDialog(adapter.context, "Are you sure?",
                "Delete Set", "Yes", "No",new SetDeleteDialogListener(this,setLog,position));

    }
}
