/*
 * Handles a Retrofit reply for a workout request. When the status is "success", the response data
 * is passed to AppUtils.postObjectEvent tagged with BaseWorkoutDO.class. A non-success body, a
 * thrown exception and a transport failure each go to AppUtils error posting, labelled with the
 * repository's className.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.BaseWorkoutDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseWorkoutCallback implements Callback<BaseResponseDO> {
    /**
     * The repository is read here only for its className, which labels every error this callback
     * posts.
     */
    public final WorkoutRepository viewModel;

    public BaseWorkoutCallback(WorkoutRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Retrofit gives a null body for a non-2xx HTTP reply, so this line throws and the
            // catch below reports the NullPointerException message.
            AppLog.logDebug(response.body().toString());
            // The match is exact and case-sensitive, so any other status, including "Success", is
            // treated as a failure.
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BaseWorkoutDO.class, response.body().getData());
            } else
                AppUtils.postErrorFromResponse(response.body(),viewModel.className ,AppApplication.appContext,true);
        } catch (Exception ex) {
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(), viewModel.className, AppApplication.appContext,true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), viewModel.className, AppApplication.appContext,true);
    }
}
