/*
 * Passes a confirmed delete on to the adapter. It calls onDeleteSet on the adapter's click
 * listener with the adapter's context, the set's record id and the stored row index.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

/**
 * Handles the answer to DeleteTimeSpeedSetClickListener's confirmation, using the set and index captured
 * when the dialog was created.
 */
public class SetDeleteRowDialogListener implements DialogInterface.OnClickListener {
    /**
     * Gives access to the adapter, and through it to the context and the click listener that
     * performs the delete.
     */
    public final DeleteTimeSpeedSetClickListener owner;
    public final SetLogDO setLog;
    public final int position;

    public SetDeleteRowDialogListener(DeleteTimeSpeedSetClickListener owner, SetLogDO setLog, int position) {
        this.owner = owner;
        this.setLog = setLog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a record id there is nothing to send to onDeleteSet, so a null id ends the call
        // silently. An empty string would still be forwarded.
        if (setLog.getRecordId() == null) {
            return;
        }
        owner.adapter.clickListener.onDeleteSet(
                owner.adapter.context,
                setLog.getRecordId(),
                position);

    }
}
