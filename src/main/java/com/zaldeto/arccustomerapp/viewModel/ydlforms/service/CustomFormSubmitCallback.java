/*
 * Reduces the custom-form submit response to a boolean for the listener. The value is true only
 * when the body's status equals "success".
 */
package com.zaldeto.arccustomerapp.viewModel.ydlforms.service;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomFormSubmitCallback implements Callback<BaseResponseDO> {
    public final YdlFormsRepository repository;

    public CustomFormSubmitCallback(YdlFormsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body or status throws here and is caught, so an HTTP error, a non-success
            // status and a network failure all report false.
            AppLog.logError("custom form submit resp: " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                repository.listener.onCustomFormSubmitted(true);
            } else {
                repository.listener.onCustomFormSubmitted(false);
            }
        } catch (Exception e) {
            repository.listener.onCustomFormSubmitted(false);
        }

    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onCustomFormSubmitted(false);
    }
}
