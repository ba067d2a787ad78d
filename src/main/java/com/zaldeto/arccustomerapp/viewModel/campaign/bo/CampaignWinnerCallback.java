/*
 * Completes the request started by CampaignRepository.fetchCampaignWinner. It maps the data
 * payload of a "success" response to CampaignWinnerDO and calls onCampaignWinner on the
 * repository's listener. A transport failure, any other status value, or an exception thrown while
 * reading or converting the body leads to onRequestFailed("campaign-winner/").
 */
package com.zaldeto.arccustomerapp.viewModel.campaign.bo;

import com.zaldeto.arccustomerapp.model.campaign.CampaignWinnerDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampaignWinnerCallback implements Callback<BaseResponseDO> {

    public CampaignWinnerCallback(CampaignRepository campaignRepository) {
        this.repository = campaignRepository;
    }

    /**
     * Shared with the repository that created this callback, so it reaches whichever listener that
     * repository holds when the response lands.
     */
    public final CampaignRepository repository;

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable throwable) {
        repository.listener.onRequestFailed("campaign-winner/");
        AppLog.logError(throwable.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Campaign Winner " + response.body().toString());
            // For example, {"status":"failed"} goes to the else branch, and a body with no status
            // throws into the catch.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The JSON round trip gives the payload CampaignWinnerDO's shape before it is
                // handed on.
                String json = gson.toJson(response.body().getData());
                CampaignWinnerDO campaignWinnerDO = gson.fromJson(json, CampaignWinnerDO.class);
                repository.listener.onCampaignWinner(campaignWinnerDO);
            } else {
                repository.listener.onRequestFailed("campaign-winner/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            repository.listener.onRequestFailed("campaign-winner/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
