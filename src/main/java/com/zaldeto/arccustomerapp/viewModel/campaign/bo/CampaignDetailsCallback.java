/*
 * Handles the Retrofit result of the campaign-details request for a CampaignRepository and reports
 * it through that repository's listener. A body whose status is exactly "success" has its data
 * payload rebound to CampaignDetailsDO and handed to onCampaignDetails. Every other outcome ends
 * in onRequestFailed("campaign-details/"): a transport failure, any other status, or an exception
 * while reading the body.
 */
package com.zaldeto.arccustomerapp.viewModel.campaign.bo;

import com.zaldeto.arccustomerapp.model.campaign.CampaignDetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampaignDetailsCallback implements Callback<BaseResponseDO> {

    public CampaignDetailsCallback(CampaignRepository campaignRepository) {
        this.repository = campaignRepository;
    }

    /**
     * Dereferenced only when a callback fires, so the repository's listener must be assigned
     * before the response arrives.
     */
    public final CampaignRepository repository;

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable throwable) {
        repository.listener.onRequestFailed("campaign-details/");
        AppLog.logError(throwable.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Campaign Details " + response.body().toString());
            // The match is case-sensitive, so "Success" takes the failure branch; a null status
            // throws and is handled by the catch.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Serialising whatever getData() returns and parsing it back rebinds the payload
                // to the CampaignDetailsDO field mapping.
                String json = gson.toJson(response.body().getData());
                CampaignDetailsDO campaignDetailsDO = gson.fromJson(json, CampaignDetailsDO.class);
                repository.listener.onCampaignDetails(campaignDetailsDO);
            } else {
                repository.listener.onRequestFailed("campaign-details/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            repository.listener.onRequestFailed("campaign-details/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
