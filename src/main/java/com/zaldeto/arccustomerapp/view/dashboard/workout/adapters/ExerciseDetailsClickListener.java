/*
 * Opens WorkoutDetailsActivity for the exercise at the index stored in the clicked view's tag,
 * passing its customer workout exercise id and a true "woList" flag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDetailsActivity;

public class ExerciseDetailsClickListener implements View.OnClickListener {
    public final ExerciseListAdapter holder;

    public ExerciseDetailsClickListener(ExerciseListAdapter adapter) {
        this.holder = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        Intent intent = new Intent(holder.context, WorkoutDetailsActivity.class);
        // Intent extras are matched by exact key string, so these keys must stay spelled as they
        // are on both sides.
        intent.putExtra("excerciseId", holder.workouts.get(position).getCustomerWorkoutExerciseId());
        intent.putExtra("woList", true);
        holder.context.startActivity(intent);
    }
}
