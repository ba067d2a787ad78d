/*
 * Reports whether creating a workout plan succeeded by calling onStatusChanged(true) or
 * onStatusChanged(false) on the repository's workoutCallback. A transport failure is reported
 * through onError, passing the endpoint path.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateWorkoutPlanCallback implements Callback<BaseResponseDO> {
    /**
     * The repository's workoutCallback has to be set before the reply arrives, because every path
     * here calls it without a null check.
     */
    public final WorkoutRepository viewModel;

    public CreateWorkoutPlanCallback(WorkoutRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        // Exceptions here, including a null body or status, show the endpoint error rather than
        // onStatusChanged(false).
        try {
            AppLog.logDebug("PR:// WORkouts response " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                viewModel.workoutCallback.onStatusChanged(true);
            } else viewModel.workoutCallback.onStatusChanged(false);
        } catch (Exception ex) {
            viewModel.workoutCallback.onError("create-customer-workout-plan/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Network and other call failures pass only the endpoint path; the Throwable itself is
        // neither logged nor forwarded.
        viewModel.workoutCallback.onError("create-customer-workout-plan/");
    }
}
