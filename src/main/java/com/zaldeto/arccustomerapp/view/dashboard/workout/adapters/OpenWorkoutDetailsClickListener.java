/*
 * Opens WorkoutDetailsActivity for the exercise in the tapped row, identified by the position
 * stored in the view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDetailsActivity;

public class OpenWorkoutDetailsClickListener implements View.OnClickListener {


    public final HorizontalExerciseListAdapter adapter;

    public OpenWorkoutDetailsClickListener(HorizontalExerciseListAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        Intent intent = new Intent(adapter.context, WorkoutDetailsActivity.class);
        intent.putExtra("excerciseId", adapter.workouts.get(position).getCustomerWorkoutExerciseId());
        // The woList flag is always true here, the same value WorkoutSetClickListener sends on its
        // details path.
        intent.putExtra("woList", true);
        adapter.context.startActivity(intent);
    }
}
