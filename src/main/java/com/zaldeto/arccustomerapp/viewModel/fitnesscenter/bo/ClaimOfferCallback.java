/*
 * Handles the reply to a trainer-offer claim sent by FitnessCenterRepository.claimTrainerOffer and
 * turns it into app events. A "success" status shows the server message as a long toast and posts
 * the whole body as a BaseResponseDO event. Any other status is posted as a base-response event,
 * and failed calls or exceptions become API error events.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import android.widget.Toast;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimOfferCallback implements Callback<BaseResponseDO> {

    public ClaimOfferCallback(FitnessCenterRepository repository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        AppUtils.postApiError(localizedMessage, FitnessCenterRepository.appContext.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Claim Offer " + response);
            // Retrofit gives a null body for non-2xx replies, so this call then throws and the
            // catch branch reports it as an API error.
            if (response.body().getStatus().equals("success")) {
                AppUtils.showToastWithDuration(FitnessCenterRepository.appContext, response.body().getMessage(), Toast.LENGTH_LONG);
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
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
}
