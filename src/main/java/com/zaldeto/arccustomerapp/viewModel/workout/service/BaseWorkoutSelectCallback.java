/*
 * Routes replies the same way as the plain workout callback, but on success also hands a typed
 * BaseWorkoutDO to the repository's workoutCallback when one is set. The event is always posted
 * first; the direct callback is optional and is skipped when workoutCallback is null. Non-success
 * bodies, exceptions and transport failures go to AppUtils error posting under the repository's
 * className.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.BaseWorkoutDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseWorkoutSelectCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository viewModel;
    public BaseWorkoutSelectCallback(WorkoutRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logDebug(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // The event is posted before the conversion below runs. If the Gson step or
                // onWorkoutDetails then throws, the catch still posts an API error even though the
                // event has already gone out.
                AppUtils.postObjectEvent(BaseWorkoutDO.class, response.body().getData());
                if (viewModel.workoutCallback != null) {
                    Gson gson = new Gson();
                    // getData is serialised back to JSON and parsed as BaseWorkoutDO, turning
                    // whatever object it holds into the typed model.
                    String data = gson.toJson(response.body().getData());
                    BaseWorkoutDO bwdo = gson.fromJson(data, BaseWorkoutDO.class);
                    viewModel.workoutCallback.onWorkoutDetails(bwdo);
                }
            } else
                AppUtils.postErrorFromResponse(response.body(), viewModel.className, AppApplication.appContext, true);
        } catch (Exception ex) {
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(),viewModel.className
                    ,AppApplication.appContext,true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(),viewModel.className,AppApplication.appContext,true);
    }
}
