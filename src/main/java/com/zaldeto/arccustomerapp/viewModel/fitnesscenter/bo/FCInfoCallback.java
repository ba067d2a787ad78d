/*
 * Handles the fitness-center info reply requested by FitnessCenterRepository.getFitnessCenterInfo.
 * On "success" the data is posted as an FCInfoDO event. Otherwise the body is passed to AppUtils,
 * and on failure or exception the error message is passed instead. Each error path also sends the
 * shared appContext, its class name and the isReloadControl flag chosen by the caller.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FCInfoCallback implements Callback<BaseResponseDO> {
    /**
     * Copied from the caller of getFitnessCenterInfo and passed unchanged to each error path of
     * this callback; the success path does not read it.
     */
    public final boolean isReloadControl;

    public FCInfoCallback(FitnessCenterRepository repository, boolean isReloadControl) {
        this.isReloadControl = isReloadControl;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("FC INFO: " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(FCInfoDO.class, response.body().getData());
            } else {
                AppUtils.postErrorFromResponse(response.body(),FitnessCenterRepository.appContext.getClass().getName(),FitnessCenterRepository.appContext,isReloadControl);
            }
        } catch (Exception e) {
            AppLog.logDebug("In catch block error");
            AppLog.logDebug(response.toString());
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(),FitnessCenterRepository.appContext.getClass().getName(),FitnessCenterRepository.appContext,isReloadControl);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(),FitnessCenterRepository.appContext.getClass().getName(),FitnessCenterRepository.appContext,isReloadControl);
    }
}
