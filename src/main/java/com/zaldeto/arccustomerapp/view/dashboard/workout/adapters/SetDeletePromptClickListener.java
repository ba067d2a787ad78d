/*
 * Shows a delete confirmation for the set at the tapped row's tagged position, passing this
 * listener, the set and the position to DeleteSetConfirmListener as the dialog's click handler.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class SetDeletePromptClickListener implements View.OnClickListener {
    final public WorkoutSetLogAdapter adapter;

    public SetDeletePromptClickListener(WorkoutSetLogAdapter workoutSetLogAdapter) {
        this.adapter = workoutSetLogAdapter;
    }

    @Override
    public void onClick(View v) {
        // No record-id check happens here, so the prompt appears even for unsaved rows.
        int position = (int) v.getTag();
        final SetLogDO set = adapter.setLogs.get(position);
        AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No", new DeleteSetConfirmListener(this, set, position));
    }
}
