/*
 * Handles the delete-set dialog answer by asking the adapter's clickListener to delete the
 * captured set's record at the stored index.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class TimeSpinnerSetDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final SetDeleteClickListener holder;
    public final SetLogDO setLog;
    public final int position;

    public TimeSpinnerSetDeleteConfirmListener(SetDeleteClickListener holder, SetLogDO set, int pos) {
        this.holder = holder;
        this.setLog = set;
        this.position = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null record id returns at once, so onDeleteSet is called only for sets that have a
        // record id.
        if (setLog.getRecordId() == null) return;
        holder.adapter.clickListener.onDeleteSet(holder.adapter.context, setLog.getRecordId(), this.position);
    }
}
