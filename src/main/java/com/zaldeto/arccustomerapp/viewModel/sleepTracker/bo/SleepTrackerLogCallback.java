/*
 * Handles the reply to saving a sleep entry. On a "success" status it dismisses progress, asks the
 * SleepTrackerActivity in SleepTrackerService.view to reload sleep data, and shows a confirmation
 * toast. Every other outcome, including a transport failure, only dismisses progress. The reload
 * runs before the toast, and an exception from either is logged rather than treated as a failed
 * save.
 */
package com.zaldeto.arccustomerapp.viewModel.sleepTracker.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.sleepTracker.SleepTrackerActivity;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SleepTrackerLogCallback implements Callback<BaseResponseDO> {

    public final SleepTrackerService service;

    /**
     * SleepTrackerLogCallback constructor class.
     *
     * @param service SleepTrackerService
     */
    public SleepTrackerLogCallback(SleepTrackerService service) {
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

        // A null body from an HTTP error status throws here, and the catch treats it like a
        // non-success reply.
        try {
            AppLog.logError("Log Sleep Time" + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                BaseResponseDO wooLogsDO = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                SleepTrackerActivity activity = (SleepTrackerActivity) service.view;
                AppUtils.dismissProgress(activity);
                // This nested try keeps a reload or toast error from reaching the outer catch, so
                // such an error is only logged.
                try {
                    activity.fetchSleepData();
                    AppUtils.showInfoToast(activity, "Sleep time added");

                } catch (Exception ex) {
                    AppLog.logError(ex.getLocalizedMessage());
                }
            } else {
                AppUtils.dismissProgress((SleepTrackerActivity) service.view);
            }
        } catch (Exception ex) {

            AppUtils.dismissProgress((SleepTrackerActivity) service.view);
        }
    }

}
