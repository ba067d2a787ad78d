/*
 * Handles the reply to the physio form submission for a ProfileRepository listener. On status
 * "success" the whole response body is copied through Gson and handed to onFailedResponse. A
 * network failure, another status, or an exception while reading the body calls onError with one
 * fixed key.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPhysioFormCallback implements Callback<BaseResponseDO> {

    public final ProfileRepository viewModel;

    public AddPhysioFormCallback(ProfileRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("add-physio-form/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A non-2xx reply has a null body in Retrofit, so this line throws and the catch turns
            // it into onError.
            AppLog.logDebug("Add PhysioForm Info " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Copies the full body, not just its data, into a new BaseResponseDO by
                // serializing and parsing it.
                BaseResponseDO baseResponseDO = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                this.viewModel.listener.onFailedResponse(baseResponseDO);
            } else {
                viewModel.listener.onError("add-physio-form/");
            }
        } catch (Exception e) {
            viewModel.listener.onError("add-physio-form/");
        }
    }
}
