/*
 * Guards a set delete: a tap reads the row position from the view's tag and looks up that set.
 * Sets with no record id are skipped; otherwise a confirmation is shown whose
 * DeleteSetDialogListener later forwards the delete.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteSetConfirmClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final SetLogDO set;

    public DeleteSetConfirmClickListener(WorkoutSetLogAdapter workoutSetLogAdapter, SetLogDO set) {
        this.adapter = workoutSetLogAdapter;
        this.set = set;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        final SetLogDO set = adapter.setLogs.get(position);
        // A null or empty record id returns before any dialog appears, so unsaved rows get no
        // prompt.
        if (set.getRecordId() == null || set.getRecordId().equalsIgnoreCase("")) {
            return;
        }
        AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No", new DeleteSetDialogListener(this, set, position));
    }
}
