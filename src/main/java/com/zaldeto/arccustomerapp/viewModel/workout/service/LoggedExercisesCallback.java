/*
 * Handles a reply carrying logged-exercise data. On "success", getData is posted tagged with
 * ExercisesDO.class; a rejected body goes to postErrorFromResponse. Exceptions and transport
 * failures post an API error with their message. Every error is labelled with the repository's
 * className.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.ExercisesDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoggedExercisesCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository viewModel;
    public LoggedExercisesCallback(WorkoutRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body throws here, before the status check, so a non-2xx reply is reported by
            // the catch with the exception message.
            AppLog.logError("Data getLoggedExercises " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // This callback and ExercisesToLogCallback use the same ExercisesDO.class tag, so
                // the event key alone does not show which request produced the data.
                AppUtils.postObjectEvent(ExercisesDO.class, response.body().getData());
            } else AppUtils.postErrorFromResponse(response.body(),viewModel.className,AppApplication.appContext,true);
        } catch (Exception ex) {
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(),viewModel.className,AppApplication.appContext,true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(),viewModel.className,AppApplication.appContext,true);
    }
}
