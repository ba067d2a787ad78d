/*
 * Receives the result of CampaignRepository.claimProduct. On a "success" status it passes a
 * BaseResponseDO to onProductClaimed on the repository's listener. Otherwise it calls
 * onRequestFailed("claim-product/"), and it does the same on transport failure or any exception
 * thrown while reading the body.
 */
package com.zaldeto.arccustomerapp.viewModel.campaign.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimProductCallback implements Callback<BaseResponseDO> {


    /**
     * Its listener must be assigned before this callback runs.
     */
    public final CampaignRepository repository;

    public ClaimProductCallback(CampaignRepository campaignRepository) {
        this.repository = campaignRepository;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable throwable) {
        repository.listener.onRequestFailed("claim-product/");
        AppLog.logError(throwable.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Product Details " + response.body().toString());
            // Only the exact lowercase string "success" counts as a successful claim.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Unlike the other callbacks, this one serialises the whole body, not just
                // getData(), and the parse yields a new BaseResponseDO built from that JSON.
                String json = gson.toJson(response.body());
                BaseResponseDO responseDO = gson.fromJson(json, BaseResponseDO.class);
                repository.listener.onProductClaimed(responseDO);
            } else {
                repository.listener.onRequestFailed("claim-product/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            repository.listener.onRequestFailed("claim-product/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
