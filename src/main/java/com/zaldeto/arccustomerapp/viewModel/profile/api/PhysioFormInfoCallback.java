/*
 * Handles the reply that fetches the stored physio form for a ProfileRepository listener. On
 * status "success" the data is converted to PhysiotheraphyFormDetailsDO and passed to
 * onPhysiotherapyForm. A network failure, another status, or an exception while reading the body
 * calls onError with one fixed key, so the listener cannot tell these cases apart.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.physiotherapy.PhysiotheraphyFormDetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhysioFormInfoCallback implements Callback<BaseResponseDO> {

    public final ProfileRepository viewModel;

    public PhysioFormInfoCallback(ProfileRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("physio-form-info/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Retrofit leaves the body null for non-2xx replies; this line then throws and the
            // catch reports onError.
            AppLog.logDebug("Get PhysioForm Info " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Serializes the untyped data to JSON and parses it again, turning it into the
                // typed form model.
                PhysiotheraphyFormDetailsDO physiotheraphyFormDetailsDO = gson.fromJson(gson.toJson(response.body().getData()), PhysiotheraphyFormDetailsDO.class);
                this.viewModel.listener.onPhysiotherapyForm(physiotheraphyFormDetailsDO);
            } else {
                viewModel.listener.onError("physio-form-info/");
            }
        } catch (Exception e) {
            viewModel.listener.onError("physio-form-info/");
        }
    }
}
