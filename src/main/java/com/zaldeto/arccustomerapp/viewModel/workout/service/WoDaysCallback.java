/*
 * Handles the workout days reply. On a "success" status it posts getData() as received under the
 * WODaysDO.class key, without conversion. A non-success reply goes through postErrorFromResponse,
 * and an exception or transport failure through postApiErrorWithClass, each tagged with the
 * repository's className and AppApplication.appContext.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.WODaysDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WoDaysCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository service;

    /**
     * WoDaysCallback constructor class.
     * @param service WorkoutRepository
     */
    public WoDaysCallback(WorkoutRepository service) {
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
            AppLog.logDebug("WORkouts response "+response.body().toString());
            if (response.body().getStatus().equals("success")) {

                AppUtils.postObjectEvent(WODaysDO.class, response.body().getData());

            } else {
                AppUtils.postErrorFromResponse(response.body(), service.className, AppApplication.appContext, true);

            }
        } catch (Exception ex) {
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(), service.className, AppApplication.appContext, true);

        }
    }
}
