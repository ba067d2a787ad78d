/*
 * Handles the reply to logging a workout. On "success" it posts the entire response object tagged
 * with BaseResponseDO.class. The rejected, exception and transport-failure paths each write their
 * own labelled error log, then post an AppUtils error under the repository's className.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogWorkoutCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository viewModel;

    public LogWorkoutCallback(WorkoutRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Log WO " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // The whole response, status included, is posted under BaseResponseDO.class,
                // unlike the other callbacks here, which post only getData under a model class.
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
            } else {
                // By this point the body is known to be non-null, since the call on the line above
                // already used it.
                AppLog.logError("Data LogWO " + response.body());
                AppUtils.postErrorFromResponse(response.body(),viewModel.className,AppApplication.appContext,true);
            }
        } catch (Exception ex) {
            AppLog.logError("Data LogWO catch " + ex.getLocalizedMessage());
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(), viewModel.className, AppApplication.appContext,true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Each failure path logs with a different prefix before posting, so the rejected,
        // exception and transport cases can be told apart in the log.
        AppLog.logError("Data LogWO failure " + t.getLocalizedMessage());
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), viewModel.className, AppApplication.appContext,true);
    }
}
