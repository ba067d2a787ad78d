/*
 * Runs when the dialog opened by ValidSetDeleteClickListener is answered. A set without a record
 * id is ignored. Otherwise its record id and list position go to the set-log adapter's onDeleteSet
 * callback, reached through the click listener that opened the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class TimeSetDeleteConfirmListener implements DialogInterface.OnClickListener
{
    public final ValidSetDeleteClickListener clickListener;
    public final SetLogDO setLog;
    public final int position;

    public TimeSetDeleteConfirmListener(ValidSetDeleteClickListener clickListener, SetLogDO setLog, int position)
    {
        this.clickListener = clickListener;
        this.setLog = setLog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        if (setLog.getRecordId() == null) {
            return;
        }
        clickListener.adapter.clickListener.onDeleteSet(clickListener.adapter.context, setLog.getRecordId(), position);
    }
}
