/*
 * Publishes the diet plan days answer as AppUtils events rather than listener calls. Success posts
 * the raw data under DietPlanDaysDO, and a non-success body goes to postErrorFromResponse. An
 * exception or transport failure posts its localized message. Each event carries the manager's
 * contextName and the application context.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.diet.DietPlanDaysDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DietPlanDaysCallback implements Callback<BaseResponseDO> {

    public final DietService manager;

    public DietPlanDaysCallback(DietService manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Customer Diet days " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(DietPlanDaysDO.class, response.body().getData());
            } else {
                // The whole body is passed on, not just its status.
                AppUtils.postErrorFromResponse(response.body(), manager.contextName, AppApplication.appContext, true);
            }
        } catch (Exception e) {
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), manager.contextName, AppApplication.appContext, true);

        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable e) {
        // A cancelled call also arrives here and is posted as an error, unlike the history and
        // scheduled callbacks, which only log it.
        AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), manager.contextName, AppApplication.appContext, true);
    }
}
