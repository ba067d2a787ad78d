/*
 * Asks for confirmation before deleting the set at the clicked view's tagged index. The set and
 * index go to TimeSpinnerSetDeleteConfirmListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class SetDeleteClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;

    public SetDeleteClickListener(WorkoutSetLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The set is taken from the list now, so the dialog's handler works on this object even if
        // the list later changes.
        SetLogDO set = adapter.setLogs.get(position);
        AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No", new TimeSpinnerSetDeleteConfirmListener(this, set, position));
    }
}
