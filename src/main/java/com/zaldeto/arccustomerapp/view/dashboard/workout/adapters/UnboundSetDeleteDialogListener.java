/*
 * Handles the answer to DeleteSetPromptClickListener's confirmation. It forwards the set's record
 * id and the row index captured when the dialog opened, together with the adapter's context, to
 * onDeleteSet on the adapter's click listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class UnboundSetDeleteDialogListener implements DialogInterface.OnClickListener{
    public final DeleteSetPromptClickListener owner;
    public final SetLogDO setLog;
    public final int position;

    public UnboundSetDeleteDialogListener(DeleteSetPromptClickListener owner, SetLogDO setLog, int position) {
        this.owner = owner;
        this.setLog = setLog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If the set has no record id, there is no id for onDeleteSet, so the method returns and
        // nothing is deleted.
        if (setLog.getRecordId() == null) {
            return;
        }
        owner.adapter.clickListener.onDeleteSet(
                owner.adapter.context,
                setLog.getRecordId(),
                position);

    }
}
