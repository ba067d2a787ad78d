/*
 * Handles the answer to a meal-note request for DietService. A body with status "success" is
 * rebuilt and sent to listener.onRequestCompleted; anything else reports "change-meal-info/"
 * through onApiError.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMealNoteCallback implements Callback<BaseResponseDO> {
    public final DietService manager;

    public AddMealNoteCallback(DietService manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("add note Meal Info " + response.body().toString());
            // This is an exact, case-sensitive match; any other status string is treated as an
            // error.
            if (response.body().getStatus().equals("success")) {
                Gson g = new Gson();
                String data = g.toJson(response.body());
                BaseResponseDO brdo = g.fromJson(data, BaseResponseDO.class);
                // ChangeMealInfoCallback uses this same listener method and error key, so the
                // listener cannot tell from the call alone which of the two requests finished.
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
