/*
 * Receives the confirmation dialog's click and, when the captured set has a record id, forwards
 * the delete to the adapter's click listener with the adapter context, that id and the captured
 * row position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class DeleteDistanceSetDialogListener implements DialogInterface.OnClickListener {
    public final DeleteDistanceSetClickListener owner;
    public final SetLogDO set;
    public final int position;

    public DeleteDistanceSetDialogListener(DeleteDistanceSetClickListener deleteDistanceSetClickListener, SetLogDO sldo, int position) {
        this.owner = deleteDistanceSetClickListener;
        this.set = sldo;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a record id there is no id to pass on, so the click does nothing.
        if (set.getRecordId() == null) {
            return;
        }
        owner.adapter.clickListener.onDeleteSet(owner.adapter.context, set.getRecordId(), position);
    }
}
