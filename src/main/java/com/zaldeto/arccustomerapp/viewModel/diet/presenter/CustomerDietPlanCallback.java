/*
 * Publishes a customer diet plan answer as AppUtils events instead of calling a listener. A
 * "success" body posts its data under CustomerDietPlanDO, and a non-success body is posted as an
 * error with the manager's contextName. An exception or transport failure posts its localized
 * message the same way.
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

public class CustomerDietPlanCallback implements Callback<BaseResponseDO> {
    public final DietService manager;

    public CustomerDietPlanCallback(DietService manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Customer Diet Plan " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // The raw getData() value goes to postObjectEvent together with
                // CustomerDietPlanDO.class; no parsing happens in this callback.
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
        // Unlike the history and scheduled callbacks, this one does not filter out a cancelled
        // call, which is posted as an error too.
        AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), manager.contextName, AppApplication.appContext, true);
    }
}
