/*
 * Dialog handler for deleting a time/pace set. It reads the record id from the set captured when
 * the dialog was built and hands it, with the row position, to the adapter's delete callback.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

/**
 * Confirmation callback for DeleteTimePaceSetClickListener that deletes the set through that listener's
 * adapter.
 */
public class ConfirmRecordDeleteListener implements DialogInterface.OnClickListener {


    public final SetLogDO setLog;
    public final int position;
    /**
     * The listener that opened the dialog; only its adapter field is used, for the context and the
     * delete callback.
     */
    public final DeleteTimePaceSetClickListener holder;

    public ConfirmRecordDeleteListener(DeleteTimePaceSetClickListener holder, SetLogDO setLog, int position) {
        this.holder = holder;
        this.setLog = setLog;
        this.position = position;
    }



    @Override
    public void onClick(DialogInterface dialog, int which) {

        // A set with no record id has never been saved, so there is nothing to delete and the call
        // is skipped.
        if (setLog.getRecordId() == null)
            return;

        holder.adapter.clickListener.onDeleteSet(holder.adapter.context, setLog.getRecordId(), position);

    }
}
