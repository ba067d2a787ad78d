/*
 * Routes the reply to DietService.addFoodItem. A body whose status is exactly "success" goes to
 * onFoodItemAdded, and everything else goes to onApiError with the add-master-meal-items/ path.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFoodItemCallback implements Callback<BaseResponseDO> {
    public final DietService service;
    public AddFoodItemCallback(DietService service) {
        this.service = service;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        service.listener.onApiError("add-master-meal-items/");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Calling toString on a null body throws, so a reply without a body ends in the catch
            // and reports the same error path.
            AppLog.logError("Add Food Item " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Gson writes the body out and reads it back, handing the listener a separate
                // copy.
                BaseResponseDO info = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                service.listener.onFoodItemAdded(info);
            } else {
                service.listener.onApiError("add-master-meal-items/");
            }
        } catch (Exception e) {
            service.listener.onApiError("add-master-meal-items/");
        }
    }
}
