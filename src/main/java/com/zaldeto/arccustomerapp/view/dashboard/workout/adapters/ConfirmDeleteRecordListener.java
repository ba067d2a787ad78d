/*
 * Dialog callback that, on confirmation, passes a distance/pace set's record id and row position
 * to the set-log adapter's click listener for deletion.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

/**
 * Same confirmation step as ConfirmDeleteSetLogListener, reached through
 * DeleteDistancePaceRecordClickListener.
 */
public class ConfirmDeleteRecordListener implements DialogInterface.OnClickListener {

    /**
     * Despite its name, this holds the click listener that opened the dialog. The set-log adapter
     * is reached as adapter.adapter, which supplies both the context and the delete callback.
     */
    public final DeleteDistancePaceRecordClickListener adapter;
    public final SetLogDO setLog;
    public final int position;

    public ConfirmDeleteRecordListener(DeleteDistancePaceRecordClickListener adapter, SetLogDO setLog, int position) {
        this.adapter = adapter;
        this.setLog = setLog;
        this.position = position;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A set without a record id has nothing stored to delete, so the dialog just closes. The
        // opening listener already rejects empty ids.
        if (setLog.getRecordId() == null)
            return;
        adapter.adapter.clickListener.onDeleteSet(adapter.adapter.context, setLog.getRecordId(), position);
    }
}
