/*
 * Dialog callback paired with SetDeletePromptClickListener. Unless the set's record id is null, it
 * hands the id and the row position to the owner adapter's clickListener.onDeleteSet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class DeleteSetConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Used only for its adapter field, whose context and clickListener are read.
     */
    public final SetDeletePromptClickListener owner;
    public final SetLogDO setLog;
    public final int position;

    public DeleteSetConfirmListener(SetDeletePromptClickListener owner, SetLogDO setLog, int position) {
        this.owner = owner;
        this.setLog = setLog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only null is filtered here; an empty id is still passed on.
        if(setLog.getRecordId() == null){
            return;
        }
        owner.adapter.clickListener.onDeleteSet(owner.adapter.context, setLog.getRecordId(), position);
    }
}
