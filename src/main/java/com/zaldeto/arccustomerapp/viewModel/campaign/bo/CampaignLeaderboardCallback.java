/*
 * Turns the campaign-leaderboard response into a CampaginLeaderboardDO and passes it to the owning
 * repository's listener through onLeaderboard. A network failure, a status other than "success"
 * and any exception while parsing all produce onRequestFailed("campaign-leaderboard/"), so the
 * listener receives exactly one call per response.
 */
package com.zaldeto.arccustomerapp.viewModel.campaign.bo;

import com.zaldeto.arccustomerapp.model.campaign.CampaginLeaderboardDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampaignLeaderboardCallback implements Callback<BaseResponseDO> {


    /**
     * Only its listener is used; the listener must be non-null by the time Retrofit invokes either
     * callback method.
     */
    public final CampaignRepository repository;

    public CampaignLeaderboardCallback(CampaignRepository campaignRepository) {
        this.repository = campaignRepository;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable throwable) {
        repository.listener.onRequestFailed("campaign-leaderboard/");
        AppLog.logError(throwable.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {

        try {
            AppLog.logError("Campaign Leaderboard " + response.body().toString());
            // A status of "error", "SUCCESS" or null all lead to the failure report, the last one
            // through the catch.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The data payload is re-encoded to JSON and decoded as CampaginLeaderboardDO, so
                // its field names must match that class.
                String json = gson.toJson(response.body().getData());
                CampaginLeaderboardDO leaderboardDO = gson.fromJson(json, CampaginLeaderboardDO.class);
                repository.listener.onLeaderboard(leaderboardDO);
            } else {
                repository.listener.onRequestFailed("campaign-leaderboard/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            repository.listener.onRequestFailed("campaign-leaderboard/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
