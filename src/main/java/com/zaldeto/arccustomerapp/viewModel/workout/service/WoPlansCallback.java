/*
 * Handles the workout plans reply. On a "success" status it posts getData() as a list event typed
 * List<WOPlansDO>; otherwise it posts an error tagged with the repository's className. Errors from
 * a non-success reply, an exception or a transport failure follow the same paths as the other
 * workout callbacks.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WoPlansCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository service;

    /**
     * WoPlansCallback constructor class.
     * @param service WorkoutRepository
     */
    public WoPlansCallback(WorkoutRepository service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable error) {
        AppUtils.postApiErrorWithClass(error.getLocalizedMessage(), service.className, AppApplication.appContext, true);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body on an HTTP error throws here and goes to the catch.
            AppLog.logDebug(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // WoPlansTypeToken supplies the full generic type, which a plain class key could
                // not carry.
                AppUtils.postArrayEvent((new WoPlansTypeToken(this)).getType(), response.body().getData());

            } else {
                AppUtils.postErrorFromResponse(response.body(), service.className, AppApplication.appContext, true);
            }
        } catch (Exception ex) {
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(), service.className, AppApplication.appContext, true);

        }
    }
}
