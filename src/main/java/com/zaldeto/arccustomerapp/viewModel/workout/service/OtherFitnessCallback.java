/*
 * Handles the reply listing other fitness workouts. On a "success" status it posts getData() as
 * received under the OtherFitnessWODO.class key, without converting it to that type. A non-success
 * reply is posted through postErrorFromResponse, and an exception or transport failure through
 * postApiErrorWithClass; both are tagged with the repository's className.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.OtherFitnessWODO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherFitnessCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository service;

    /**
     * OtherFitnessCallback constructor class.
     * @param service WorkoutRepository
     */
    public OtherFitnessCallback(WorkoutRepository service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable error) {
        AppUtils.postApiErrorWithClass(error.getLocalizedMessage(), service.className, AppApplication.appContext, true);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body from an HTTP error status throws here, so such responses are reported
            // with the exception message rather than the server's error.
            AppLog.logDebug(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(OtherFitnessWODO.class, response.body().getData());
            } else {
                AppUtils.postErrorFromResponse(response.body(), service.className, AppApplication.appContext, true);
            }
        } catch (Exception ex) {
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(), service.className, AppApplication.appContext, true);
        }
    }
}
