/*
 * Posts the data of a successful goal-tracking reply as a GoalListDO event. Rejections, exceptions
 * and network failures are only logged. The constructor argument is ignored, so instances hold no
 * state.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.GoalListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoalTrackedCallback implements Callback<BaseResponseDO> {

    public GoalTrackedCallback(HomeRepository homeRepository) {

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppLog.logDebug("Event Tracked");
                // The raw data is passed on, and AppUtils.postObjectEvent is handed
                // GoalListDO.class as the target type for it.
                AppUtils.postObjectEvent(GoalListDO.class, response.body().getData());
            } else {
                // The debug text matches EventTrackedCallback's, so the log does not tell the two
                // requests apart.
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
