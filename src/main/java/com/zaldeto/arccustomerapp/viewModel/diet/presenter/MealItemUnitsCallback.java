/*
 * Converts the reply to DietService.fetchMealItemUnits into a MealItemUnitsDO for
 * onMealItemUnitsLoaded, and every failure path reports meal-units/ through onApiError.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MealItemUnitsCallback implements Callback<BaseResponseDO> {
    public final DietService service;
    public MealItemUnitsCallback(DietService service) {
        this.service = service;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        service.listener.onApiError("meal-units/");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Unlike the other listener callbacks, this one logs nothing first, so a null body
            // fails here and goes straight to the catch below.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The data field is serialised and parsed again to become a typed MealItemUnitsDO,
                // and a mismatch throws and is reported as an error.
                MealItemUnitsDO info = gson.fromJson(gson.toJson(response.body().getData()), MealItemUnitsDO.class);
                service.listener.onMealItemUnitsLoaded(info);
            } else {
                service.listener.onApiError("meal-units/");
            }
        } catch (Exception e) {
            service.listener.onApiError("meal-units/");
        }
    }
}
