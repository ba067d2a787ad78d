/*
 * Processes the customer-points response for a CampaignRepository. A "success" body has its data
 * converted to CampaignCustomerPointsDO, which is passed to onCustomerPoints. Every other outcome,
 * including transport errors, non-success statuses and exceptions thrown while reading the body,
 * reports onRequestFailed("customer-points/") to the same listener.
 */
package com.zaldeto.arccustomerapp.viewModel.campaign.bo;

import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerPointsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerPointsCallback implements Callback<BaseResponseDO> {


    /**
     * Holds the repository whose listener receives the single result of this request.
     */
    public final CampaignRepository repository;

    public CustomerPointsCallback(CampaignRepository campaignRepository) {
        this.repository = campaignRepository;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable throwable) {
        repository.listener.onRequestFailed("customer-points/");
        AppLog.logError(throwable.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Campaign Customer Point " + response.body().toString());
            // Case-sensitive equality: "Success" or "fail" take the failure branch, and a null
            // status throws into the catch.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Only the data part is converted; the status and other envelope fields are not
                // passed to the listener.
                String json = gson.toJson(response.body().getData());
                // The JSON keys of the payload must match CampaignCustomerPointsDO's fields, or
                // those fields are left at their defaults.
                CampaignCustomerPointsDO customerPointsDO = gson.fromJson(json, CampaignCustomerPointsDO.class);
                repository.listener.onCustomerPoints(customerPointsDO);
            } else {
                repository.listener.onRequestFailed("customer-points/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            repository.listener.onRequestFailed("customer-points/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
