/*
 * Handles the reply for fitness home-page data. Response data is posted tagged with
 * FitnessTabDO.class when the status is "success". Every other outcome goes to AppUtils error
 * posting labelled with the repository's className: a rejected body, a thrown exception or a
 * transport failure.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.FitnessTabDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FitnessHomeCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository viewModel;
    public FitnessHomeCallback(WorkoutRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logging runs before the status check, so a null body from a non-2xx reply throws
            // here and is reported from the catch.
            AppLog.logDebug("FitnessHomePageData " + response.body().toString());
            // Only an exact "success" posts data. Any other or differently cased status goes to
            // postErrorFromResponse, while a null status throws and is reported from the catch.
            if (response.body().getStatus().equals("success"))
                AppUtils.postObjectEvent(FitnessTabDO.class, response.body().getData());
            else
                AppUtils.postErrorFromResponse(response.body(), viewModel.className, AppApplication.appContext, true);
        } catch (Exception ex) {
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(), viewModel.className, AppApplication.appContext, true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), viewModel.className, AppApplication.appContext, true);
    }
}
