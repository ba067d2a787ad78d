/*
 * Turns a meal-info change answer into one listener call on the DietService passed in. Its success
 * and error paths mirror the other body-returning diet callbacks.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports a meal info change to manager.listener.onRequestCompleted. Failures report
 * "change-meal-info/".
 */
public class ChangeMealInfoCallback implements Callback<BaseResponseDO> {
    public final DietService manager;

    public ChangeMealInfoCallback(DietService manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A non-2xx response has a null body, so this line throws and the catch sends the
            // error key.
            AppLog.logError("Change Meal Info " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson g = new Gson();
                // The full body is written to JSON and read back as a new BaseResponseDO, which is
                // what the listener receives.
                String data = g.toJson(response.body());
                BaseResponseDO brdo = g.fromJson(data, BaseResponseDO.class);
                 manager.listener.onRequestCompleted(brdo);
            } else {
                manager.listener.onApiError("change-meal-info/");
            }
        } catch (Exception e) {
            manager.listener.onApiError("change-meal-info/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable e) {
        manager.listener.onApiError("change-meal-info/");
    }
}
