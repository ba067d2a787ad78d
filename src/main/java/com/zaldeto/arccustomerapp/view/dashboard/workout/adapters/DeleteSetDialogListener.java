/*
 * Runs when the delete confirmation is answered, passing the captured record id and position to
 * the adapter's click listener through the owning DeleteSetConfirmClickListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class DeleteSetDialogListener implements DialogInterface.OnClickListener {
    public final SetLogDO set;
    public final int position;
    public final DeleteSetConfirmClickListener owner;

    public DeleteSetDialogListener(DeleteSetConfirmClickListener deleteSetConfirmClickListener, SetLogDO set, int position) {
        this.owner = deleteSetConfirmClickListener;
        this.set = set;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The caller already filters null and empty ids; this repeat check still stops a null id
        // from reaching onDeleteSet.
        if (set.getRecordId() == null) return;
        owner.adapter.clickListener.onDeleteSet(owner.adapter.context, set.getRecordId(), position);
    }
}
