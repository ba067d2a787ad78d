/*
 * Publishes a successful reply's data as an array event for subscribers instead of calling the
 * listener. Non-success statuses, failures and exceptions go to AppUtils tagged with
 * service.contextName.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TypedDataCallback implements Callback<BaseResponseDO> {
    public final DietService service;
    public TypedDataCallback(DietService service) {
        this.service = service;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // The message comes from the Throwable, so a cancelled or timed-out call is reported like
        // any other failure.
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), service.contextName, AppApplication.appContext,true);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            if (response.body().getStatus().equals("success")) {
                // For each reply the Type comes from a new BaseDietPlanListToken and is passed
                // along with the raw data to postArrayEvent.
                Type listType = new BaseDietPlanListToken(this).getType();
                AppUtils.postArrayEvent(listType, response.body().getData());
            } else {
                AppUtils.postErrorFromResponse(response.body(), service.contextName, AppApplication.appContext,true);
            }
        } catch (Exception e) {
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), service.contextName, AppApplication.appContext,true);
        }
    }

}
