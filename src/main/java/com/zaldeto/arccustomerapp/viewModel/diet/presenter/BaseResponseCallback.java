/*
 * Reports a reply as an app-wide event instead of through the listener. On success the body is
 * posted as a BaseResponseDO event. Failures, non-success statuses and exceptions go to AppUtils
 * with service.contextName, which ties the error to the screen that started the request.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseResponseCallback implements Callback<BaseResponseDO> {
    public final DietService service;
    public BaseResponseCallback(DietService service) {
        this.service = service;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), service.contextName, AppApplication.appContext,true);
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // The status must equal "success" exactly, so any other value, including one in a
            // different case, is treated as an error.
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
            } else {
                AppUtils.postErrorFromResponse(response.body(), service.contextName, AppApplication.appContext,true);
            }
        } catch (Exception e) {
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), service.contextName, AppApplication.appContext,true);
        }
    }

}
