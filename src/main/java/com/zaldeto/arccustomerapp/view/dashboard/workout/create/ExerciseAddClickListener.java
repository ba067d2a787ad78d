/*
 * Click handler for the add button on one row of the exercise search list. It reads the row
 * position from the button's tag and ignores rows already marked as added. Otherwise it either
 * opens AddExerciseSheet to collect details or reports the exercise to SearchExercisesActivity
 * straight away, depending on whether it is a single exercise.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.create;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.create.AddExercisePlainDO;

public class ExerciseAddClickListener implements View.OnClickListener {

    public final ExercisesAdapter adapter;

    public ExerciseAddClickListener(final ExercisesAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is set to the bound position in ExercisesAdapter.onBindViewHolder, so it is
        // always an Integer here.
        int position = (int) view.getTag();
        if (adapter.exercises.get(position).getIsAdded()==null || !adapter.exercises.get(position).getIsAdded().equals("1")){
            // If the button clicked is in off state
            SearchExercisesActivity activity = (SearchExercisesActivity) adapter.listener;

            AddExercisePlainDO exerciseDO = new AddExercisePlainDO(activity.exercises.get(position).getCustomerWorkoutExercise(),
                    "3","","","","","");

            // A null flag counts as a single exercise; a single exercise gets a default of 3 sets
            // in the sheet, while any other exercise is added at once with sets "0".
            if (activity.exercises.get(position).getIsSingleExercise()==null ||
                    activity.exercises.get(position).getIsSingleExercise().equals("1")){
                // Opening the fragment to fill the details if it is a typical single exercise
                AddExerciseSheet.newInstance(exerciseDO,activity.roundList,position)
                        .show(activity.getSupportFragmentManager(),"FILTER_SHEET");
            }else{
                // Otherwise the exercise is added directly without details
                AddExercisePlainDO addedExercise = new AddExercisePlainDO(activity.exercises.get(position).getCustomerWorkoutExercise(),
                        "0","","","","","");
                activity.onExerciseAdded(addedExercise, position);
            }
        }
    }
}
