/*
 * Asks the member to confirm deleting a logged set: the tapped view's tag gives the set's position
 * in the adapter's setLogs, and the confirm listener receives that set and position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteExerciseTimeSetClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;

    public DeleteExerciseTimeSetClickListener(WorkoutSetLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer index into setLogs; a null tag makes this unboxing cast
        // throw.
        final int position = (int) view.getTag();
        final SetLogDO setLog = adapter.setLogs.get(position);

        AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No", new ExerciseTimeSetDeleteConfirmListener(this, setLog, position));
    }
}
