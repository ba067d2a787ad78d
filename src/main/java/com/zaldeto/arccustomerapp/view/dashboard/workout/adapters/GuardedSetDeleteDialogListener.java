/*
 * Completes a confirmed delete started by GuardedDeleteSetClickListener. It sends the adapter's
 * context, the captured set's record id and the captured index to onDeleteSet on the adapter's
 * click listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class GuardedSetDeleteDialogListener implements DialogInterface.OnClickListener{
    public final GuardedDeleteSetClickListener owner;
    public final SetLogDO setLog;
    public final int position;

    public GuardedSetDeleteDialogListener(GuardedDeleteSetClickListener owner, SetLogDO setLog, int position) {
        this.owner = owner;
        this.setLog = setLog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The only check here is for null. The id captured from GuardedDeleteSetClickListener was
        // already required to be non-empty before this listener was built.
        if (setLog.getRecordId() == null) {
            return;
        }
        owner.adapter.clickListener.onDeleteSet(
                owner.adapter.context,
                setLog.getRecordId(),
                position);

    }
}
