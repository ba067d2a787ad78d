/*
 * Acts on the answer to DeleteSetRecordClickListener's dialog. It forwards the captured set's
 * record id and row index, with the adapter's context, to onDeleteSet on the adapter's click
 * listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class DistanceOnlySetDeleteDialogListener implements DialogInterface.OnClickListener{
    public final DeleteSetRecordClickListener owner;
    public final SetLogDO setLog;
    public final int position;

    public DistanceOnlySetDeleteDialogListener(DeleteSetRecordClickListener owner, SetLogDO setLog, int position) {
        this.owner = owner;
        this.setLog = setLog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A set with a null record id has no id to hand to onDeleteSet, so the answer is dropped.
        // An empty-string id is not caught here and is forwarded.
        if (setLog.getRecordId() == null) {
            return;
        }
        owner.adapter.clickListener.onDeleteSet(
                owner.adapter.context,
                setLog.getRecordId(),
                position);

    }
}
