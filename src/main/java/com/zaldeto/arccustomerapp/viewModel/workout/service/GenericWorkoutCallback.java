/*
 * Handles workout replies whose body is used as is. A "success" status posts the whole body as a
 * BaseResponseDO event. Any other status, an exception or a transport failure is posted as an
 * error tagged with the repository's className and AppApplication.appContext. The event key is
 * BaseResponseDO.class, so listeners cannot tell this reply from those of AddSetCallback or
 * DeleteRecordCallback by key alone.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenericWorkoutCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository service;

    /**
     * GenericWorkoutCallback constructor class.
     * @param service WorkoutRepository
     */
    public GenericWorkoutCallback(WorkoutRepository service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable error) {
        AppUtils.postApiErrorWithClass(error.getLocalizedMessage(), service.className, AppApplication.appContext, true);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body from an HTTP error throws here and ends in the catch.
            AppLog.logDebug(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
            } else {
                AppUtils.postErrorFromResponse(response.body(), service.className, AppApplication.appContext, true);
            }
        } catch (Exception ex) {
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(), service.className, AppApplication.appContext, true);
        }
    }
}
