/*
 * Tracks an event and, on success, posts the whole reply body as a BaseResponseDO event. Failures
 * only write to the log, so subscribers get no error event; the constructor ignores its repository
 * and the class holds no state.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventTrackedCallback implements Callback<BaseResponseDO> {

    public EventTrackedCallback(HomeRepository homeRepository) {

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // Unlike HomePageCallback, this posts the entire body rather than just its data.
                BaseResponseDO baseResponseDO = response.body();
                AppLog.logDebug("Event Tracked");
                AppUtils.postObjectEvent(BaseResponseDO.class, baseResponseDO);
            } else {
                // A status other than "success" is only logged; nothing is posted.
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
