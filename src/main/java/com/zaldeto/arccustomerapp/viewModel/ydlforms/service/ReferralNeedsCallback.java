/*
 * Converts the referral-needs response into a ReferralNeedsDO for the repository's listener when
 * the status is "success". Otherwise, and on any exception or network failure, it calls onError
 * with "referralNeedList".
 */
package com.zaldeto.arccustomerapp.viewModel.ydlforms.service;

import com.zaldeto.arccustomerapp.model.ydlforms.ReferralNeedsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralNeedsCallback implements Callback<BaseResponseDO> {
    public final YdlFormsRepository repository;

    public ReferralNeedsCallback(YdlFormsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body or status throws inside the try and ends in the same onError tag.
            AppLog.logError("Referral Need List: " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The data value is round-tripped through JSON to produce the typed
                // ReferralNeedsDO.
                String json = gson.toJson(response.body().getData());
                ReferralNeedsDO referralNeedsDO = gson.fromJson(json, ReferralNeedsDO.class);
                repository.listener.onReferralNeedsLoaded(referralNeedsDO);
            } else {
                repository.listener.onError("referralNeedList");
            }
        } catch (Exception e) {
            repository.listener.onError("referralNeedList");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError("referralNeedList");
    }
}
