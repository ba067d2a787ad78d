/*
 * Receives the time-set delete confirmation and, if the captured set has a record id, calls the
 * adapter's onDeleteSet with the adapter context, that id and the captured position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class DeleteTimeSetDialogListener implements DialogInterface.OnClickListener {
    public final DeleteTimeSetClickListener owner;
    public final SetLogDO set;
    public final int position;

    public DeleteTimeSetDialogListener(DeleteTimeSetClickListener deleteTimeSetClickListener, SetLogDO sldo, int position) {
        this.owner = deleteTimeSetClickListener;
        this.set = sldo;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A set with no record id has nothing to pass to onDeleteSet, so the click is dropped.
        if (set.getRecordId() == null) return;
        owner.adapter.clickListener.onDeleteSet(owner.adapter.context,set.getRecordId(),position);
    }
}
