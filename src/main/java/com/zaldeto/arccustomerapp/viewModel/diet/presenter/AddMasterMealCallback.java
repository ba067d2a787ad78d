/*
 * Handles the answer to an add-master-meal request for DietService, whose listener receives either
 * the rebuilt response or an error key.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports a new master meal to manager.listener.onFoodItemAdded. Failures report
 * "add-master-meal-items/", a key shared with AddMealItemsCallback.
 */
public class AddMasterMealCallback implements Callback<BaseResponseDO> {
    public final DietService manager;

    public AddMasterMealCallback(DietService manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A non-2xx response has a null body, so this dereference throws and the catch reports
            // the error, the same as a non-success status.
            AppLog.logError("Add Recipe " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson g = new Gson();
                // The whole body, not just getData(), is round-tripped through JSON, so the
                // listener gets status and data together in a new BaseResponseDO.
                String data = g.toJson(response.body());
                BaseResponseDO brdo = g.fromJson(data, BaseResponseDO.class);
                manager.listener.onFoodItemAdded(brdo);
            } else {
                manager.listener.onApiError("add-master-meal-items/");
            }
        } catch (Exception e) {
            manager.listener.onApiError("add-master-meal-items/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable e) {
        manager.listener.onApiError("add-master-meal-items/");
    }
}
