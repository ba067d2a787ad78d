/*
 * Reports whether updating one customer workout succeeded through workoutCallback.onSetUpdated,
 * passing back the id it was built with. Exceptions and transport failures call onError with the
 * endpoint path instead.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleCustomerWorkoutCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository viewModel;
    public final int workoutId;

    public SingleCustomerWorkoutCallback(WorkoutRepository viewModel, int workoutId) {
        this.viewModel = viewModel;
        this.workoutId = workoutId;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Nothing is logged here. A null body or null status throws into the catch and gives
            // onError, not onSetUpdated(false).
            if (response.body().getStatus().equals("success")) {
                viewModel.workoutCallback.onSetUpdated(true,workoutId);
            } else viewModel.workoutCallback.onSetUpdated(false,workoutId);
        } catch (Exception ex) {
            viewModel.workoutCallback.onError("single-customer-workout/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.workoutCallback.onError("single-customer-workout/");
    }
}
