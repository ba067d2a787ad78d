/*
 * Handles the reply to the sleep data request. On a "success" status it converts the payload into
 * a SleepTrackerDO and passes it to the activity held in SleepTrackerService.view. On every other
 * outcome it only dismisses the progress indicator. service.view must hold a SleepTrackerActivity
 * before the call runs, because each path casts it.
 */
package com.zaldeto.arccustomerapp.viewModel.sleepTracker.bo;

import com.zaldeto.arccustomerapp.model.sleepTracker.SleepTrackerDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.sleepTracker.SleepTrackerActivity;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SleepTrackerLoadCallback implements Callback<BaseResponseDO> {

    public final SleepTrackerService service;

    /**
     * SleepTrackerLoadCallback constructor class.
     * @param service SleepTrackerService
     */
    public SleepTrackerLoadCallback(SleepTrackerService service) {
        this.service = service;
    }

    /**
     * onFailure method to update UI upon API response failure
     */
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable error) {
        AppUtils.dismissProgress((SleepTrackerActivity) service.view);
    }

    /**
     * onResponse method to specify what to do after a successful response is received from API
     */
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {

        // A null body, which Retrofit returns for non-2xx responses, throws on its first use and
        // lands in the catch, so HTTP errors also just dismiss progress.
        try {
            AppLog.logError("Sleep Tracker "+ response.body().toString());
            if(response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Writing getData() back to JSON and parsing it again turns the loosely typed data
                // into a SleepTrackerDO. This path does not dismiss progress here.
                SleepTrackerDO sleepTrackerDO = gson.fromJson(gson.toJson(response.body().getData()), SleepTrackerDO.class);
                ((SleepTrackerActivity) service.view).displaySleepData(sleepTrackerDO);

            } else
            {
                AppUtils.dismissProgress((SleepTrackerActivity) service.view);
            }
        } catch (Exception ex) {
            AppUtils.dismissProgress((SleepTrackerActivity) service.view);
        }
    }

}
