/*
 * Handles a reply whose data field is posted as an FCClaimOfferDO event when the status is
 * "success". Other statuses go out as base-response events, and failed calls or read exceptions as
 * API error events. Each is tagged with the class name of the shared
 * FitnessCenterRepository.appContext, which must already be set.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.FCClaimOfferDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimOfferDataCallback implements Callback<BaseResponseDO> {
    public ClaimOfferDataCallback(FitnessCenterRepository repository) {
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            if (response.body().getStatus().equals("success")) {
                // Only the data part of the body is posted, unlike ClaimOfferCallback, which posts
                // the whole body and shows a toast.
                AppUtils.postObjectEvent(FCClaimOfferDO.class, response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(),FitnessCenterRepository.appContext.getClass().getName());
            }
        } catch (Exception e) {
            AppLog.logDebug("In catch block error");
            AppLog.logDebug(response.toString());
            String localizedMessage = e.getLocalizedMessage();
            AppUtils.postApiError(localizedMessage, FitnessCenterRepository.appContext.getClass().getName());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        AppUtils.postApiError(localizedMessage, FitnessCenterRepository.appContext.getClass().getName());
    }
}
