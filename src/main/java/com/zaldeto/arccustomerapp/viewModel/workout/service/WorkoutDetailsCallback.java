/*
 * Handles the workout-details reply. On a "success" status, getData is posted tagged with
 * WODetailsDO.class. A rejected body goes to postErrorFromResponse, while exceptions and transport
 * failures post an API error with their message, each labelled with the repository's className.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.model.workout.WODetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts workout details as a WODetailsDO event. Unlike the other callbacks here, errors use the
 * static WorkoutRepository.context, not AppApplication.appContext.
 */
public class WorkoutDetailsCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository viewModel;

    public WorkoutDetailsCallback(WorkoutRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // getData is logged before the status check, so a null body from a non-2xx reply
            // throws here and reaches the catch.
            AppLog.logError("Workout Details " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(WODetailsDO.class, response.body().getData());
            } else AppUtils.postErrorFromResponse(response.body(), viewModel.className, WorkoutRepository.context, true);
        } catch (Exception ex) {
            // The static context is read when the error is posted, so it has to be set on
            // WorkoutRepository before any failure arrives.
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(), viewModel.className,  WorkoutRepository.context, true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), viewModel.className,  WorkoutRepository.context, true);
    }
}
