/*
 * Answers the delete-set confirmation dialog by asking the adapter's clickListener to delete the
 * set log's record at the given position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class SetDeleteDialogListener implements DialogInterface.OnClickListener {
    public final DeleteWeightRepsTimeSetClickListener listener;
    public final SetLogDO setLog;
    public final int position;

    public SetDeleteDialogListener(DeleteWeightRepsTimeSetClickListener listener, SetLogDO setLog, int position) {
        this.listener = listener;
        this.setLog = setLog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any button reaching this listener deletes; a set log with no record id is skipped and
        // onDeleteSet is never called.
        if (setLog.getRecordId() == null) return;
        WorkoutSetLogAdapter adapter = listener.adapter;
        adapter.clickListener.onDeleteSet(adapter.context, setLog.getRecordId(), position);
    }
}
