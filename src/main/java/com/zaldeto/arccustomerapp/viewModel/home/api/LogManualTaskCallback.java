/*
 * Logs the result of a manually logged task and, on success, posts the whole reply body as a
 * BaseResponseDO event. EventTrackedCallback and ServiceAlertCallback post under the same event
 * class. Failures are only written to the log.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogManualTaskCallback implements Callback<BaseResponseDO> {

    /**
     * The repository argument is not kept, so instances carry no state.
     */
    public LogManualTaskCallback(HomeRepository homeRepository) {

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Log Manual Task " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                BaseResponseDO goalListDO = response.body();
                // The full body is posted, not just its data, so subscribers can read the status
                // and message.
                AppUtils.postObjectEvent(BaseResponseDO.class, goalListDO);

            } else {
                // A rejected reply is only logged; subscribers get no event.
                AppLog.logDebug("Event Personal Training failed");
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
