/*
 * Handles the answer to an add-meal-items request. On status "success" the payload is parsed into
 * a DietItemListDO and passed to DietService's listener.onDietItemsLoaded, so the listener gets an
 * item list rather than the response itself. Any other outcome reports "add-master-meal-items/"
 * through onApiError.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.model.diet.DietItemListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMealItemsCallback implements Callback<BaseResponseDO> {
    public final DietService manager;

    public AddMealItemsCallback(DietService manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Add Recipe " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson g = new Gson();
                // Only getData() is parsed; a null payload becomes a null DietItemListDO passed to
                // the listener.
                String data = g.toJson(response.body().getData());
                DietItemListDO dildo = g.fromJson(data, DietItemListDO.class);
                manager.listener.onDietItemsLoaded(dildo);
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
