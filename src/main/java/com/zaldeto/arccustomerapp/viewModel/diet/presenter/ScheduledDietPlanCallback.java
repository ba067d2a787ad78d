/*
 * Publishes the scheduled diet plan answer as AppUtils events under CustomerDietPlanDO, the event
 * class the current and history plan callbacks post too. A non-success body is posted as an error
 * built from the response, and an exception or failure posts its localized message.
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

public class ScheduledDietPlanCallback implements Callback<BaseResponseDO> {
    public final DietService manager;

    public ScheduledDietPlanCallback(DietService manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Only the data is logged, but body() is still dereferenced. A non-2xx response with a
            // null body therefore throws here, and the catch posts the error.
            AppLog.logError("Scheduled Diet Plan History " + response.body().getData());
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
        // A request stopped with Call.cancel() is only logged; every other failure posts an error
        // event and logs its message.
        if (call.isCanceled()) {
            AppLog.logError("Scheduled Diet Plan request was cancelled");
        } else {
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), manager.contextName, AppApplication.appContext, true);
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
