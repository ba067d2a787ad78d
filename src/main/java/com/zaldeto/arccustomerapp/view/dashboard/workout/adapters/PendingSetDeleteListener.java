/*
 * Asks for confirmation before deleting the set at the clicked view's tagged index. The set and
 * index go to SetLogDeleteListener, which handles the answer.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class PendingSetDeleteListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;

    public PendingSetDeleteListener(WorkoutSetLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The set object is captured here, so the dialog handler works on this object rather than
        // re-reading the list.
        SetLogDO set = adapter.setLogs.get(position);
        AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No", new SetLogDeleteListener(this, set, position));
    }
}
