/*
 * Turns the reply to a request whose answer carries no typed payload into events. On a "success"
 * status the whole BaseResponseDO is posted; otherwise it is posted as an error event. Transport
 * failures or any exception become an API error tagged with the class name of
 * CommunityApi.appContext.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseResponseCallback implements Callback<BaseResponseDO> {

    public BaseResponseCallback(CommunityApi owner) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // Posts the entire response, status and message included, not just getData().
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName());
            }
        } catch (Exception e) {
            AppUtils.postApiError(e.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
        }
    }
}
