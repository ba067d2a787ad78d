/*
 * Reports the result of deleting one workout to the repository's workoutCallback through
 * onExerciseRemoved, passing back the id this callback was built with. Only a transport failure
 * uses onError with the endpoint path instead.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteSingleWorkoutCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository viewModel;
    /**
     * This id is used only to be returned in onExerciseRemoved, which lets the listener match the
     * result to the item it asked to delete.
     */
    public final int workoutId;

    public DeleteSingleWorkoutCallback(WorkoutRepository viewModel, int workoutId) {
        this.viewModel = viewModel;
        this.workoutId = workoutId;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        // A non-success status and any exception both report onExerciseRemoved(false); only a
        // transport failure uses showError instead.
        try {
            // The body is logged at error level on every reply, including successful ones. A null
            // body throws here and reports onExerciseRemoved(false).
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                viewModel.workoutCallback.onExerciseRemoved(true,workoutId);
            } else viewModel.workoutCallback.onExerciseRemoved(false,workoutId);
        } catch (Exception ex) {
            viewModel.workoutCallback.onExerciseRemoved(false,workoutId);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.workoutCallback.onError("delete-single-customer-workout/");
    }
}
