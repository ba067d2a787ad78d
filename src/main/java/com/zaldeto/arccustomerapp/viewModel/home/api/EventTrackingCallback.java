/*
 * Receives the reply to an event-tracking request and only logs the outcome. A transport failure
 * logs the exception message, and a reply whose status is not exactly "success" logs a debug line.
 * Nothing is posted or passed back to any caller.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventTrackingCallback implements Callback<BaseResponseDO> {

    public EventTrackingCallback(HomeRepository homeRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body, which Retrofit returns for non-2xx replies, throws here and is logged
            // by the catch below.
            AppLog.logError(response.body().toString());
            if (!response.body().getStatus().equals("success")) {
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
