/*
 * Runs when a button of the delete dialog opened by DeleteLogClickListener is pressed. It passes
 * the set's record id, the adapter's logging mode and the row position to the adapter's
 * utils.onSetDeleted.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class DeleteLogConfirmListener implements DialogInterface.OnClickListener {

    public final DeleteLogClickListener owner;
    public final SetLogDO setLog;
    public final int position;

    public DeleteLogConfirmListener(DeleteLogClickListener owner, SetLogDO setLog, int position) {
        this.owner = owner;
        this.setLog = setLog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button given this listener gets here; only a
        // null id stops the call, while an empty id is still passed on.
        if (setLog.getRecordId() == null) {
            return;
        }
        owner.adapter.utils.onSetDeleted(owner.adapter.context, setLog.getRecordId(), owner.adapter.loggingMode, position);
    }
}
