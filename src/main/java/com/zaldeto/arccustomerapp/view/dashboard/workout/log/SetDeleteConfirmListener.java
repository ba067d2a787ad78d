/*
 * Dialog callback for deleting one logged set. It looks the set up in the adapter's setLogs by the
 * position captured at tap time, sends its record id to WorkoutRepository.deleteSet, and shows the
 * app's wait dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.LogWOActivity.SetLogAdapter;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;

public class SetDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final SetDeleteClickListener parent;
    public final int position;

    public SetDeleteConfirmListener(SetDeleteClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SetLogAdapter holder = parent.holder;
        // A set without a record id has no id to send, so no delete request is made.
        if (holder.setLogs.get(position).getRecordId() == null) {
            return;
        }
        LogWOActivity mActivity = holder.activity;
        // The position was captured when the delete control was tapped, so it must still point at
        // the same entry in setLogs.
        String logId = holder.setLogs.get(position).getRecordId();
        new WorkoutRepository(mActivity, mActivity.getClass().getName()).deleteSet(logId);
        AppUtils.showWaitDialog(mActivity);
    }
}
