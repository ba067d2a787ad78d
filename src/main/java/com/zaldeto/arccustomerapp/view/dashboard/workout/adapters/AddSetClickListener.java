/*
 * Appends a blank set to a workout's current record logs when the add-set button is pressed, but
 * only once the last set already has a record id. Otherwise it shows a toast and changes nothing.
 * After a set is added, the adapter item at the stored position is refreshed.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.model.workout.WorkoutDO;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class AddSetClickListener implements View.OnClickListener {

    public final WorkoutLogAdapter adapter;
    public final WorkoutDO workout;
    public final int position;

    public AddSetClickListener(WorkoutLogAdapter adapter, WorkoutDO workout, int position) {

        this.adapter = adapter;
        this.workout = workout;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Only the newest set is checked, because each add already required the previous last set
        // to be recorded.
        int lastItem = workout.getCurrentRecordLogs().size() - 1;
        if (workout.getCurrentRecordLogs().get(lastItem).getRecordId() == null || workout.getCurrentRecordLogs().get(lastItem).getRecordId().equalsIgnoreCase("")) {
            Toast.makeText(adapter.context, "Please record the existing set before adding a new set", Toast.LENGTH_SHORT).show();
        } else {
            workout.getCurrentRecordLogs().add(new SetLogDO());
            adapter.notifyItemChanged(position);
        }
    }
}
