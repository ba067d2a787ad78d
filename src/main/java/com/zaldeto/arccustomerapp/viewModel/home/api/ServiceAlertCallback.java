/*
 * Posts the whole body of a successful service-alert reply as a BaseResponseDO event. Other
 * outcomes are only logged. The constructor discards its repository, so the class has no state.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceAlertCallback implements Callback<BaseResponseDO> {

    public ServiceAlertCallback(HomeRepository homeRepository) {
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // The log prefix is the only thing in the log that marks these entries as service
            // alerts.
            AppLog.logError("Service Alert " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                BaseResponseDO alertDO = response.body();
                // The same event class is posted by EventTrackedCallback and
                // LogManualTaskCallback.
                AppUtils.postObjectEvent(BaseResponseDO.class, alertDO);
            } else {
                // The debug text is shared with the event-tracking callbacks.
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }
}
