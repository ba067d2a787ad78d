/*
 * Turns a tap on a distance set's delete button into a confirmation prompt whose dialog listener
 * carries the tapped set and its position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteDistanceSetClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;

    public DeleteDistanceSetClickListener(WorkoutSetLogAdapter workoutSetLogAdapter) {
        this.adapter = workoutSetLogAdapter;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold the row's Integer position; a null or non-Integer tag makes
        // this cast throw.
        int position = (int) v.getTag();
        final SetLogDO set = adapter.setLogs.get(position);
        AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No", new DeleteDistanceSetDialogListener(this, set, position));
    }
}
