/*
 * Forwards a confirmed deletion to the adapter's clickListener.onDeleteSet with the context, the
 * set's record id and the row position. It reaches the adapter through the owning click listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

/**
 * Handles the delete dialog for DeleteExerciseRepsSetClickListener. A null record id returns without a call.
 */
public class DeleteRecordConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Kept only to reach its adapter, whose context and clickListener are used.
     */
    public final DeleteExerciseRepsSetClickListener owner;
    public final SetLogDO setLog;
    public final int position;

    public DeleteRecordConfirmListener(DeleteExerciseRepsSetClickListener owner, SetLogDO setLog, int position) {
        this.owner = owner;
        this.setLog = setLog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any dialog button wired to this listener triggers the delete; an
        // empty but non-null id still goes through.
        if(setLog.getRecordId() == null){
            return;
        }

        owner.adapter.clickListener.onDeleteSet(owner.adapter.context, setLog.getRecordId(), position);

    }
}
