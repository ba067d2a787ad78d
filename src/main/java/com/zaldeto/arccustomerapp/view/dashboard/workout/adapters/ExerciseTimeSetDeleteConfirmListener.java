/*
 * Dialog click handler that confirms a set deletion. It passes the set's record id and list
 * position to the clickListener of the adapter held by the owning
 * DeleteExerciseTimeSetClickListener. The which argument is not checked, so every button this is
 * attached to deletes.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class ExerciseTimeSetDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteExerciseTimeSetClickListener owner;
    public final SetLogDO setLog;
    public final int position;

    public ExerciseTimeSetDeleteConfirmListener(DeleteExerciseTimeSetClickListener owner, SetLogDO setLog, int position) {
        this.owner = owner;
        this.setLog = setLog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        // A set that was never saved has no record id and is ignored.
        if (setLog.getRecordId() == null) return;

        owner.adapter.clickListener.onDeleteSet(
                owner.adapter.context,
                setLog.getRecordId(),
                position);
    }
}
