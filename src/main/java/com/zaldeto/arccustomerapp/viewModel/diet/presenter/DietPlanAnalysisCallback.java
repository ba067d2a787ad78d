/*
 * Parses a diet plan analysis answer into a DietPlanAnalysisDO for DietService's
 * listener.onDietPlanAnalysed. A non-success status, an exception or a transport failure reports
 * "customer-diet-plan-analysis/" through onApiError.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.model.diet.DietPlanAnalysisDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DietPlanAnalysisCallback implements Callback<BaseResponseDO> {
    public final DietService manager;

    public DietPlanAnalysisCallback(DietService manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A non-2xx response leaves body() null, so this logging line throws first and the
            // catch reports the error.
            AppLog.logError("Diet Plan Analysis " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson g = new Gson();
                // Only the data field is parsed; the status is not passed on, and a null payload
                // becomes a null analysis.
                String data = g.toJson(response.body().getData());
                DietPlanAnalysisDO dpado = g.fromJson(data, DietPlanAnalysisDO.class);
                manager.listener.onDietPlanAnalysed(dpado);
            } else {
                manager.listener.onApiError("customer-diet-plan-analysis/");
            }
        } catch (Exception e) {
            manager.listener.onApiError("customer-diet-plan-analysis/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable e) {
        manager.listener.onApiError("customer-diet-plan-analysis/");
    }
}
