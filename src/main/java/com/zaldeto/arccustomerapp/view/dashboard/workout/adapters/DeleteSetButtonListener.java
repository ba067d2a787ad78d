/*
 * Opens a delete confirmation dialog for the set at the row position held in the clicked view's
 * tag. One instance can serve every row, because the position is read on each click rather than
 * stored.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteSetButtonListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;

    public DeleteSetButtonListener(WorkoutSetLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final int position = (int) view.getTag();
        final SetLogDO setLog = adapter.setLogs.get(position);

        AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No", new ConfirmDeleteSetLogListener(this, setLog, position));
    }
}
