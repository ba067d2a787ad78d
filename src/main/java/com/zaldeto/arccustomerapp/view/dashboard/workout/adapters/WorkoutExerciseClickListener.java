/*
 * Opens an exercise from the list. A tap reads the row position from the view tag and either
 * starts WorkoutDetailsActivity for that workout exercise or hands the position to the adapter's
 * launchExercise.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDetailsActivity;

public class WorkoutExerciseClickListener implements View.OnClickListener {
    public final ExerciseListAdapter owner;

    public WorkoutExerciseClickListener(ExerciseListAdapter exerciseListAdapter) {
        this.owner = exerciseListAdapter;

    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // WorkoutDetailsActivity opens only when the workout-details flag is set and the adapter
        // is editable. Every other combination, including the online-training flag alone, ends in
        // launchExercise.
        if (AppApplication.isWorkoutDetailsApp || AppApplication.isOnlineTrainingApp) {
            if (owner.editable) {
                if (AppApplication.isWorkoutDetailsApp) {
                    // The intent is kept on the adapter, and the return skips launchExercise so
                    // only one screen opens.
                    owner.launchIntent = new Intent(owner.context, WorkoutDetailsActivity.class);
                    owner.launchIntent.putExtra("excerciseId", owner.workouts.get(position).getCustomerWorkoutExerciseId());
                    owner.launchIntent.putExtra("woList", true);
                    owner.context.startActivity(owner.launchIntent);
                    return;
                }
            }
            owner.launchExercise(position);
        } else {
            owner.launchExercise(position);
        }
    }
}
