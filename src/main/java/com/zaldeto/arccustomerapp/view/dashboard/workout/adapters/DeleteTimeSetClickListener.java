/*
 * Turns a tap on a time set's delete button into a confirmation prompt, handing
 * DeleteTimeSetDialogListener the set found at the tagged position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteTimeSetClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;

    public DeleteTimeSetClickListener(WorkoutSetLogAdapter workoutSetLogAdapter) {
        this.adapter = workoutSetLogAdapter;
    }

    @Override
    public void onClick(View v) {
        // The Integer tag is the only link between the tapped view and its set in adapter.setLogs.
        int position = (int) v.getTag();
        final SetLogDO set = adapter.setLogs.get(position);
        AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No", new DeleteTimeSetDialogListener(this, set, position));
    }
}
