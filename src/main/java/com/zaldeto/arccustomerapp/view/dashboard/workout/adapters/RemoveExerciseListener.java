/*
 * Handles the answer to the remove-exercise dialog. On the positive button it shows a wait dialog
 * and sends a remove request for the chosen exercise's customer workout id, and
 * DeleteSingleWorkoutCallback receives the response. Any other button only dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.workout.WorkoutDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;
import com.zaldeto.arccustomerapp.viewModel.workout.service.DeleteSingleWorkoutCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.zaldeto.arccustomerapp.viewModel.workout.interfaces.WorkoutInterface;

public class RemoveExerciseListener implements DialogInterface.OnClickListener {
    public final ExerciseMenuItemListener menuListener;

    public RemoveExerciseListener(ExerciseMenuItemListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Reaches the activity through the menu listener, then the options listener, then the
            // adapter. The actionListener must be an ExercisesActivity.
            ExercisesActivity activity = (ExercisesActivity) menuListener.holder.holder.actionListener;
            int position = menuListener.position;
            AppUtils.showWaitDialog(activity);
            WorkoutRepository repository = new WorkoutRepository(activity);
            // The activity is set as the repository's workoutCallback before the request starts,
            // and the response callback receives this repository.
            repository.workoutCallback = activity;
            // The index is looked up in the activity's exercisesDo list, so that list must line up
            // with the adapter's rows; an index past its end throws.
            String customerWorkoutId = activity.exercisesDo.getWorkouts().get(position).getCustomerWorkoutId();
            WorkoutInterface workoutApi = WorkoutRepository.workoutApi;
            // Sends the user id from stored preferences, or "0" when none is saved. The call runs
            // asynchronously, and the position travels with the repository to the callback.
            workoutApi.removeExercise(AppConstants.apiKey, "application/x-www-form-urlencoded",
                    PrefsManager.getInstance().getString("USER_ID", "0"), customerWorkoutId)
                    .enqueue(new DeleteSingleWorkoutCallback(repository, position));
        } else {
            dialog.dismiss();
        }
    }
}
