/*
 * Handles the referral submit response. On a "success" status it gives the listener the full
 * response; every other outcome calls onError with "submitReferral".
 */
package com.zaldeto.arccustomerapp.viewModel.ydlforms.service;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralSubmitCallback implements Callback<BaseResponseDO> {
    public final YdlFormsRepository repository;

    public ReferralSubmitCallback(YdlFormsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {

        try {
            AppLog.logError("Referral form submit resp: " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Unlike the other callbacks here, it serializes the whole body rather than its
                // data, so the listener receives a new BaseResponseDO with the same fields.
                String json = gson.toJson(response.body());
                BaseResponseDO baseResponseDO = gson.fromJson(json, BaseResponseDO.class);
                repository.listener.onReferralSubmitted(baseResponseDO);
            } else {
                repository.listener.onError("submitReferral");
            }
        } catch (Exception e) {
            repository.listener.onError("submitReferral");
        }

    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError("submitReferral");
    }
}
