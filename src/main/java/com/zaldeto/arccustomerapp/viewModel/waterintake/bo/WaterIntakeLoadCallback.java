package com.zaldeto.arccustomerapp.viewModel.waterintake.bo;

import com.zaldeto.arccustomerapp.model.waterIntake.WaterIntakeTrackerDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.waterintake.WaterIntakeActivity;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the water intake load response. service.view must be a WaterIntakeActivity. Errors reach
 * neither the UI nor the log.
 */
public class WaterIntakeLoadCallback implements Callback<BaseResponseDO> {

    public final WaterIntakeService service;

    /**
     * WaterIntakeLoadCallback constructor class.
     * @param service WaterIntakeService
     */
    public WaterIntakeLoadCallback(WaterIntakeService service) {
        this.service = service;
    }

    /**
     * onFailure method; failures are ignored here.
     */
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable error) {
    }

    /**
     * onResponse method to specify what to do after a successful response is received from API
     */
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {

        try {
            // A null body from an HTTP error status throws here and the catch swallows it.
            AppLog.logError("Water Intake Tracker "+ response.body().toString());
            // Only an exact, case-sensitive "success" status updates the tracker. Any other status
            // does nothing.
            if(response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                WaterIntakeTrackerDO trackerDO = gson.fromJson(gson.toJson(response.body().getData()), WaterIntakeTrackerDO.class);
                ((WaterIntakeActivity) service.view).showTracker(trackerDO);

            }
        } catch (Exception ex) {
            // failures are ignored here
        }
    }

}
