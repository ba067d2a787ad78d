/*
 * Opens the next screen when a workout row is tapped. A global flag on AppApplication chooses
 * between the exercise details screen and the exercise log screen. The log path carries extra
 * context, such as the workout id, the personalized and performance flags and, in edit mode, the
 * values typed into the row.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.WorkoutDO;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.ExerciseLogActivity;

public class WorkoutSetClickListener implements View.OnClickListener {


    public final WorkoutLogAdapter.LogViewHolder holder;
    public final WorkoutDO workout;
    public final WorkoutLogAdapter adapter;

    public WorkoutSetClickListener(WorkoutLogAdapter adapter, WorkoutDO workout, WorkoutLogAdapter.LogViewHolder holder) {

        this.adapter = adapter;
        this.workout = workout;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The tag gives the row index used to look up the exercise in the adapter's list, while
        // the workout and holder fields come from construction.
        final int position = (int) view.getTag();
        if (AppApplication.useWorkoutDetailsView) {
            // This branch stores the intent on the adapter rather than in a local variable, so the
            // adapter keeps the last details intent.
            adapter.intent = new Intent(adapter.context, WorkoutDetailsActivity.class);
            adapter.intent.putExtra("excerciseId", adapter.workouts.get(position).getCustomerWorkoutExerciseId());
            adapter.intent.putExtra("woList", true);
            adapter.context.startActivity(adapter.intent);
        } else {
            Intent intent = new Intent(adapter.context, ExerciseLogActivity.class);
            intent.putExtra("excerciseId", adapter.workouts.get(position).getCustomerWorkoutExerciseId());
            intent.putExtra("title", adapter.workouts.get(position).getCustomerWorkoutExercise());
            intent.putExtra("isPersonalized", adapter.editMode);
            intent.putExtra("performanceFlow", adapter.showRounds);
            intent.putExtra("customerWorkoutId", adapter.workouts.get(position).getCustomerWorkoutId());
            // In edit mode, reps and weight are read and trimmed from the row's text fields, so
            // unsaved edits reach the log screen; sets and time come from the model.
            if (adapter.editMode) {
                intent.putExtra("sets", workout.getCustomerWorkoutExerciseSets());
                intent.putExtra("reps", holder.workoutReps.getText().toString().trim());
                intent.putExtra("weight", holder.workoutWeight.getText().toString().trim());
                intent.putExtra("time", workout.getCustomerWorkoutExerciseTime());
            }
            // When set, the adapter's title field is sent as the check-in id.
            if (adapter.title != null) {
                intent.putExtra("checkInID", adapter.title);
            }
            intent.putExtra("canViewDetails", adapter.expanded);
            intent.putExtra("setType",adapter.workouts.get(position).getSetType());
            adapter.context.startActivity(intent);
        }
    }
}
