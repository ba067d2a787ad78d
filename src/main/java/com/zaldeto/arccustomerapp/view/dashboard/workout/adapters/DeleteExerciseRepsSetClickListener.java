/*
 * Asks before deleting a set in a WorkoutSetLogAdapter. On click it reads the row index from the
 * view's tag, takes that SetLogDO from the adapter's setLogs, and shows a Yes/No dialog whose
 * DeleteRecordConfirmListener does the deletion.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteExerciseRepsSetClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;

    public DeleteExerciseRepsSetClickListener(WorkoutSetLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //Set delete prompt listener

        int clickPos = (int) v.getTag();
        // The tag must be an Integer set when the row was bound; an index past setLogs throws.
        SetLogDO setLog = adapter.setLogs.get(clickPos);


        AppUtils.showConfirmDialog(adapter.context, "Are you sure?",
                "Delete Set", "Yes", "No", new DeleteRecordConfirmListener(this, setLog, clickPos));
    }
}
