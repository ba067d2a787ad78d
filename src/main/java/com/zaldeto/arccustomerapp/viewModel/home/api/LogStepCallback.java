/*
 * Handles the log-step reply. On a "success" status it posts the reply's untyped data as an event
 * keyed by LogSetepDO. Other statuses, exceptions and transport failures are only logged, so
 * subscribers hear about success alone.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.LogSetepDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogStepCallback implements Callback<BaseResponseDO> {
    public LogStepCallback(HomeRepository homeRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {

            // A null body or a null status throws before anything is posted and ends in the catch.
            AppLog.logError("Log Step " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // The data goes out exactly as the server layer built it, paired with
                // LogSetepDO.class as the event key.
                AppUtils.postObjectEvent(LogSetepDO.class,response.body().getData());
            } else {
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
