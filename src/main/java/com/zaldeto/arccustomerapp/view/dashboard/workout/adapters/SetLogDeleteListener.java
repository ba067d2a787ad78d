/*
 * Runs when the delete confirmation dialog is answered with this listener's button. It asks the
 * adapter's click listener to delete the stored set log by its record id, reaching the adapter
 * through the owning PendingSetDeleteListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class SetLogDeleteListener implements DialogInterface.OnClickListener {
                public final PendingSetDeleteListener owner;
                public final SetLogDO setLog;
                /**
                 * Row index passed on to onDeleteSet, so the receiver can update that row.
                 */
                public final int position;

                public SetLogDeleteListener(PendingSetDeleteListener owner, SetLogDO setLog, int position) {
                    this.owner = owner;
                    this.setLog = setLog;
                    this.position = position;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A set without a record id was never saved, so there is nothing to delete and
                    // the tap does nothing.
                    if (setLog.getRecordId() == null) {
                        return;
                    }
                    // The which value is not checked, so any button this listener is attached to
                    // triggers the delete.
                    owner.adapter.clickListener.onDeleteSet(owner.adapter.context, setLog.getRecordId(), position);
                }
            }
