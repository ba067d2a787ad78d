/*
 * Handles the reply to FitnessCenterRepository.getFCOffer. On "success" the data field is posted
 * as an OfferDO event. Any other status is posted as a base-response event tagged with the class
 * name of the shared appContext, and failed calls become API error events.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.OfferDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferCallback implements Callback<BaseResponseDO> {
    public OfferCallback(FitnessCenterRepository repository) {
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // The log line reads the body first, so a null body ends in the catch branch, which
            // posts only the error message.
            AppLog.logError("Offer"+response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(OfferDO.class, response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(),FitnessCenterRepository.appContext.getClass().getName());
            }
        } catch (Exception e) {
            AppUtils.postApiErrorMessage(e.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        AppUtils.postApiError(localizedMessage, FitnessCenterRepository.appContext.getClass().getName());
    }
}
