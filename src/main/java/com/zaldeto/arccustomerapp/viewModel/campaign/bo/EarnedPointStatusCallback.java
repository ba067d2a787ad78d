/*
 * Handles the customer-earned-point-status response for a CampaignRepository. When the status is
 * exactly "success", the data payload is rebound to CampaignCustomerEarnedPointStatusDO and passed
 * to onEarnedPointStatus on the repository's listener. A network failure, any other status or an
 * exception during parsing yields onRequestFailed("customer-earned-point-status/"), so the
 * listener hears once per completed call.
 */
package com.zaldeto.arccustomerapp.viewModel.campaign.bo;

import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerEarnedPointStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EarnedPointStatusCallback implements Callback<BaseResponseDO> {


    /**
     * The listener is looked up through this reference on each callback, so it must be non-null by
     * then.
     */
    public final CampaignRepository repository;

    public EarnedPointStatusCallback(CampaignRepository campaignRepository) {
        this.repository = campaignRepository;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable throwable) {
        repository.listener.onRequestFailed("customer-earned-point-status/");
        AppLog.logError(throwable.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Campaign Earned Point Status " + response.body().toString());
            // "SUCCESS", "failed" and an absent status all fail; the absent case throws and is
            // reported by the catch.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Re-encoding getData() to JSON lets Gson bind it to the target class's fields.
                String json = gson.toJson(response.body().getData());
                CampaignCustomerEarnedPointStatusDO campaignCustomerEarnedPointStatusDO = gson.fromJson(json, CampaignCustomerEarnedPointStatusDO.class);
                repository.listener.onEarnedPointStatus(campaignCustomerEarnedPointStatusDO);
            } else {
                // In this branch the debug log is written before the listener is notified, the
                // reverse of the other callbacks.
                AppLog.logDebug("Event Tracking failed");
                repository.listener.onRequestFailed("customer-earned-point-status/");
            }
        } catch (Exception e) {
            repository.listener.onRequestFailed("customer-earned-point-status/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
