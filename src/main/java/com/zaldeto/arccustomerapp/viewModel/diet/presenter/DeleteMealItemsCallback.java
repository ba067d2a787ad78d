/*
 * Handles the answer to a delete-meal-item request for DietService. Status "success" sends a
 * rebuilt body to listener.onFoodItemDeleted. Any other status, a thrown exception or a transport
 * failure reports "delete-master-meal-items/" through onApiError.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteMealItemsCallback implements Callback<BaseResponseDO> {
    public final DietService manager;

    public DeleteMealItemsCallback(DietService manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Dereferencing body() first means a non-2xx response, which has a null body, goes
            // straight to the catch.
            AppLog.logError("Delete Food Item " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson g = new Gson();
                // Round-tripping the whole body through JSON gives the listener a new
                // BaseResponseDO.
                String data = g.toJson(response.body());
                BaseResponseDO brdo = g.fromJson(data, BaseResponseDO.class);
                manager.listener.onFoodItemDeleted(brdo);
            } else {
                manager.listener.onApiError("delete-master-meal-items/");
            }
        } catch (Exception e) {
            manager.listener.onApiError("delete-master-meal-items/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable e) {
        manager.listener.onApiError("delete-master-meal-items/");
    }
}
