/*
 * Runs when the delete dialog from DeleteSetClickListener is answered. A set without a record id
 * is skipped. Otherwise its record id and position go to the set-log adapter's onDeleteSet
 * callback.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class DistanceSetDeleteConfirmListener implements DialogInterface.OnClickListener
{
    /**
     * Holds the DeleteSetClickListener that opened the dialog; the set-log adapter is reached
     * through its own adapter field.
     */
    public final DeleteSetClickListener adapter;
    public final SetLogDO setLog;
    public final int position;

    public DistanceSetDeleteConfirmListener(DeleteSetClickListener adapter, SetLogDO setLog, int position)
    {
        this.adapter = adapter;
        this.setLog = setLog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        if (setLog.getRecordId() == null) {
            return;
        }
        adapter.adapter.clickListener.onDeleteSet(adapter.adapter.context, setLog.getRecordId(), position);
    }
}
