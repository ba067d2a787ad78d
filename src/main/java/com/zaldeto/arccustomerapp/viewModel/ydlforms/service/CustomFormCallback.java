/*
 * Handles the custom-form response. When the status is "success", it converts the response data
 * into a FormBaseDO and passes it to the repository's listener. Every other case calls onError
 * with the fixed tag "get-custom-form/".
 */
package com.zaldeto.arccustomerapp.viewModel.ydlforms.service;

import com.zaldeto.arccustomerapp.model.ydlforms.FormBaseDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomFormCallback implements Callback<BaseResponseDO> {
    public final YdlFormsRepository repository;

    public CustomFormCallback(YdlFormsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body, which Retrofit gives for a non-2xx response, throws here and lands in
            // the catch, so HTTP errors reach onError just as a non-success status does.
            AppLog.logError("custom form resp: " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The data value is written back to JSON and read as FormBaseDO, which turns the
                // generic data into the model class.
                String json = gson.toJson(response.body().getData());
                FormBaseDO fbdo = gson.fromJson(json, FormBaseDO.class);
                repository.listener.onCustomFormLoaded(fbdo);
            } else {
                repository.listener.onError("get-custom-form/");
            }
        } catch (Exception e) {
            repository.listener.onError("get-custom-form/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError("get-custom-form/");
    }
}
