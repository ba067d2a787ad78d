/*
 * Publishes the diet plan history answer as AppUtils events under CustomerDietPlanDO. The current
 * and scheduled plan callbacks post the same event class, so a receiver cannot tell the three
 * apart by class. Non-success bodies and exceptions are posted as errors with the manager's
 * contextName.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerDietPlanHistoryCallback implements Callback<BaseResponseDO> {
    public final DietService manager;

    public CustomerDietPlanHistoryCallback(DietService manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Only getData() is logged, but a null body still throws here, and the catch posts it
            // as an error.
            AppLog.logError("Customer Diet Plan History " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(CustomerDietPlanDO.class, response.body().getData());
            } else {
                AppUtils.postErrorFromResponse(response.body(),manager.contextName,AppApplication.appContext,true);
            }
        } catch (Exception e) {
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), manager.contextName, AppApplication.appContext, true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable e) {
        // A call stopped with Call.cancel() also ends in onFailure. Here it is only logged, so no
        // error event is posted for it.
        if (call.isCanceled()) {
            AppLog.logError("Diet Plan request was cancelled");
        } else {
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), manager.contextName, AppApplication.appContext, true);
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
