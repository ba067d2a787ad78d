/*
 * On confirmation of the delete-set dialog, forwards the set's record id and row position to the
 * set-log adapter's click listener. It reaches that adapter through the DeleteSetButtonListener
 * that opened the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class ConfirmDeleteSetLogListener implements DialogInterface.OnClickListener {

    public final DeleteSetButtonListener adapter;
    public final SetLogDO setLog;
    public final int position;

    public ConfirmDeleteSetLogListener(DeleteSetButtonListener adapter, SetLogDO setLog, int position) {
        this.adapter = adapter;
        this.setLog = setLog;
        this.position = position;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        // DeleteSetButtonListener opens this dialog for any set, so this null check is the only
        // guard here.
        if (setLog.getRecordId() == null)
            return;

        adapter.adapter.clickListener.onDeleteSet(adapter.adapter.context, setLog.getRecordId(), position);


    }
}
