/*
 * Handles the reply to DietService.addDietGoal. A body whose status is exactly "success" goes to
 * onDietGoalAdded on the service's listener, and every other outcome goes to onApiError with
 * add-calorie-budget/.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDietGoalCaloriesCallback implements Callback<BaseResponseDO> {
    public final DietService service;
    public AddDietGoalCaloriesCallback(DietService service) {
        this.service = service;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        service.listener.onApiError("add-calorie-budget/");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // When the body or its status is missing, this line or the next throws, and the catch
            // below reports it as the same error as a failed status.
            AppLog.logError("Add Diet Goal Calories " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Round-trips the body through Gson, so the listener gets a new BaseResponseDO
                // instance rather than the object Retrofit returned.
                BaseResponseDO info = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                service.listener.onDietGoalAdded(info);
            } else {
                service.listener.onApiError("add-calorie-budget/");
            }
        } catch (Exception e) {
            service.listener.onApiError("add-calorie-budget/");
        }
    }
}
