/*
 * Turns a customer diet logs answer into the list of logged days for DietService's listener, or
 * reports "customer-diet-logs/" through onApiError.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.model.diet.DietLogDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DietLogsCallback implements Callback<BaseResponseDO> {
    public final DietService manager;

    public DietLogsCallback(DietService manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Diet Logs Date " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson g = new Gson();
                // If getData() is null, toJson gives "null" and fromJson returns null.
                // dldo.getLogs() then throws, the catch runs, and the listener gets an error
                // instead of an empty result.
                String data = g.toJson(response.body().getData());
                DietLogDO dldo = g.fromJson(data, DietLogDO.class);
                // Only the logs inside DietLogDO reach the listener, not the DietLogDO itself.
                manager.listener.onDietDaysLoaded(dldo.getLogs());
            } else {
                manager.listener.onApiError("customer-diet-logs/");
            }
        } catch (Exception e) {
            manager.listener.onApiError("customer-diet-logs/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable e) {
            manager.listener.onApiError("customer-diet-logs/");
    }
}
